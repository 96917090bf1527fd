/*
 * Shows up to three match sections, each a card with a "left vs right" title, an arrow and a list
 * of winners, in a full-screen dialog. showWinnings copies the data and calls show, which hides or
 * binds cards according to the list size. Tapping a section title toggles it through setExpanded:
 * the chosen section then shows all its winners and the others get the limit showAllCount, while
 * collapsing restores collapsedCount rows in every section. dismiss clears the data and the
 * adapters. The go-to-top text also closes the dialog and posts a GotoContestEvent on the default
 * EventBus.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.WinningListAdapter;
import com.alrara.mydream11.bean.MarqueeBean;
import com.alrara.mydream11.event.GotoContestEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 中奖名单弹窗
 */
public class WinningListDialog extends Dialog implements View.OnClickListener {

    public Activity activity;

    public ImageView closeButton;
    public TextView goToTopText;
    // 第一个比赛
    public CardView firstCard;
    public TextView firstMatchName;
    public ImageView firstArrow;
    public RecyclerView firstRecycler;
    public WinningListAdapter firstAdapter;
    public LinearLayout firstTitle;

    // 第二个比赛
    public CardView secondCard;
    public TextView secondMatchName;
    public ImageView secondArrow;
    public RecyclerView secondRecycler;
    public WinningListAdapter secondAdapter;
    public LinearLayout secondTitle;

    // 第三个比赛
    public CardView thirdCard;
    public TextView thirdMatchName;
    public ImageView thirdArrow;
    public RecyclerView thirdRecycler;
    public WinningListAdapter thirdAdapter;
    public LinearLayout thirdTitle;

    /**
     * One entry per section; only the first three are ever used.
     */
    public List<MarqueeBean> marqueeList = new ArrayList<>();
    /**
     * Row limit applied to each section when it is bound and when all sections collapse.
     */
    public int collapsedCount = 3;
    /**
     * With this value of 0, expanding one section sets a limit of 0 on the other two.
     */
    public int showAllCount = 0;
    // 当前展开区块索引（-1 表示都折叠）
    public int expandedIndex = -1;

