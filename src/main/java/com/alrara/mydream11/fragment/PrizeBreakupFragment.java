/*
 * Shows a contest's prize breakdown as a list. A lone prize covering a single rank appears instead
 * as a one-winner panel. Dynamic mode adds a toggle that switches between the prizes available for
 * the current teamCount and the full prize list. setPrizes and setDynamicData fill the shared
 * lists and call refreshView, which returns early while views are unbound; initView calls
 * refreshView again, so data set earlier is still shown. Each display change schedules a scroll
 * back to the top.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.PrizeBreakupAdapter;
import com.alrara.mydream11.bean.PrizeBean;

import app.base.BaseFragment2;
import app.util2.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;

public class PrizeBreakupFragment extends BaseFragment2 {
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.ll_list)
    public LinearLayout ll_list;
    @BindView(R.id.nsv_empty)
    public NestedScrollView nsv_empty;
    @BindView(R.id.tv_prize)
    public TextView tv_prize;
    @BindView(R.id.ll_winner)
    public LinearLayout ll_winner;
    @BindView(R.id.tv_winner_zero)
    public TextView tv_winner_zero;

    @BindView(R.id.nsv_dynamic_empty)
    public NestedScrollView nsv_dynamic_empty;
    @BindView(R.id.tv_dynamic_empty)
    public TextView tv_dynamic_empty;
    @BindView(R.id.tv_tip_content)
    public TextView tv_tip_content;
    @BindView(R.id.tb)
    public ToggleButton tb;
    @BindView(R.id.tv_toggle)
    public TextView tv_toggle;

    @BindView(R.id.ll_tip_container)
    public LinearLayout ll_tip_container;
    @BindView(R.id.ll_toggle_container)
    public LinearLayout ll_toggle_container;

    @BindView(R.id.nsv_root)
    public NestedScrollView nsv_root;

    /**
     * The adapter is built around this list, and setPrizes and setDynamicData refill it in place.
     */
    public List<PrizeBean> prizes = new ArrayList<>();
    /**
     * The prizes for the current entry count, shown only in dynamic mode with the toggle on.
     */
    public List<PrizeBean> currentPrizes = new ArrayList<>();
    public PrizeBreakupAdapter adapter;
    /**
     * teamCount is compared with maxTeams to decide whether current prizes can be listed.
     */
    public int teamCount;
    public boolean currentOnly;
    public boolean showDynamic;
    public int maxTeams;

    /**
     * A single prize whose rankEnd is 0 or equals rankBegin gets the winner panel. For example,
     * rank 1 to 1 with award 500 shows the formatted award, and award 0 shows tv_winner_zero. An
     * empty list changes no visibility.
     */
    private void updatePrizeList() {
        if (prizes.size() == 1) {
            try {
                PrizeBean prizeBean = prizes.get(0);
                if (prizeBean.getRankEnd() == 0 || prizeBean.getRankBegin() == prizeBean.getRankEnd()) {
                    nsv_empty.setVisibility(View.VISIBLE);
                    ll_list.setVisibility(View.GONE);
                    if (prizeBean.getAward() == 0) {
                        ll_winner.setVisibility(View.GONE);
                        tv_winner_zero.setVisibility(View.VISIBLE);
                    } else {
                        ll_winner.setVisibility(View.VISIBLE);
                        tv_winner_zero.setVisibility(View.GONE);
                        tv_prize.setText(CurrencyFormatter.formatCroreLakh(prizeBean.getAward()));
                    }

                } else {
                    nsv_empty.setVisibility(View.GONE);
                    ll_list.setVisibility(View.VISIBLE);
                    // A single prize covering a range of ranks, such as 1 to 10, is shown as a
                    // normal list row.
                    if (adapter != null) adapter.setPrizes(prizes);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (prizes.size() > 1) {
            nsv_empty.setVisibility(View.GONE);
            ll_list.setVisibility(View.VISIBLE);
            if (adapter != null) adapter.setPrizes(prizes);
        }
        // The delay lets the new content lay out before scrolling to the top.
        nsv_root.postDelayed(new Runnable() {
            @Override
            public void run() {
                nsv_root.scrollTo(0, 0);
            }
        }, 100);
    }

    private void refreshView() {
        // nsv_empty is null before binding, so calls made that early only keep the data for
        // initView.
        if (nsv_empty == null) {
            return;
        }
        // Everything is hidden first, so each branch below shows only its own views.
        nsv_empty.setVisibility(View.GONE);
        ll_list.setVisibility(View.GONE);
        nsv_dynamic_empty.setVisibility(View.GONE);
        ll_tip_container.setVisibility(View.GONE);
        ll_toggle_container.setVisibility(View.GONE);

        if (showDynamic) {
            ll_toggle_container.setVisibility(View.VISIBLE);
            ll_tip_container.setVisibility(View.VISIBLE);
            tv_dynamic_empty.setText(String.format(getResources().getString(R.string.dynamic_empty), teamCount));
            tv_tip_content.setText(String.format(getResources().getString(R.string.dynamic_tip_content), teamCount));
            // setChecked fires the listener from initView when the state changes, so toggleView
            // may run twice with the same value.
            tb.setChecked(currentOnly);
            toggleView(currentOnly);
        } else {
            updatePrizeList();
        }
    }

    /**
     * Expects the adapter from initView. With the toggle on, teamCount within maxTeams lists
     * currentPrizes; otherwise, for example 12 teams against a maximum of 10, the dynamic-empty
     * view shows. With the toggle off, the full prize list is shown through updatePrizeList.
     */
    private void toggleView(boolean isCurrent) {
        if (isCurrent) {
            nsv_empty.setVisibility(View.GONE);
            tv_toggle.setText(getResources().getString(R.string.dynamic_toggle_current));
            if (teamCount <= maxTeams) {
                ll_list.setVisibility(View.VISIBLE);
                nsv_dynamic_empty.setVisibility(View.GONE);
                adapter.setPrizes(currentPrizes);
            } else {
                ll_list.setVisibility(View.GONE);
                nsv_dynamic_empty.setVisibility(View.VISIBLE);
            }

            nsv_root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nsv_root.scrollTo(0, 0);
                }
            }, 100);

        } else {
            //所有信息  都是活动的奖金分布
            nsv_dynamic_empty.setVisibility(View.GONE);
            tv_toggle.setText(getResources().getString(R.string.dynamic_toggle_maximun));
            updatePrizeList();
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Only resets the scroll position, using a longer delay than the other updates.
        nsv_root.postDelayed(new Runnable() {
            @Override
            public void run() {
                nsv_root.scrollTo(0, 0);
            }
        }, 200);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_prize_breakup;
    }

    @Override
    public void initView() {
        adapter = new PrizeBreakupAdapter(getActivity(), prizes);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        // Each toggle tap switches between the current and the full prize view.
        tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleView(isChecked);
            }
        });
        // Runs after the listener is set, so data given before binding is shown now.
        refreshView();
    }

    /**
     * Leaves dynamic mode and replaces the list with a copy of pbs' elements.
     */
    public void setPrizes(List<PrizeBean> pbs) {
        showDynamic = false;
        prizes.clear();
        prizes.addAll(pbs);
        if (adapter != null) adapter.setPrizes(prizes);
        refreshView();
    }

    /**
     * 设置动态数据
     *
     * @param pbs         所有数据
     * @param cpbs        当前可用数据
     * @param teamCount   用户参赛数据
     * @param maxTeams    最多显示奖金支持的参赛数
     * @param currentOnly 缺省显示当前能显示的数据
     */
    public void setDynamicData(List<PrizeBean> pbs, List<PrizeBean> cpbs, int teamCount, int maxTeams, boolean currentOnly) {
        this.teamCount = teamCount;
        this.maxTeams = maxTeams;
        this.showDynamic = true;

        this.currentOnly = currentOnly;
        currentPrizes.clear();
        // A null cpbs leaves currentPrizes empty, while pbs has to be non-null for addAll.
        if (cpbs != null) currentPrizes.addAll(cpbs);

        prizes.clear();
        prizes.addAll(pbs);

        // The adapter gets the full list first; refreshView may then switch it to currentPrizes.
        if (adapter != null) adapter.setPrizes(prizes);
        refreshView();
    }
}
