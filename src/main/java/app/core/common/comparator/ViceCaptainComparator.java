package app.core.common.comparator;

import com.alrara.mydream11.bean.TeamInfoPlayer;

import java.util.Comparator;

/**
 * Moves the vice-captain to the top (true) or to the bottom (false); the other players keep their
 * order.
 */
public class ViceCaptainComparator implements Comparator<TeamInfoPlayer> {
    public boolean viceCaptainFirst;

    public ViceCaptainComparator(boolean viceCaptainFirst) {
        this.viceCaptainFirst = viceCaptainFirst;
    }

    @Override
    public int compare(TeamInfoPlayer o1, TeamInfoPlayer o2) {
        int result = Boolean.compare(o2.isVc(), o1.isVc());
        return viceCaptainFirst ? result : -result;
    }
}
