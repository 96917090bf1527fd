package app.core.common.comparator;

import com.alrara.mydream11.bean.TeamInfoPlayer;

import java.util.Comparator;

/**
 * Orders players by name, ignoring case; true gives Z to A. A missing name counts as empty.
 */
public class NameComparator implements Comparator<TeamInfoPlayer> {
    public boolean desc;

    public NameComparator(boolean desc) {
        this.desc = desc;
    }

    @Override
    public int compare(TeamInfoPlayer o1, TeamInfoPlayer o2) {
        int result = String.CASE_INSENSITIVE_ORDER.compare(o1.getName() == null ? "" : o1.getName(), o2.getName() == null ? "" : o2.getName());
        return desc ? -result : result;
    }
}
