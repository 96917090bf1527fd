package app.core.common.comparator;

import com.alrara.mydream11.bean.TeamInfoPlayer;

import java.util.Comparator;

/**
 * Orders players by points; true puts the highest first.
 */
public class PointsComparator implements Comparator<TeamInfoPlayer> {
    public boolean desc;

    public PointsComparator(boolean desc) {
        this.desc = desc;
    }

    @Override
    public int compare(TeamInfoPlayer o1, TeamInfoPlayer o2) {
        int result = Double.compare(o1.getPoints(), o2.getPoints());
        return desc ? -result : result;
    }
}
