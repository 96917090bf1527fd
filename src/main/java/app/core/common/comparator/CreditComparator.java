package app.core.common.comparator;

import com.alrara.mydream11.bean.TeamInfoPlayer;

import java.util.Comparator;

/**
 * Orders players by credits; true puts the highest first.
 */
public class CreditComparator implements Comparator<TeamInfoPlayer> {
    public boolean desc;

    public CreditComparator(boolean desc) {
        this.desc = desc;
    }

    @Override
    public int compare(TeamInfoPlayer o1, TeamInfoPlayer o2) {
        int result = Double.compare(o1.getCredits(), o2.getCredits());
        return desc ? -result : result;
    }
}
