/*
 * Shows a contest's prize distribution, switching one recycler adapter between a current list and
 * a maximum list. Data arrives either through setPrizeData directly or through setContestAndMatch,
 * which fetches quiz detail and passes the response into setPrizeData. setPrizeData copies the
 * rank bands into PrizeBean lists and stores the join counts, win rate and invite limit.
 * refreshPrizeView then renders those fields according to showMaxPrize. The two tab-like texts
 * flip that flag and re-render, and the invite text opens the invite-code screen for the stored
 * contest and match.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.PrizeBreakupAdapter;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.PrizeBean;
import com.alrara.mydream11.bean.QuizDetailInfo;

import api.ResponseObserver;
import api.profile.QuizApi;
import app.base.BaseFragment2;
import app.util2.CurrencyFormatter;
import app.util2.Navigator;

import java.util.ArrayList;
import java.util.List;

public class QuizPrizeBreakupFragment extends BaseFragment2 implements View.OnClickListener {

    @BindView(R.id.nsv_root)
    public NestedScrollView nsv_root;
    @BindView(R.id.cl_tip_container)
    public ConstraintLayout cl_tip_container;
    @BindView(R.id.iv_tip_close)
    public ImageView iv_tip_close;
    @BindView(R.id.tv_cur_prize)
    public TextView tv_cur_prize;
    @BindView(R.id.tv_max_prize)
    public TextView tv_max_prize;
    @BindView(R.id.rl_list_top)
    public RelativeLayout rl_list_top;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.divider_2)
    public View divider_2;
    @BindView(R.id.divider_1)
    public View divider_1;
    @BindView(R.id.tv_players)
    public TextView tv_players;
    @BindView(R.id.tv_winners)
    public TextView tv_winners;
    @BindView(R.id.cl_invite)
    public ConstraintLayout cl_invite;
    @BindView(R.id.tv_invite)
    public TextView tv_invite;
    @BindView(R.id.view_guide)
    public View view_guide;

    /**
     * These are shown as-is in the header text and are set only by setPrizeData.
     */
    public int currentJoinNum;
    public int maxJoinNum;
    public double winRate;

    public PrizeBreakupAdapter prizeAdapter;
    public List<PrizeBean> maxPrizeList = new ArrayList<>();
    public List<PrizeBean> curPrizeList = new ArrayList<>();
    /**
     * While true, the current-prize tab is styled as selected and the current list or invite
     * prompt is shown; false selects the maximum tab and list.
     */
    public boolean showMaxPrize = true;

    public int matchId;
    public long contestId;

    /**
     * Join count below which the current view shows the invite prompt; it is 0 until data arrives,
     * so no prompt appears before then.
     */
    public int inviteLimit;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quiz_prize_breakup;
    }

    @Override
    public void refresh() {
        super.refresh();
        // The scroll to top waits 200 ms and checks nsv_root again, because unbind may have
        // cleared it by then.
        nsv_root.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (nsv_root != null) {
                    nsv_root.scrollTo(0, 0);
                }
            }
        }, 200);
    }

    @Override
    public void initView() {
        // The adapter starts on curPrizeList; refreshPrizeView later swaps the shown list through
        // setPrizes.
        prizeAdapter = new PrizeBreakupAdapter(getActivity(), curPrizeList);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(prizeAdapter);

        iv_tip_close.setOnClickListener(this);
        tv_cur_prize.setOnClickListener(this);
        tv_max_prize.setOnClickListener(this);
        tv_invite.setOnClickListener(this);

        // Renders any data setPrizeData stored before the views existed, since its own render
        // returned early.
        refreshPrizeView();
    }

    public View getGuideView() {
        return view_guide;
    }

    private void refreshPrizeView() {
        // Returns while the views are not bound, for example when data arrives before initView or
        // after unbind.
        if (tv_max_prize == null) {
            return;
        }
        // Example: 7 joined of 20 gives "7/20 " followed by the players label.
        tv_players.setText(currentJoinNum + "/" + maxJoinNum + " " + getString(R.string.quiz_rank_players));
        tv_winners.setText(CurrencyFormatter.formatDecimal(winRate) + "% " + getString(R.string.quiz_rank_winners));
        if (showMaxPrize) {
            tv_max_prize.setBackgroundResource(R.mipmap.bg_quiz_unselected);
            tv_max_prize.setTextColor(getResources().getColor(R.color.color_4D4D4D));
            tv_cur_prize.setBackgroundResource(R.mipmap.bg_quiz_selected);
            tv_cur_prize.setTextColor(getResources().getColor(R.color.color_white));
            // Until enough players have joined, show the invite prompt instead of the prize list.
            if (currentJoinNum < inviteLimit) {
                // Example: with inviteLimit 3 and 2 joined, this panel shows; at 3 joined the code
                // takes the list branch.
                cl_invite.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                divider_2.setVisibility(View.GONE);
                rl_list_top.setVisibility(View.GONE);
                divider_1.setVisibility(View.GONE);
            } else {
                prizeAdapter.setPrizes(curPrizeList);
                cl_invite.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                divider_2.setVisibility(View.VISIBLE);
                rl_list_top.setVisibility(View.VISIBLE);
                divider_1.setVisibility(View.VISIBLE);
            }
        } else {
            // The maximum view always shows the list, whatever the join count.
            cl_invite.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            divider_2.setVisibility(View.VISIBLE);
            rl_list_top.setVisibility(View.VISIBLE);
            divider_1.setVisibility(View.VISIBLE);
            tv_max_prize.setBackgroundResource(R.mipmap.bg_quiz_selected);
            tv_max_prize.setTextColor(getResources().getColor(R.color.color_white));
            tv_cur_prize.setBackgroundResource(R.mipmap.bg_quiz_unselected);
            tv_cur_prize.setTextColor(getResources().getColor(R.color.color_4D4D4D));
            prizeAdapter.setPrizes(maxPrizeList);
        }
    }

    public void invite() {
        Navigator.startCopyInviteCodeActivityWithType(getActivity(), contestId, matchId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tip_close:
                cl_tip_container.setVisibility(View.GONE);
                break;

            case R.id.tv_cur_prize:
                // Re-renders only when the shown list actually changes.
                if (!showMaxPrize) {
                    showMaxPrize = true;
                    refreshPrizeView();
                }
                break;
            case R.id.tv_max_prize:
                if (showMaxPrize) {
                    showMaxPrize = false;
                    refreshPrizeView();
                }
                break;
            case R.id.tv_invite:
                invite();
                break;
        }
    }

    public void setPrizeData(List<QuizDetailInfo.QuizRankBean> currentPrizes,
                             List<QuizDetailInfo.QuizRankBean> maxPrizes,
                             int currentJoinNum,
                             int maxJoinNum,
                             double winRate,
                             int inviteLimit,
                             int matchId,
                             long contestId) {
        this.currentJoinNum = currentJoinNum;
        this.maxJoinNum = maxJoinNum;
        this.winRate = winRate;
        this.inviteLimit = inviteLimit;
        this.matchId = matchId;
        this.contestId = contestId;
        // If the maximum list is null, empty or its first band pays 0, both lists are replaced by
        // a single rank-1 band with a 0 award, and currentPrizes is ignored.
        if (maxPrizes == null || maxPrizes.size() == 0 || maxPrizes.get(0).getPrize() == 0) {
            maxPrizeList.clear();
            curPrizeList.clear();

            PrizeBean prizeBean = new PrizeBean();
            prizeBean.setRankBegin(1);
            prizeBean.setRankEnd(1);
            prizeBean.setAward(0.0);
            maxPrizeList.add(prizeBean);

            PrizeBean prizeBean1 = new PrizeBean();
            prizeBean1.setRankBegin(1);
            prizeBean1.setRankEnd(1);
            prizeBean1.setAward(0.0);
            curPrizeList.add(prizeBean1);

        } else {
            // Otherwise the maximum bands are copied in order, with min rank as rankBegin and max
            // rank as rankEnd.
            maxPrizeList.clear();
            for (QuizDetailInfo.QuizRankBean maxPrize : maxPrizes) {
                PrizeBean prizeBean = new PrizeBean();
                prizeBean.setRankBegin(maxPrize.getMinRank());
                prizeBean.setRankEnd(maxPrize.getMaxRank());
                prizeBean.setAward(maxPrize.getPrize());
                maxPrizeList.add(prizeBean);
            }
            // A null currentPrizes leaves the previous current list in place instead of clearing
            // it.
            if (currentPrizes != null) {
                curPrizeList.clear();
                for (QuizDetailInfo.QuizRankBean maxPrize : currentPrizes) {
                    PrizeBean prizeBean = new PrizeBean();
                    prizeBean.setRankBegin(maxPrize.getMinRank());
                    prizeBean.setRankEnd(maxPrize.getMaxRank());
                    prizeBean.setAward(maxPrize.getPrize());
                    curPrizeList.add(prizeBean);
                }
            }
        }
        // Does nothing until the views are bound; initView renders the stored state then.
        refreshPrizeView();
    }

    /**
     * The ids are stored first, because loadPrizeData reads them from the fields.
     */
    public void setContestAndMatch(long contestId, int matchId) {
        this.contestId = contestId;
        this.matchId = matchId;
        loadPrizeData();
    }

    private void loadPrizeData() {
        QuizApi.getQuizDetail(contestId, matchId, 1, new ResponseObserver<JsonResult<QuizDetailInfo>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onSuccess(JsonResult<QuizDetailInfo> rsp) {
                // A null response or null data leaves all stored state unchanged.
                if (rsp == null || rsp.getData() == null) {
                    return;
                }
                // The stored matchId and contestId are passed back, so the values set by
                // setContestAndMatch are kept.
                setPrizeData(rsp.getData().getCurrent(),
                        rsp.getData().getMax(),
                        rsp.getData().getCurrentJoinNum(),
                        rsp.getData().getMaxJoinNum(),
                        rsp.getData().getWinRate(),
                        rsp.getData().getInviteLimit(),
                        matchId, contestId);
            }
        });
    }
}
