/*
 * A horizontal, page-snapping banner that shows invitation items and leaderboard marquee items
 * from one adapter, with a dot indicator. Setting either data list recounts both lists, jumps to
 * count times 100 once the list is laid out, updates the indicator and starts a 5-second
 * auto-advance. The snap helper and scroll listener keep currentIndex and the indicator in step
 * with the page in view. Marquee clicks open one of two dialogs, depending on whether the item
 * falls before or after splitIndex in the type-sorted leaderboard list.
 */
package com.alrara.mydream11.widget.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.InviteBannerBean;
import com.alrara.mydream11.bean.MarqueeBean;
import com.alrara.mydream11.widget.RefreshLayoutChildRecyclerView;
import com.alrara.mydream11.widget.SpeedSmoothLinearManager;

import app.dialog.AnnouncementDialog;
import app.dialog.WinningListDialog2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CricBanner extends FrameLayout {

    public Context context;
    public ConstraintLayout contentLayout;
    public RefreshLayoutChildRecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public PagerSnapHelper snapHelper;
    public BannerIndicator indicator;

    public CricBannerAdapter adapter;
    /**
     * Set while the list is dragging or settling, so the auto-advance skips a tick rather than
     * fight a scroll in progress.
     */
    public boolean userScrolling;
    public int currentIndex;
    public AnnouncementDialog announceDialog;
    public WinningListDialog2 winningDialog;

    public BannerListener bannerListener;
    public List<InviteBannerBean> recommendList = new ArrayList<>();
    public List<MarqueeBean> leaderBoardList = new ArrayList<>();
    /**
     * Index of the first leaderboard item of type 1 after sorting; items before it go to the
     * winners dialog and the rest to the announcements dialog. It is -1 until leaderboard data is
     * set.
     */
    public int splitIndex = -1;

    /**
     * A Handler made with no Looper argument uses the constructing thread's looper, so the
     * auto-scroll runnable runs on the thread that built this view.
     */
    public Handler handler = new Handler();

    public CricBanner(Context context) {
        this(context, null, 0);
    }

    public CricBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CricBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // 正确初始化视图和布局参数
        contentLayout = (ConstraintLayout) View.inflate(context, R.layout.view_cric_banner, null);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        addView(contentLayout, layoutParams);
        recyclerView = contentLayout.findViewById(R.id.rv_invite);
        indicator = contentLayout.findViewById(R.id.bannerIndicator);
        currentIndex = 0;
        adapter = new CricBannerAdapter(context, recommendList, null);
        layoutManager = new SpeedSmoothLinearManager(context, LinearLayoutManager.HORIZONTAL, false);
        ((SpeedSmoothLinearManager) layoutManager).setFastSpeed();
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new CricBannerAdapter.OnBannerClickListener() {

            @Override
            public void onRecommendClick(int position) {
                if (bannerListener != null) {
                    bannerListener.onPageSelected(position);
                }
            }

            @Override
            public void onMarqueeClick(int position) {
                // The bounds check only guards the dialogs; the listener below is told of every
                // click.
                if (position >= 0 && position < leaderBoardList.size()){
                    MarqueeBean bean = leaderBoardList.get(position);
                    int type = bean.getType();
                    if (type == 0){
                        reportTopItems();
                    }else if (type == 1){
                        reportBottomItems();
                    }
                }
                if (bannerListener!=null){
                    bannerListener.onItemClick(position);
                }
            }
        });
        snapHelper = new PagerSnapHelper();
        // Makes each fling or drag come to rest on a single page.
        snapHelper.attachToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any non-idle state counts as scrolling, including the settling caused by the
                // auto-advance's smoothScrollToPosition.
                userScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;

                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        userScrolling = false;
                    } else {
                        userScrolling = true;
                    }
                    try {
                        // findSnapView gives the page currently snapped in; the catch keeps a
                        // failed lookup, such as when no snap view is found, from ending the
                        // callback with an exception.
                        if (currentIndex != layoutManager.getPosition(snapHelper.findSnapView(layoutManager))) {
                            currentIndex = layoutManager.getPosition(snapHelper.findSnapView(layoutManager));
                            indicator.setCurIndex(currentIndex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void reportBottomItems() {
        if (announceDialog == null && context instanceof Activity){
            announceDialog =new AnnouncementDialog((Activity) context);
        }
        // When splitIndex equals the size, meaning no type-1 items exist, nothing is shown.
        if (splitIndex < leaderBoardList.size()){
            announceDialog.showAnnouncements(leaderBoardList.subList(splitIndex, leaderBoardList.size()));
        }

    }

    private void reportTopItems() {
        if (winningDialog == null && context instanceof  Activity){
            winningDialog =new WinningListDialog2((Activity) context);
        }
        // Zero means the sorted list starts with a type-1 item, so there are no winners to show.
        if (splitIndex>0){

            winningDialog.showWinners(leaderBoardList.subList(0,splitIndex));
        }
    }


    public void startAutoScroll() {
        // Clearing pending callbacks first keeps repeated calls from stacking several runnables
        // that would each advance the page.
        if (handler != null&& recommendList.size() + leaderBoardList.size() > 1) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!userScrolling && adapter != null) {
                        if (recommendList.size() + leaderBoardList.size() > 1) {
                            // The pre-increment makes currentIndex name the target page, e.g. from
                            // 500 it scrolls to 501.
                            recyclerView.smoothScrollToPosition(++currentIndex);
                        }
                    }
                    if (handler != null) {
                        // Reschedules itself even when a tick is skipped, so the cycle runs until
                        // stopAutoScroll clears the handler.
                        handler.postDelayed(this, 5000);
                    }
                }
            }, 5000);
        }
    }

    public void stopAutoScroll() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setLeaderBoardData(List<MarqueeBean> beans) {
        if (beans!=null){
            leaderBoardList.clear();
            leaderBoardList.addAll(beans);

            Collections.sort(this.leaderBoardList, new Comparator<MarqueeBean>() {

                @Override
                public int compare(MarqueeBean o1, MarqueeBean o2) {
                    // Sorts ascending by type, so type 0 items come before type 1.
                    return o1.getType() - o2.getType();
                }
            });
            // Defaults to the size when no item has type 1. For example, types 1,0,1,0 sort to
            // 0,0,1,1 and splitIndex becomes 2, so the winners dialog gets positions 0–1 and
            // announcements gets 2–3.
            splitIndex = leaderBoardList.size();
            for (int i = 0; i < leaderBoardList.size(); i++) {
                if (leaderBoardList.get(i).getType() == 1){
                    splitIndex = i;
                    break;
                }
            }
            adapter.setMarquees(leaderBoardList);
            int count = recommendList.size() + leaderBoardList.size();
            // Starts far from position 0: 3 invitations and 2 leaderboard items give a count of 5
            // and an index of 500. The indicator receives this raw index, not 0.
            currentIndex = count > 0 ? count*100 : 0;
            setCurrentBannerItem(currentIndex);
            indicator.setCount(count);
            indicator.setCurIndex(currentIndex);

            // With one item or none, no auto-advance is started.
            if (count > 1) {
                startAutoScroll();
            }
        }
    }

    /**
     * 等recyclerView有布局后再定位banner位置，不然定位不成功
     * @param index
     */
    public void setCurrentBannerItem(int index){
        // The posted runnable reads currentIndex when it runs, so a change made before layout wins
        // over this index.
        currentIndex = index;
        if (recyclerView !=null){
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                  recyclerView.scrollToPosition(currentIndex);
                }
            });
        }
    }



    public boolean isRecyclerReady() {
        return recyclerView!=null&&recyclerView.isHorizontalScroll();
    }

    public void setOnBannerClick(BannerListener listener) {
        this.bannerListener = listener;
    }

    public void setRecommendData(List<InviteBannerBean> inviteBannerBeans) {
        if (inviteBannerBeans!=null){
            recommendList.clear();
            recommendList.addAll(inviteBannerBeans);
            adapter.setInviteBanners(recommendList);
            int count = recommendList.size() + leaderBoardList.size();
            // Uses the same positioning as setLeaderBoardData, counted over both lists, so either
            // setter can run first.
            currentIndex = count > 0 ? count*100 : 0;
            setCurrentBannerItem(currentIndex);
            indicator.setCount(count);
            indicator.setCurIndex(currentIndex);

            if (count > 1) {
                startAutoScroll();
            }
        }
    }

    public interface BannerListener {
        /**
         * Receives the position reported by the adapter for a tapped invitation item.
         */
        void onPageSelected(int index);


        /**
         * Receives the position of a tapped marquee item, after any leaderboard dialog has been
         * opened.
         */
        void onItemClick(int adapterPosition);
    }

}
