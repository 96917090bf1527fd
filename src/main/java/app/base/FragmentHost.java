package app.base;

import android.app.Activity;

import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.activity.InviteCodeActivity;
import com.alrara.mydream11.activity.MyContestsActivity;
import com.alrara.mydream11.activity.VisitorPlayerActivity;

import app.util2.UserSession;

/**
 * Reads the match shown by the activity that hosts a contest page. Each host keeps the match in
 * its own fields; an activity that shows no match gives 0 or null.
 */
final class FragmentHost {

    private FragmentHost() {
    }

    static long matchId(Activity activity) {
        if (activity instanceof ContestsActivity) {
            return ContestsActivity.getMatchId();
        } else if (activity instanceof MyContestsActivity) {
            return ((MyContestsActivity) activity).getMatchId();
        } else if (activity instanceof InviteCodeActivity) {
            return ((InviteCodeActivity) activity).getMatchId();
        } else if (activity instanceof VisitorPlayerActivity) {
            // The visitor screen keeps the chosen match id in its contestId field.
            return ((VisitorPlayerActivity) activity).getContestId();
        }
        return 0;
    }

    static long startTime(Activity activity) {
        if (activity instanceof ContestsActivity) {
            return ((ContestsActivity) activity).getStartTime();
        } else if (activity instanceof InviteCodeActivity) {
            return ((InviteCodeActivity) activity).getMatchStartTime();
        } else if (activity instanceof VisitorPlayerActivity) {
            return ((VisitorPlayerActivity) activity).startTime;
        }
        return 0;
    }

    static String leftName(Activity activity) {
        if (activity instanceof ContestsActivity) {
            return ((ContestsActivity) activity).getLeftTeamName();
        } else if (activity instanceof MyContestsActivity) {
            return ((MyContestsActivity) activity).getLeftTeamName();
        } else if (activity instanceof InviteCodeActivity) {
            return ((InviteCodeActivity) activity).getLeftTeamName();
        }
        return null;
    }

    static String rightName(Activity activity) {
        if (activity instanceof ContestsActivity) {
            return ((ContestsActivity) activity).getRightTeamName();
        } else if (activity instanceof MyContestsActivity) {
            return ((MyContestsActivity) activity).rightTeamName;
        } else if (activity instanceof InviteCodeActivity) {
            return ((InviteCodeActivity) activity).getRightTeamName();
        }
        return null;
    }

    static String leftImg(Activity activity) {
        if (activity instanceof ContestsActivity) {
            return ((ContestsActivity) activity).getLeftTeamImg();
        } else if (activity instanceof MyContestsActivity) {
            return ((MyContestsActivity) activity).leftTeamImg;
        } else if (activity instanceof InviteCodeActivity) {
            return ((InviteCodeActivity) activity).getLeftTeamImg();
        } else if (activity instanceof VisitorPlayerActivity && UserSession.getVisitorTeam() != null) {
            return UserSession.getVisitorTeam().getLeftImg();
        }
        return null;
    }

    static String rightImg(Activity activity) {
        if (activity instanceof ContestsActivity) {
            return ((ContestsActivity) activity).getRightTeamImg();
        } else if (activity instanceof MyContestsActivity) {
            return ((MyContestsActivity) activity).rightTeamImg;
        } else if (activity instanceof InviteCodeActivity) {
            return ((InviteCodeActivity) activity).getRightTeamImg();
        } else if (activity instanceof VisitorPlayerActivity && UserSession.getVisitorTeam() != null) {
            return UserSession.getVisitorTeam().getRightImg();
        }
        return null;
    }
}
