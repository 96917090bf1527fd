/*
 * Shows how much the user has earned from invited friends, how much more they can earn, and a
 * paged list of those friends. initViews wires the list and the click handlers, then starts two
 * independent requests: one for the share link and one for the first page of friends. Each friends
 * response appends its items, updates the adapter and recomputes the money summary. Another page
 * is requested when the list is scrolled downward to its last row while fewer friends are held
 * than the server's total. pageNo and totalFriends are shared between the scroll listener and the
 * response handler.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.ShareFriendsAdapter;
import com.alrara.mydream11.bean.InviteInfo;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.ShareInfo;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import app.base.BaseFragment2;
import app.util2.CurrencyFormatter;
import app.util2.DensityUtil;
import app.util2.PopupUtils;
import app.util2.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareFriendInfoFragment extends BaseFragment2 implements View.OnClickListener {
    @BindView(R.id.tv_earnings_money)
    public TextView tv_earnings_money;

    @BindView(R.id.tv_to_be_earned_money)
    public TextView tv_to_be_earned_money;

    @BindView(R.id.iv_info)
    public ImageView iv_info;

    @BindView(R.id.tv_des)
    public TextView tv_des;

    @BindView(R.id.iv_friend_close)
    public ImageView iv_friend_close;

    @BindView(R.id.tv_friend_count)
    public TextView tv_friend_count;

    @BindView(R.id.pb_all)
    public ProgressBar pb_all;

    @BindView(R.id.tv_all_cur_money)
    public TextView tv_all_cur_money;

    @BindView(R.id.tv_all_total_money)
    public TextView tv_all_total_money;

    @BindView(R.id.rv)
    public RecyclerView rv;


    @BindView(R.id.tv_invite_more)
    public TextView tv_invite_more;

    @BindView(R.id.ll_more_friends)
    public LinearLayout ll_more_friends;

    /**
     * Built over the same friends list instance, so appending to friends and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    public ShareFriendsAdapter adapter;

    /**
     * Total reported by the latest response; it starts at 0, so no scroll can trigger a load
     * before the first page arrives.
     */
    public int totalFriends;

    public List<InviteInfo.FriendInfo> friends = new ArrayList<>();

    /**
     * Stays null until loadShareUrl succeeds, and shareInvite does nothing while it is null.
     */
    public String shareUrl;
    /**
     * Number of the last page appended, with 0 meaning none yet; requests ask for pageNo + 1, and
     * only a response moves it forward.
     */
    public int pageNo;


    public InviteInfo inviteInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_friend_info;
    }

    /**
     * The info popup made by the latest togglePopup, or null before the first tap.
     */
    public PopupWindow popupWindow;

    @Override
    public void initViews() {


        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShareFriendsAdapter(getActivity(), friends);
        rv.setAdapter(adapter);
        iv_info.setOnClickListener(this);
        iv_friend_close.setOnClickListener(this);
        tv_invite_more.setOnClickListener(this);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the direction of the most recent scroll step, so reaching the end by an upward
            // fling does not load more.
            public boolean scrolledDown = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With 20 rows held, this holds when row 19 is fully visible.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                        //加载更多
                        if (scrolledDown && totalFriends > friends.size()) {
                            // For example, with total 45 and 20 held, this asks for page 2 of 20
                            // friends.
                            loadFriends();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //当前列表是否是向下滚动
                if (dy > 0){
                    scrolledDown = true;
                }else{
                    scrolledDown = false;
                }

            }
        });



        loadShareUrl();
        loadFriends();
    }


    private void loadShareUrl() {
        // Failures and empty data leave shareUrl null rather than set.
        ApiRequests2.loadShareInfo(1, new ResponseObserver<JsonResult<ShareInfo>>() {
            @Override
            public void onSuccess(JsonResult<ShareInfo> result) {
                if (null != result) {
                    if (null != result.getData()) {
                        shareUrl = result.getData().getShareUrl();
                    }
                }
            }
        });
    }

    /**
     * Used only to re-enable a tapped view after the delay below.
     */
    public Handler handler = new Handler();

    @Override
    public void onClick(View v) {
        /**
         * 防止连击
         */
        v.setEnabled(false);
        // While the view is disabled it gets no clicks, so a second tap within 500 ms is ignored.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 500);
        switch (v.getId()) {
            case R.id.iv_info:
                togglePopup();
                break;

            case R.id.tv_invite_more:
                shareInvite();
                break;

            case R.id.iv_friend_close:
                // Nothing in this fragment shows the panel again once hidden.
                ll_more_friends.setVisibility(View.GONE);
                break;
        }
    }

    public int pageSize = 20;


    private void loadFriends() {
        // The list is emptied only when no page has been received yet.
        if (pageNo == 0) {
            friends.clear();
        }

        ApiRequests2.loadInviteInfo(pageNo + 1,pageSize, new ResponseObserver<InviteInfo>() {
            @Override
            public void onSuccess(InviteInfo inviteInfo) {
                // A response for a page that is already held is dropped, so a repeated request
                // adds no friends twice.
                if (null != inviteInfo && inviteInfo.getPageNo() > pageNo) {
                    totalFriends = inviteInfo.getTotal();
                    ShareFriendInfoFragment.this.inviteInfo = inviteInfo;
                    pageNo = inviteInfo.getPageNo();
                    if (null != inviteInfo.getItems()) {
                        for (InviteInfo.FriendInfo friend : inviteInfo.getItems()) {
                            // Copies the response-level bonus onto each friend before the adapter
                            // sees it.
                            friend.setMaxBonus(inviteInfo.getBonus());
                            friends.add(friend);
                        }
                    }
                    adapter.setMaxFriends(inviteInfo.getTotal());
                    adapter.notifyDataSetChanged();
                    updateSummary(inviteInfo);

                }
            }
        });
    }

    private void updateSummary(InviteInfo inviteInfo) {
        // Fields are set to null on unbind, so a response that arrives after the views are gone
        // skips the UI update.
        if (null != inviteInfo && null != tv_friend_count) {

            double curMoney = inviteInfo.getReceived();
            // For example, 10 friends at a bonus of 50 give 500.
            double totalMoney = (double) inviteInfo.getTotal() * inviteInfo.getBonus();
            tv_earnings_money.setText(CurrencyFormatter.formatCroreLakh(curMoney));
            // With 150 received, the amount still to earn shows 500 − 150 = 350.
            tv_to_be_earned_money.setText(CurrencyFormatter.formatCroreLakh(totalMoney - curMoney));


            tv_all_cur_money.setText(CurrencyFormatter.formatCroreLakh(curMoney));
            tv_all_total_money.setText(CurrencyFormatter.formatCroreLakh(totalMoney));

            tv_friend_count.setText(getString(R.string.share_code_friends_count, inviteInfo.getTotal()));
            tv_des.setText(getString(R.string.share_friend_des, CurrencyFormatter.formatCroreLakh(inviteInfo.getBonus())));

            // Avoids dividing by zero when there are no friends or the bonus is zero.
            if (totalMoney == 0) {
                pb_all.setProgress(0);
            } else {
                // For example, 150 × 100 / 500 = 30; the cast drops any fraction.
                pb_all.setProgress((int) (curMoney * 100 / totalMoney));

            }
        }
    }

    private void togglePopup() {
        // A tap while the popup is showing only closes it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }

        // Each opening builds a fresh content view.
        View contentView = View.inflate(context, R.layout.popup_mybalance, null);
        TextView popup_content = (TextView) contentView.findViewById(R.id.pop_content);
        popup_content.setText(context.getString(R.string.share_friend_info));

        // Converts −10 dp to pixels and passes it as the offset argument to PopupUtils.
        popupWindow = PopupUtils.createDropDownWindow((Context) getActivity(), (View) iv_info, contentView, DensityUtil.dpToPx((Context) getActivity(), -10.0F));
        // Tapping inside the popup also closes it.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });


    }




    /**
     * 邀请
     */
    private void shareInvite() {
        // Does nothing if the link has not arrived yet or its request failed.
        if (null == shareUrl) {
            return;
        }
        ShareUtils.share( getActivity(), getString(R.string.share_code_title), shareUrl);
    }
}
