/*
 * Saves and loads a match's team list and an op entry per user in DataCache, keyed by prefix,
 * match id and user id. resolveOpInfo ties them together: when the op has no team id, it finds the
 * saved team that contains all of the op's members and stores that team's id back.
 */
package app.cache;

import com.alrara.mydream11.bean.OpInfo;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamList;
import com.alrara.mydream11.bean.TeamMemberReqBean;

import app.util2.UserSession;

public class TeamCache {
    public static final String TEAM_KEY = "myteam";
    public static final String OP_KEY = "op";

    public static void saveTeamList(long matchId, TeamList teamList) {
        DataCache.getInstance().putObject(TEAM_KEY + matchId + UserSession.getUserId(), teamList);
    }

    public static void saveOpInfo(long matchId, OpInfo opInfo) {
        DataCache.getInstance().putObject(OP_KEY + matchId + UserSession.getUserId(), opInfo);
    }

    /**
     * Any failure, including a cast error, is swallowed and null is returned.
     */
    public static TeamList getTeamList(long matchId) {
        try {
            return (TeamList)DataCache.getInstance().getObject(TEAM_KEY + matchId + UserSession.getUserId(), TeamList.class);
        } catch (Exception e) {
        }
        return null;
    }

    public static OpInfo getOpInfo(long matchId) {
        try {
            return (OpInfo)DataCache.getInstance().getObject(OP_KEY + matchId + UserSession.getUserId(), OpInfo.class);
        } catch (Exception e) {
        }
        return null;
    }

    public static void clearTeamList(long matchId) {
        try {
            DataCache.getInstance().remove(TEAM_KEY + matchId + UserSession.getUserId());
        } catch (Exception e) {
        }
    }

    public static void clearOpInfo(long matchId) {
        try {
            DataCache.getInstance().remove(OP_KEY + matchId + UserSession.getUserId());
        } catch (Exception e) {
        }
    }

    public static OpInfo resolveOpInfo(long matchId) {
        OpInfo op = getOpInfo(matchId);
        // No stored op, or one without a member list, gives null.
        if (op == null || op.getMembers() == null)
            return null;

        try {
            // A team id of 0 marks an op not yet linked to a team; any other id is returned as
            // stored.
            if (op.getTeamId() == 0) {
                TeamList teamList = getTeamList(matchId);
                if (teamList != null && teamList.getTeams() != null) {
                    boolean found = false;
                    for (Team team : teamList.getTeams()) {
                        if (team.getMembers() == null)
                            continue;

                        // A team matches when every op member appears in it with the same player
                        // id and role; extra team members are allowed. Example: op {(5, r1), (9,
                        // r2)} skips a team holding (5, r1) and (9, r3) and takes one holding both
                        // pairs.
                        boolean matched = true;
                        for (TeamMemberReqBean m1 : op.getMembers()) {
                            found = false;
                            for (TeamMemberReqBean m2 : team.getMembers()) {
                                if (m1.getPlayerId() == m2.getPlayerId() && m1.getRole() == m2.getRole()) {
                                    found = true;
                                    break;
                                }
                            }

                            if (!found) {
                                matched = false;
                                break;
                            }
                        }
                        // The first matching team wins; its id is written into op and persisted,
                        // so later calls skip the search.
                        if (matched) {
                            op.setTeamId(team.getTeamId());
                            saveOpInfo(matchId, op);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // May still carry team id 0 when no team matched.
        return op;
    }
}
