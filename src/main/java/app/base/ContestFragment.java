package app.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.activity.VisitorPlayerActivity;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.WinnerList;

/**
 * Base of the pages stacked inside a host activity (contests, balance, coupons, verification).
 * checkRefresh2() loads the page: it runs once after initViews, and the host calls it again when
 * the page is shown after the one above it closes. The getters read the match the host shows,
 * and the show* methods hand a choice back to the host.
 */
public abstract class ContestFragment extends BaseFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkRefresh2();
    }

    public void checkRefresh2() {
    }

    /**
     * The id of the match shown by the host, or 0 on a host without a match.
     */
    public long getContestId3() {
        return FragmentHost.matchId(getActivity());
    }

    /**
     * Match start time in seconds.
     */
    public long getStartTime() {
        return FragmentHost.startTime(getActivity());
    }

    public String getLeftName() {
        return FragmentHost.leftName(getActivity());
    }

    public String getRightName() {
        return FragmentHost.rightName(getActivity());
    }

    public String getLeftImg() {
        return FragmentHost.leftImg(getActivity());
    }

    public String getRightImg() {
        return FragmentHost.rightImg(getActivity());
    }

    /**
     * Starts the join check for the contest on the host.
     */
    public void showContest(ContestBean contestBean) {
        if (getActivity() instanceof ContestsActivity) {
            ((ContestsActivity) getActivity()).checkContestJoin(contestBean);
        } else if (getActivity() instanceof VisitorPlayerActivity) {
            ((VisitorPlayerActivity) getActivity()).checkContest(contestBean);
        }
    }

    /**
     * Starts the host's winner flow for the chosen winner count of the list.
     */
    public void showWinners(WinnerList winnerList, int winner) {
        if (getActivity() instanceof ContestsActivity) {
            ((ContestsActivity) getActivity()).startWinnerFlow(winnerList, winner);
        }
    }

    /**
     * Drops the winner list the host keeps for the contest being made.
     */
    public void refreshContests() {
        if (getActivity() instanceof ContestsActivity) {
            ((ContestsActivity) getActivity()).clearWinnerList();
        }
    }
}