    public WinningListDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    public WinningListDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activity = context;
    }

    public WinningListDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_winning_list);

        setCanceledOnTouchOutside(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));

        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        initViews();
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        goToTopText = (TextView) findViewById(R.id.tv_go_to_top);

        firstCard = (CardView) findViewById(R.id.cv_first);
        secondCard = (CardView) findViewById(R.id.cv_second);
        thirdCard = (CardView) findViewById(R.id.cv_third);

        firstMatchName = (TextView) findViewById(R.id.tv_match_name_first);
        secondMatchName = (TextView) findViewById(R.id.tv_match_name_second);
        thirdMatchName = (TextView) findViewById(R.id.tv_match_name_third);

        firstArrow = (ImageView) findViewById(R.id.iv_arrows_first);
        secondArrow = (ImageView) findViewById(R.id.iv_arrows_second);
        thirdArrow = (ImageView) findViewById(R.id.iv_arrows_third);

        firstRecycler = (RecyclerView) findViewById(R.id.rv_content_first);
        secondRecycler = (RecyclerView) findViewById(R.id.rv_content_second);
        thirdRecycler = (RecyclerView) findViewById(R.id.rv_content_third);

        firstTitle = (LinearLayout) findViewById(R.id.ll_title_first);
        secondTitle = (LinearLayout) findViewById(R.id.ll_title_second);
        thirdTitle = (LinearLayout) findViewById(R.id.ll_title_third);

        firstRecycler.setLayoutManager(new LinearLayoutManager(activity));
        secondRecycler.setLayoutManager(new LinearLayoutManager(activity));
        thirdRecycler.setLayoutManager(new LinearLayoutManager(activity));

        // All three adapters start empty; winners are supplied per section by the bind methods.
        firstAdapter = new WinningListAdapter(activity, null);
        secondAdapter = new WinningListAdapter(activity, null);
        thirdAdapter = new WinningListAdapter(activity, null);

        firstRecycler.setAdapter(firstAdapter);
        secondRecycler.setAdapter(secondAdapter);
        thirdRecycler.setAdapter(thirdAdapter);

        closeButton.setOnClickListener(this);

        firstTitle.setOnClickListener(this);
        secondTitle.setOnClickListener(this);
        thirdTitle.setOnClickListener(this);

        goToTopText.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();

        // Must follow super.show() because the cards and adapters are created in onCreate on first
        // showing.
        updateSections();
    }

    /**
     * Maps the list size to visible cards: 0 hides all three, 1 shows the first, 2 the first two,
     * and 3 or more the first three, ignoring entries past index 2.
     */
    private void updateSections() {
        int count = marqueeList.size();

        if (count == 0) {
            // 三部分全部隐藏
            firstCard.setVisibility(View.GONE);
            secondCard.setVisibility(View.GONE);
            thirdCard.setVisibility(View.GONE);
        } else if (count == 1) {
            // 仅展示第一个
            firstCard.setVisibility(View.VISIBLE);
            secondCard.setVisibility(View.GONE);
            thirdCard.setVisibility(View.GONE);
            bindFirstSection(marqueeList.get(0));
        } else if (count == 2) {
            // 展示前两个
            firstCard.setVisibility(View.VISIBLE);
            secondCard.setVisibility(View.VISIBLE);
            thirdCard.setVisibility(View.GONE);
            bindFirstSection(marqueeList.get(0));
            bindSecondSection(marqueeList.get(1));
        } else {
            // 展示全部三个
            firstCard.setVisibility(View.VISIBLE);
            secondCard.setVisibility(View.VISIBLE);
            thirdCard.setVisibility(View.VISIBLE);

            bindFirstSection(marqueeList.get(0));
            bindSecondSection(marqueeList.get(1));
            bindThirdSection(marqueeList.get(2));
        }
    }

    /**
     * Puts the section into its collapsed look: down arrow and a limit of collapsedCount, for
     * example 3 rows even if the match has 10 winners.
     */
    private void bindFirstSection(MarqueeBean bean) {
        firstMatchName.setText(bean.getLeftName() + " vs " + bean.getRightName());
        firstArrow.setImageResource(R.mipmap.ic_dialog_winninglist_arrow_down);
        firstAdapter.setLimit(collapsedCount);
        firstAdapter.setWinners(bean.getWinners());
    }

    private void bindSecondSection(MarqueeBean bean) {
        secondMatchName.setText(bean.getLeftName() + " vs " + bean.getRightName());
        secondArrow.setImageResource(R.mipmap.ic_dialog_winninglist_arrow_down);
        secondAdapter.setLimit(collapsedCount);
        secondAdapter.setWinners(bean.getWinners());
    }

    private void bindThirdSection(MarqueeBean bean) {
        thirdMatchName.setText(bean.getLeftName() + " vs " + bean.getRightName());
        thirdArrow.setImageResource(R.mipmap.ic_dialog_winninglist_arrow_down);
        thirdAdapter.setLimit(collapsedCount);
        thirdAdapter.setWinners(bean.getWinners());
    }

    /**
     * Clears the data and the three adapters' winners and resets the expand state; called after
     * every dismiss.
     */
    private void resetState() {
        marqueeList.clear();
        // Only the first adapter is checked because initViews creates all three together, so they
        // are either all null or all set.
        if (firstAdapter != null) {
            firstAdapter.setWinners(null);
            secondAdapter.setWinners(null);
            thirdAdapter.setWinners(null);
        }
        expandedIndex = -1;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Runs after super.dismiss(), so the next showWinnings starts with empty adapters and no
        // section expanded.
        resetState();
    }

    public void showWinnings(List<MarqueeBean> winningList) {
        // A null list is ignored and the dialog is not shown; an empty list shows the dialog with
        // all cards hidden.
        if (winningList != null) {
            marqueeList.clear();
            marqueeList.addAll(winningList);
            // Reset here because the bind methods redraw every section as collapsed, and a stale
            // index would make the next title tap collapse instead of expand.
            expandedIndex = -1;
            show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                if (isShowing()) {
                    dismiss();
                }
                break;

            case R.id.ll_title_first:
                // Tapping the title of the already expanded section collapses everything; tapping
                // any other title expands that one instead.
                if (expandedIndex == 0) {
                    setExpanded(-1);
                } else {
                    setExpanded(0);
                }
                break;

            case R.id.ll_title_second:
                if (expandedIndex == 1) {
                    setExpanded(-1);
                } else {
                    setExpanded(1);
                }
                break;

            case R.id.ll_title_third:
                if (expandedIndex == 2) {
                    setExpanded(-1);
                } else {
                    setExpanded(2);
                }
                break;

            case R.id.tv_go_to_top:
                // The event is posted only if the dialog was showing, right after it is dismissed.
                if (isShowing()) {
                    dismiss();
                    EventBus.getDefault().post(new GotoContestEvent(0));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies one expand state to all three sections: each adapter gets a new limit and is
     * refreshed with notifyDataSetChanged, and each arrow is set. Example with three matches, the
     * first having 10 winners: setExpanded(0) gives limits 10, 0 and 0, with the first arrow up;
     * setExpanded(-1) then sets 3, 3 and 3 with all arrows down.
     */
    private void setExpanded(int index) {
        expandedIndex = index;
        // 全部收起
        if (index == -1) {
            firstAdapter.setLimit(collapsedCount);
            firstAdapter.notifyDataSetChanged();
            firstArrow.setImageResource(R.mipmap.ic_dialog_winninglist_arrow_down);

            secondAdapter.setLimit(collapsedCount);
            secondAdapter.notifyDataSetChanged();
            secondArrow.setImageResource(R.mipmap.ic_dialog_winninglist_arrow_down);

            thirdAdapter.setLimit(collapsedCount);
            thirdAdapter.notifyDataSetChanged();
            thirdArrow.setImageResource(R.mipmap.ic_dialog_winninglist_arrow_down);
            return;
        }

        // 展开指定索引，其它收起
        switch (index) {
            case 0:
                // First 展开，其余收起
                firstAdapter.setLimit(marqueeList.get(0).getWinners() != null ? marqueeList.get(0).getWinners().size() : 0);
                firstAdapter.notifyDataSetChanged();
                firstArrow.setImageResource(R.mipmap.ic_dialog_winninglist_arrow_up);

                secondAdapter.setLimit(showAllCount);
                secondAdapter.notifyDataSetChanged();
                secondArrow.setImageResource(R.mipmap.ic_dialog_winninglist_arrow_down);

                thirdAdapter.setLimit(showAllCount);
                thirdAdapter.notifyDataSetChanged();
                thirdArrow.setImageResource(R.mipmap.ic_dialog_winninglist_arrow_down);
                break;

            case 1:
                // Second 展开，其余收起
                firstAdapter.setLimit(showAllCount);
                firstAdapter.notifyDataSetChanged();
                firstArrow.setImageResource(R.mipmap.ic_dialog_winninglist_arrow_down);

                // Reads marqueeList.get(1), so this branch needs at least two entries in the list.
                secondAdapter.setLimit(marqueeList.get(1).getWinners() != null ? marqueeList.get(1).getWinners().size() : 0);
                secondAdapter.notifyDataSetChanged();
                secondArrow.setImageResource(R.mipmap.ic_dialog_winninglist_arrow_up);

                thirdAdapter.setLimit(showAllCount);
                thirdAdapter.notifyDataSetChanged();
                thirdArrow.setImageResource(R.mipmap.ic_dialog_winninglist_arrow_down);
                break;

            case 2:
                // Third 展开，其余收起
                firstAdapter.setLimit(showAllCount);
                firstAdapter.notifyDataSetChanged();
                firstArrow.setImageResource(R.mipmap.ic_dialog_winninglist_arrow_down);

                secondAdapter.setLimit(showAllCount);
                secondAdapter.notifyDataSetChanged();
                secondArrow.setImageResource(R.mipmap.ic_dialog_winninglist_arrow_down);

                // Reads marqueeList.get(2), so this branch needs at least three entries in the
                // list.
                thirdAdapter.setLimit(marqueeList.get(2).getWinners() != null ? marqueeList.get(2).getWinners().size() : 0);
                thirdAdapter.notifyDataSetChanged();
                thirdArrow.setImageResource(R.mipmap.ic_dialog_winninglist_arrow_up);
                break;

            default:
                break;
        }
    }
}
