/*
 * Rotates a list of banner items, showing each one as either a leaderboard card (type 0) or an
 * announcement card (type 1), and switches every switchInterval milliseconds with an enter
 * animation. setData copies the list, sorts it by type, records where the type-1 items start,
 * binds the first item and starts the timer. The Handler runnable then advances position, makes
 * one of the two stacked layouts visible, binds it and posts itself again. bindItem and the click
 * listener both read the item at position % items.size(), and a tap opens a dialog with either the
 * leaderboard slice before splitIndex or the announcement slice from splitIndex on. stopAutoScroll
 * cancels the pending runnable before new data arrives or the timer restarts, so only one rotation
 * is queued at a time.
 */
package com.alrara.mydream11.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.MarqueeAnnounceAdapter;
import com.alrara.mydream11.bean.MarqueeBean;
import com.alrara.mydream11.widget.anim.EnterAnimLayout;

import app.dialog.AnnouncementDialog;
import app.dialog.WinningListDialog;
import app.filter.anim.AnimRunner;
import app.filter.anim.EnterAnimRunner;
import app.image.ImageLoader;
import app.util2.CurrencyFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MarqueeBanner extends FrameLayout {
    public Context context;
    public View rootView;
    public TextView titleView;
    public FrameLayout container;
    public EnterAnimLayout leaderboardLayout, announceLayout;
    public WinningListDialog leaderboardPopup;
    public AnnouncementDialog announcePopup;
    /**
     * Sorted copy of the last list passed to setData; the banner never keeps the caller's list.
     */
    public List<MarqueeBean> items = new ArrayList<>();
    /**
     * Grows by one on each tick and is never wrapped; readers take it modulo items.size(). setData
     * resets it to 0.
     */
    public int position;
    /**
     * Created with the Looper of the thread that constructs the view; it carries the single
     * rotation runnable.
     */
    public Handler handler = new Handler();
    /**
     * Static, so every banner shares it; it is both the delay before the first switch and the gap
     * between later switches.
     */
    public static long switchInterval = 5000;
    public static long animDuration = 600;
    /**
     * Created lazily on the first switch to each layout, and reused after that.
     */
    public AnimRunner leaderboardAnim, announceAnim;
    // index of the first announcement; leaderboard entries come before it
    public int splitIndex = -1;

    public MarqueeBanner(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MarqueeBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MarqueeBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * A null list is ignored and leaves the current items and timer running; an empty list clears
     * the items but leaves both layouts' visibility as it was.
     */
    public void setData(List<MarqueeBean> data) {
        if (data == null) return;

        // Cancels the queued tick before the list changes, so the restart at the end does not
        // leave two runnables posting.
        stopAutoScroll();
        items.clear();
        items.addAll(data);

        // Ascending by type, so every type-0 entry comes before any type-1 entry; Collections.sort
        // is stable, so items of the same type keep their incoming order.
        Collections.sort(items, new Comparator<MarqueeBean>() {
            @Override
            public int compare(MarqueeBean o1, MarqueeBean o2) {
                return o1.getType() - o2.getType();
            }
        });

        // Defaults to the size for a list with no announcements. Example: types [1, 0, 1] sort to
        // [0, 1, 1], and the loop stops at index 1.
        splitIndex = items.size();
        for (int i = 0; i < items.size(); i++) {
            MarqueeBean b = items.get(i);
            if (b.getType() == 1) {
                splitIndex = i;
                break;
            }
        }

        position = 0;
        if (items.size() > 0) {
            // Both cards are hidden first and only the one matching item 0 is shown, without an
            // animation; an item of any other type leaves both hidden.
            leaderboardLayout.setVisibility(INVISIBLE);
            announceLayout.setVisibility(INVISIBLE);
            if (items.get(0).getType() == 0) {
                leaderboardLayout.setVisibility(VISIBLE);
                bindItem(leaderboardLayout);
            } else if (items.get(0).getType() == 1) {
                announceLayout.setVisibility(VISIBLE);
                bindItem(announceLayout);
            }
        }

        // Does nothing for zero or one item, so a single item stays on screen without rotating.
        startAutoScroll();
    }

    public void stopAutoScroll() {
        // The null token removes every callback and message queued on this handler. The null
        // checks let this run before either animation has been created.
        handler.removeCallbacksAndMessages(null);
        if (leaderboardAnim != null) {
            leaderboardAnim.stop();
        }
        if (announceAnim != null) {
            announceAnim.stop();
        }
    }

    public void startAutoScroll() {
        // Rotation needs at least two items. Any pending tick is cancelled first, so calling this
        // twice does not double the speed.
        if (items.size() > 1) {
            stopAutoScroll();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Increments before looking up. With three items, setData shows index 0 and
                    // the ticks then show 1, 2, 0, 1 and so on.
                    position++;
                    MarqueeBean marqueeBean = items.get(position % items.size());
                    // An item whose type is neither 0 nor 1 leaves the previous card visible and
                    // is not bound.
                    if (marqueeBean.getType() == 0) {
                        leaderboardLayout.setVisibility(VISIBLE);
                        announceLayout.setVisibility(INVISIBLE);
                        bindItem(leaderboardLayout);
                        if (leaderboardAnim == null) {
                            leaderboardAnim = new EnterAnimRunner(leaderboardLayout);
                        }
                        leaderboardAnim.start(animDuration);
                    } else if (marqueeBean.getType() == 1) {
                        leaderboardLayout.setVisibility(INVISIBLE);
                        announceLayout.setVisibility(VISIBLE);
                        bindItem(announceLayout);
                        if (announceAnim == null) {
                            announceAnim = new EnterAnimRunner(announceLayout);
                        }
                        announceAnim.start(animDuration);
                    }
                    // Reposts itself, so the rotation runs until stopAutoScroll removes it.
                    // Because bindItem catches its own exceptions, a bad item does not stop the
                    // loop.
                    handler.postDelayed(this, switchInterval);
                }
            }, switchInterval);
        }
    }

    private void initView() {
        position = 0;
        // Inflated without a parent and then added with match-parent width and wrap-content
        // height.
        rootView = View.inflate(context, R.layout.view_marquee_banner, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(rootView, params);

        titleView = rootView.findViewById(R.id.tv_title);
        container = rootView.findViewById(R.id.fl_container);

        // Each card carries its view holder as its tag, and bindItem checks the tag's class before
        // casting it.
        leaderboardLayout = (EnterAnimLayout) View.inflate(context, R.layout.item_home_marquee_banner, null);
        leaderboardLayout.setTag(new WinnerHolder(leaderboardLayout));
        announceLayout = (EnterAnimLayout) View.inflate(context, R.layout.item_home_marquee_banner_announce, null);
        announceLayout.setTag(new AnnounceHolder(announceLayout, context));

        // Both cards fill the same FrameLayout and sit on top of each other. The leaderboard is
        // added last, so it is drawn above the other card, and visibility decides which one the
        // user sees.
        container.addView(announceLayout, createFullParams());
        container.addView(leaderboardLayout, createFullParams());

        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items.isEmpty()) return;
                // Uses the same index as the displayed card, so a tap opens the dialog for
                // whatever is currently shown.
                MarqueeBean marqueeBean = items.get(position % items.size());
                if (marqueeBean.getType() == 0) {
                    openLeaderboard();
                } else if (marqueeBean.getType() == 1) {
                    openAnnounce();
                }
            }
        });
    }

    private FrameLayout.LayoutParams createFullParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    private void openLeaderboard() {
        // The dialog is created once, and only when the context is an Activity; with any other
        // context the tap shows nothing.
        if (leaderboardPopup == null && context instanceof Activity) {
            leaderboardPopup = new WinningListDialog((Activity) context);
        }
        // A splitIndex above 0 means at least one leaderboard entry exists; the dialog receives
        // entries 0 to splitIndex - 1 as a subList view of items.
        if (splitIndex > 0 && leaderboardPopup != null) {
            leaderboardPopup.showWinnings(items.subList(0, splitIndex));
        }
    }

    private void openAnnounce() {
        if (announcePopup == null && context instanceof Activity) {
            announcePopup = new AnnouncementDialog((Activity) context);
        }
        // A splitIndex below the size means at least one announcement exists; the dialog receives
        // every entry from splitIndex to the end.
        if (splitIndex < items.size() && announcePopup != null) {
            announcePopup.showAnnouncements(items.subList(splitIndex, items.size()));
        }
    }

    /**
     * Fills the given card from the item at position % items.size() and sets the shared title. Any
     * exception is printed and swallowed, so the timer keeps going.
     */
    private void bindItem(EnterAnimLayout v) {
        try {
            if (items.size() > 0) {
                MarqueeBean marqueeBean = items.get(position % items.size());
                // Type 0 gets the leaderboard title, and every other type gets the announcement
                // title.
                titleView.setText(marqueeBean.getType() == 0 ? context.getString(R.string.tab_leaderboard) : context.getString(R.string.marquee_title_announcement));
                if (marqueeBean.getType() == 0 && v.getTag() instanceof WinnerHolder) {
                    WinnerHolder h = (WinnerHolder) v.getTag();
                    if (marqueeBean == null) return;
                    h.topPrizeView.setText(CurrencyFormatter.formatCroreLakh(marqueeBean.getTotalPrize()));
                    // Long formatted prizes are shrunk. A string longer than 9 characters gets
                    // size 22 and anything else gets 30, both in the default sp unit.
                    if (h.topPrizeView.getText().toString().length() > 9) {
                        h.topPrizeView.setTextSize(22);
                    } else {
                        h.topPrizeView.setTextSize(30);
                    }
                    h.leftNameView.setText(marqueeBean.getLeftName());
                    h.rightNameView.setText(marqueeBean.getRightName());
                    // The layout is reused across items, so an empty URL clears the image.
                    if (!TextUtils.isEmpty(marqueeBean.getLeftImg())) {
                        ImageLoader.loadUrlWithCallback(context, marqueeBean.getLeftImg(), h.leftImageView);
                    } else {
                        h.leftImageView.setImageResource(0);
                    }
                    if (!TextUtils.isEmpty(marqueeBean.getRightImg())) {
                        ImageLoader.loadUrlWithCallback(context, marqueeBean.getRightImg(), h.rightImageView);
                    } else {
                        h.rightImageView.setImageResource(0);
                    }
                    // A null winners list leaves the three rows exactly as the previous item set
                    // them.
                    List<MarqueeBean.Winner> wins = marqueeBean.getWinners();
                    if (wins != null) {
                        // Shows one row per winner up to three: 0 hides all rows, 1 and 2 show
                        // that many, and 3 or more show all three and ignore the rest. Only names
                        // and prizes are written; the row images only change visibility.
                        switch (wins.size()) {
                            case 0:
                                h.firstImageView.setVisibility(GONE);
                                h.firstNameView.setVisibility(GONE);
                                h.firstPrizeView.setVisibility(GONE);
                                h.secondImageView.setVisibility(GONE);
                                h.secondNameView.setVisibility(GONE);
                                h.secondPrizeView.setVisibility(GONE);
                                h.thirdImageView.setVisibility(GONE);
                                h.thirdNameView.setVisibility(GONE);
                                h.thirdPrizeView.setVisibility(GONE);
                                break;
                            case 1:
                                h.firstImageView.setVisibility(VISIBLE);
                                h.firstNameView.setVisibility(VISIBLE);
                                h.firstPrizeView.setVisibility(VISIBLE);
                                h.secondImageView.setVisibility(GONE);
                                h.secondNameView.setVisibility(GONE);
                                h.secondPrizeView.setVisibility(GONE);
                                h.thirdImageView.setVisibility(GONE);
                                h.thirdNameView.setVisibility(GONE);
                                h.thirdPrizeView.setVisibility(GONE);
                                h.firstNameView.setText(wins.get(0).getName());
                                h.firstPrizeView.setText(CurrencyFormatter.formatCroreLakh(wins.get(0).getPrize()));
                                break;
                            case 2:
                                h.firstImageView.setVisibility(VISIBLE);
                                h.firstNameView.setVisibility(VISIBLE);
                                h.firstPrizeView.setVisibility(VISIBLE);
                                h.secondImageView.setVisibility(VISIBLE);
                                h.secondNameView.setVisibility(VISIBLE);
                                h.secondPrizeView.setVisibility(VISIBLE);
                                h.thirdImageView.setVisibility(GONE);
                                h.thirdNameView.setVisibility(GONE);
                                h.thirdPrizeView.setVisibility(GONE);
                                h.firstNameView.setText(wins.get(0).getName());
                                h.firstPrizeView.setText(CurrencyFormatter.formatCroreLakh(wins.get(0).getPrize()));
                                h.secondNameView.setText(wins.get(1).getName());
                                h.secondPrizeView.setText(CurrencyFormatter.formatCroreLakh(wins.get(1).getPrize()));
                                break;
                            default:
                                h.firstImageView.setVisibility(VISIBLE);
                                h.firstNameView.setVisibility(VISIBLE);
                                h.firstPrizeView.setVisibility(VISIBLE);
                                h.secondImageView.setVisibility(VISIBLE);
                                h.secondNameView.setVisibility(VISIBLE);
                                h.secondPrizeView.setVisibility(VISIBLE);
                                h.thirdImageView.setVisibility(VISIBLE);
                                h.thirdNameView.setVisibility(VISIBLE);
                                h.thirdPrizeView.setVisibility(VISIBLE);
                                h.firstNameView.setText(wins.get(0).getName());
                                h.firstPrizeView.setText(CurrencyFormatter.formatCroreLakh(wins.get(0).getPrize()));
                                h.secondNameView.setText(wins.get(1).getName());
                                h.secondPrizeView.setText(CurrencyFormatter.formatCroreLakh(wins.get(1).getPrize()));
                                h.thirdNameView.setText(wins.get(2).getName());
                                h.thirdPrizeView.setText(CurrencyFormatter.formatCroreLakh(wins.get(2).getPrize()));
                                break;
                        }
                    }
                } else if (marqueeBean.getType() == 1 && v.getTag() instanceof AnnounceHolder) {
                    AnnounceHolder h = (AnnounceHolder) v.getTag();
                    // The adapter receives the full winners list, and the more label appears only
                    // when it has more than two entries.
                    h.announceAdapter.setWinners(marqueeBean.getWinners());
                    h.moreView.setVisibility(marqueeBean.getWinners() != null && marqueeBean.getWinners().size() > 2 ? VISIBLE : GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the leaderboard card's child views once, so that each bind avoids repeated
     * findViewById calls.
     */
    public class WinnerHolder {
        public TextView leftNameView, rightNameView;
        public ImageView leftImageView, rightImageView, firstImageView, secondImageView, thirdImageView;
        public TextView topPrizeView, firstNameView, secondNameView, thirdNameView,
                firstPrizeView, secondPrizeView, thirdPrizeView;
        public LinearLayout winnerRowA, winnerRowB, winnerRowC;

        public WinnerHolder(View v) {
            leftNameView = v.findViewById(R.id.tv_match_name_left);
            leftImageView = v.findViewById(R.id.iv_left_img);
            rightNameView = v.findViewById(R.id.tv_match_name_right);
            rightImageView = v.findViewById(R.id.iv_right_img);

            firstImageView = v.findViewById(R.id.iv_first);
            firstNameView = v.findViewById(R.id.tv_name_first);
            firstPrizeView = v.findViewById(R.id.tv_money_first);
            secondImageView = v.findViewById(R.id.iv_second);
            secondNameView = v.findViewById(R.id.tv_name_second);
            secondPrizeView = v.findViewById(R.id.tv_money_second);
            thirdImageView = v.findViewById(R.id.iv_third);
            thirdNameView = v.findViewById(R.id.tv_name_third);
            thirdPrizeView = v.findViewById(R.id.tv_money_third);
            topPrizeView = v.findViewById(R.id.tv_top_prize);
        }
    }

    /**
     * Holds the announcement card's list. The adapter starts with null data and gets its contents
     * from bindItem through setWinners.
     */
    public class AnnounceHolder {
        public TextView moreView;
        public RecyclerView announceList;
        public MarqueeAnnounceAdapter announceAdapter;

        public AnnounceHolder(View v, Context context) {
            moreView = v.findViewById(R.id.tv_more);
            announceList = v.findViewById(R.id.rv_announce);
            // LinearLayoutManager(context) lays the announcement rows out vertically.
            announceList.setLayoutManager(new LinearLayoutManager(context));
            announceAdapter = new MarqueeAnnounceAdapter(context, null);
            announceList.setAdapter(announceAdapter);
        }
    }
}
