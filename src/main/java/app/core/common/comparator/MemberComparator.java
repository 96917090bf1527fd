package app.core.common.comparator;

import com.alrara.mydream11.bean.TeamMemberBean;

import java.util.Comparator;

/**
 * Puts a squad's captain first and its vice-captain second; the other members keep their order.
 */
public class MemberComparator implements Comparator<TeamMemberBean> {

    @Override
    public int compare(TeamMemberBean o1, TeamMemberBean o2) {
        return Integer.compare(rank(o1), rank(o2));
    }

    private static int rank(TeamMemberBean member) {
        if (member.isC()) {
            return 0;
        }
        return member.isVc() ? 1 : 2;
    }
}
