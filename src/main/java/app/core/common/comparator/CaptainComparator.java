package app.core.common.comparator;

import com.alrara.mydream11.bean.TeamInfoPlayer;

import java.util.Comparator;

/**
 * Moves the captain to the top (true) or to the bottom (false); the other players keep their
 * order.
 */
public class CaptainComparator implements Comparator<TeamInfoPlayer> {
    public boolean captainFirst;

    public CaptainComparator(boolean captainFirst) {
        this.captainFirst = captainFirst;
    }

    @Override
    public int compare(TeamInfoPlayer o1, TeamInfoPlayer o2) {
        int result = Boolean.compare(o2.isC(), o1.isC());
        return captainFirst ? result : -result;
    }
}
