package app.base;

import com.alrara.mydream11.activity.InviteCodeActivity;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.PrivateContest;

/**
 * Base of the two pages of the invite-code screen. checkRefresh5() runs each time the page is
 * shown again after being hidden; the other methods hand the user's choice to InviteCodeActivity.
 */
public abstract class InviteCodeFragment extends BaseFragment {

    public void checkRefresh5() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null) {
            checkRefresh5();
        }
    }

    /**
     * True opens the team selection page over the main page, false goes back to the main page.
     */
    public void setLoading(boolean showSelectTeams) {
        if (getActivity() instanceof InviteCodeActivity) {
            ((InviteCodeActivity) getActivity()).switchFragment(showSelectTeams);
        }
    }

    /**
     * Joins the contest with the chosen teams.
     */
    public void showContests(long[] teamIds, ContestBean contestBean) {
        if (getActivity() instanceof InviteCodeActivity) {
            ((InviteCodeActivity) getActivity()).joinWithBean(teamIds, contestBean);
        }
    }

    /**
     * Starts the join of the contest found for the entered code.
     */
    public void showPrivateContest(PrivateContest contest) {
        if (getActivity() instanceof InviteCodeActivity) {
            ((InviteCodeActivity) getActivity()).onJoinClick(contest);
        }
    }
}
