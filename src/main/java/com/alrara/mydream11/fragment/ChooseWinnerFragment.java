/*
 * Shows the winner-count options for a contest and the prize breakup of the chosen one.
 * loadContest copies a WinnerList into the fragment's fields and marks the first option as
 * selected. updateViews then pushes that option's breakups into the rank adapter and fills the
 * header texts. selectedIndex is the shared cursor: onWinnerClick moves it and swaps the select
 * flags, and the create button passes the selected winner count to showWinners. When the view is
 * destroyed, resetState clears the contest data and the adapter, so a new view starts empty.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.WinnerAdapter;
import com.alrara.mydream11.adapter.WinnerRankAdapter;
import com.alrara.mydream11.bean.WinnerBean;
import com.alrara.mydream11.bean.WinnerList;
import com.alrara.mydream11.constants.Dot;

import api.ResponseObserver;
import api.profile.UserApiCalls;
import app.base.ContestFragment;
import app.dialog.WinnerDialog;
import app.util2.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;

public class ChooseWinnerFragment extends ContestFragment implements WinnerAdapter.OnWinnerClickListener, View.OnClickListener {

    public static String TAG2 = ChooseWinnerFragment.class.getSimpleName();

    // Views
    @BindView(R.id.rl_choose) public RelativeLayout rl_choose;
    @BindView(R.id.tv_winner_count) public TextView tv_winner_count;
    @BindView(R.id.tv_entry) public TextView tv_entry;
    @BindView(R.id.tv_prize_pool) public TextView tv_prize_pool;
    @BindView(R.id.tv_contest_size) public TextView tv_contest_size;
    @BindView(R.id.tv_recommended) public TextView tv_recommended;
    @BindView(R.id.rv) public RecyclerView rv;
    @BindView(R.id.btn_create_contest) public Button btn_create_contest;

    // Dialogs
    public WinnerDialog breakupDialog;

    // Adapters
    public WinnerRankAdapter rankAdapter;

    // Contest Data
    public boolean multi;
    public double entry;
    public int contestSize;
    public int prizePool;
    /**
     * Must hold at least selectedIndex + 1 items whenever onWinnerClick runs, because it
     * indexes it without a bounds check.
     */
    public List<WinnerBean> winners = new ArrayList<>();
    public String contestName;

    // Private Data
    public WinnerList winnerList;
    /**
     * Index into winners of the current option; index 0 is also the only option that shows
     * tv_recommended.
     */
    public int selectedIndex;
    public double amount;
    public double extraAmount;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_winner;
    }

    //*************************************************************
    // Life Cycle
    //*************************************************************

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the data here means a recreated view shows no options until loadContest runs
        // again.
        resetState();
    }

    private void resetState() {
        this.selectedIndex = 0;
        this.multi = false;
        this.entry = 0;
        this.contestSize = 0;
        this.prizePool = 0;
        this.winners.clear();
        if (rankAdapter != null) {
            rankAdapter.clearPrizes();
        }
        refreshContests();
    }

    @Override
    public void checkRefresh2() {
        super.checkRefresh2();
    }

    //*************************************************************
    // Views
    //*************************************************************

    @Override
    public void initViews() {
        // View setup - Analytics
        UserApiCalls.reportDot(Dot.OPEN_CHOOSE_WINNING_BREAKUP.getValue(), "", new ResponseObserver(false));

        // Adapters
        this.rankAdapter = new WinnerRankAdapter(getActivity(), new ArrayList<>());

        // Dialogs
        this.breakupDialog = new WinnerDialog(getActivity(), this);

        // Views
        this.rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.rv.setAdapter(this.rankAdapter);
        this.rl_choose.setOnClickListener(this);
        this.btn_create_contest.setOnClickListener(this);
        this.btn_create_contest.setEnabled(true);
        // With no contest loaded, winners is empty and updateViews returns at once, so the texts
        // are filled later by loadContest.
        updateViews();
    }

    //*************************************************************
    // Data
    //*************************************************************

    private void updateViews() {
        // Guards the get calls below: with no options, or an index past the end, nothing is
        // updated.
        if (this.selectedIndex >= this.winners.size()) {
            return;
        }
        if (this.rankAdapter != null) {
            this.rankAdapter.setPrizes(this.winners.get(this.selectedIndex).getBreakups());
        }
        // When the views are not bound, tv_winner_count is null and all the text updates are
        // skipped; the other text views are assumed to be bound together with it.
        if (this.tv_winner_count != null) {
            // For example, a winner count of 5 shows as 5 directly followed by the
            // choose_winner_winners string.
            this.tv_winner_count.setText(this.winners.get(this.selectedIndex).getWinner() + getString(R.string.choose_winner_winners));
            this.tv_recommended.setVisibility(this.selectedIndex == 0 ? View.VISIBLE : View.GONE);
            this.tv_entry.setText(CurrencyFormatter.formatCroreLakh(this.entry));
            this.tv_prize_pool.setText(CurrencyFormatter.formatCroreLakh(this.prizePool));
            this.tv_contest_size.setText(CurrencyFormatter.formatInteger(this.contestSize));
        }
    }

    public void loadContest(WinnerList winnerList) {
        // A null list or null items leaves the current state exactly as it was.
        if (winnerList != null && winnerList.getItems() != null) {
            this.winnerList = winnerList;
            this.selectedIndex = 0;
            this.multi = winnerList.isMulti();
            this.entry = winnerList.getEntry();
            this.contestSize = winnerList.getContestSize();
            this.prizePool = winnerList.getPrizePool();
            this.contestName = winnerList.getContestName();
            this.winners.clear();
            this.winners.addAll(winnerList.getItems());
            // Needs at least one item, because get(0) on an empty list throws here; this is done
            // before updateViews reads the selection.
            this.winners.get(this.selectedIndex).setSelect(1);
            updateViews();
        }
    }

    //*************************************************************
    // Interfaces
    //*************************************************************

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose:
                if (this.breakupDialog != null) {
                    // The dialog receives the live winners list itself, not a copy.
                    this.breakupDialog.setWinners(winners);
                }
                break;
            case R.id.btn_create_contest:
                // Same bounds check as in updateViews, so the button does nothing when no contest
                // is loaded.
                if (this.selectedIndex >= this.winners.size()) {
                    break;
                }
                // showWinners gets the whole WinnerList plus the winner count of the selected
                // option.
                showWinners(this.winnerList, this.winners.get(this.selectedIndex).getWinner());
                break;
        }
    }

    //*************************************************************
    // Interfaces
    //*************************************************************

    @Override
    public void onWinnerClick(int position) {
        // Tapping the option that is already selected skips the update but still dismisses the
        // dialog below.
        if (this.selectedIndex != position) {
            // The old item's flag is cleared before the index moves, and the new item is flagged
            // after it.
            this.winners.get(this.selectedIndex).setSelect(0);
            this.selectedIndex = position;
            this.winners.get(this.selectedIndex).setSelect(1);
            // Unlike updateViews, these calls use the adapter and text views without null checks,
            // so they need the view to be bound.
            this.rankAdapter.setPrizes(this.winners.get(this.selectedIndex).getBreakups());
            this.tv_winner_count.setText(this.winners.get(this.selectedIndex).getWinner() + getString(R.string.choose_winner_winners));
            this.tv_recommended.setVisibility(this.selectedIndex == 0 ? View.VISIBLE : View.GONE);
        }
        if (this.breakupDialog != null) {
            this.breakupDialog.dismiss();
        }
    }
}
