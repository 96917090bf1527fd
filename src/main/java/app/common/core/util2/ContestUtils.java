package app.common.core.util2;

import com.alrara.mydream11.bean.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules for joining a contest with the user's teams of a match: which teams can still join, and
 * whether the balance covers the entry.
 */
public class ContestUtils {

    /**
     * The number of teams that have not joined the contest yet.
     */
    public static int countTeams(List<Team> teams) {
        int count = 0;
        if (teams != null) {
            for (Team team : teams) {
                if (team != null && !team.isJoined()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * The ids of the teams that have not joined the contest yet, in list order.
     */
    public static long[] teamIdsOf(List<Team> teams) {
        List<Long> ids = new ArrayList<>();
        if (teams != null) {
            for (Team team : teams) {
                if (team != null && !team.isJoined()) {
                    ids.add(team.getTeamId());
                }
            }
        }
        long[] result = new long[ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ids.get(i);
        }
        return result;
    }

    /**
     * True when one of the teams has already joined the contest; a single-entry contest then
     * takes no other team.
     */
    public static boolean hasJoinedTeam(List<Team> teams) {
        if (teams != null) {
            for (Team team : teams) {
                if (team != null && team.isJoined()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Balance plus usable bonus covers the amount due: 100 + 25 covers 125.
     */
    public static boolean hasEnoughBalance(double balance, double bonus, double due) {
        return balance + bonus >= due;
    }

    /**
     * The entry each team pays so that a full contest funds the prize pool plus the private-contest
     * tax (AppSettings, percent), rounded up to a whole unit: 1000 over 50 spots at 15% gives 23.
     * A contest without spots gives 0.
     */
    public static double computeEntryFee(int prizePool, int contestSize) {
        if (contestSize <= 0) {
            return 0;
        }
        return Math.ceil(prizePool * (100 + app.config.AppSettings.getPrivateContestTax()) / 100 / contestSize);
    }
}
