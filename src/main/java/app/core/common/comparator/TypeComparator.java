package app.core.common.comparator;

import com.alrara.mydream11.bean.TeamInfoPlayer;

import app.util2.DreamTeamUtils;

import java.util.Comparator;

/**
 * Groups players by role in the order WK, BAT, ALL, BOWL; true reverses that order. Collections.sort
 * is stable, so players of one role keep their earlier order.
 */
public class TypeComparator implements Comparator<TeamInfoPlayer> {
    public boolean reverse;

    public TypeComparator(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public int compare(TeamInfoPlayer o1, TeamInfoPlayer o2) {
        int result = Integer.compare(code(o1), code(o2));
        return reverse ? -result : result;
    }

    private static int code(TeamInfoPlayer player) {
        return player.getType() == null ? 0 : DreamTeamUtils.playerTypeToCode(player.getType());
    }
}
