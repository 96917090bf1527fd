/*
 * Static helpers that reshape server beans for display and for requests: they prune banners and
 * bonuses by time, flatten grouped contests into one list with header and trailing flags, and
 * split or merge team members into a left squad and a right squad. Team building runs
 * collectTeamMembers to tag each member with its squad key and left flag, then
 * applyTeamMemberStats to count sides and pick out the captain and vice-captain. The left squad is
 * chosen by a key or team name the caller passes in. markCaptainAndViceCaptain sets the captain
 * and vice-captain flags from a role string, while applyTeamCounts and fillOpInfoPlayers set them
 * from role codes 1 and 2. Many of the methods change the beans they are given in place, and many
 * print and swallow exceptions instead of throwing.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;
import com.google.gson.Gson;
import com.alrara.mydream11.bean.BonusBean;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.ContestTypeList;
import com.alrara.mydream11.bean.InviteBannerBean;
import com.alrara.mydream11.bean.MarqueeBean;
import com.alrara.mydream11.bean.MatchBean;
import com.alrara.mydream11.bean.MatchTeamInfo;
import com.alrara.mydream11.bean.OpInfo;
import com.alrara.mydream11.bean.PlayerBean;
import com.alrara.mydream11.bean.SimpleContestBean;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamBean;
import com.alrara.mydream11.bean.TeamInfoPlayer;
import com.alrara.mydream11.bean.TeamMemberBean;
import com.alrara.mydream11.bean.TeamMemberReqBean;
import com.alrara.mydream11.bean.UpcomingMatchBean;
import app.core.common.comparator.MemberComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Has no fields of its own; every result comes from the arguments, the clock and string resources.
 */
public class DreamTeamUtils {
    /**
     * 不合法的的删除
     */
    public static void removeExpiredBanners(@NonNull List<InviteBannerBean> originList, @NonNull List<MatchBean> matchBeans) {
        // The whole pass is wrapped, so a failure such as a null entry in matchBeans is printed
        // and leaves the list partly filtered instead of throwing.
        try {
            if (originList.size() > 0) {
                Iterator<InviteBannerBean> iterator = originList.iterator();
                // Removal goes through the iterator so the list can shrink during the walk without
                // a ConcurrentModificationException.
                while (iterator.hasNext()) {
                    InviteBannerBean bannerBean = iterator.next();
                    if (bannerBean == null) {
                        iterator.remove();
                        continue;
                    } else {
                        // Only type 1 banners are tied to a match, and one survives only if a
                        // match with the same id starts later than now in epoch seconds. Example:
                        // banner for match 7, match 7 starts at 1000, now is 900, so the banner
                        // stays and takes start time 1000; at now 1000 it is removed.
                        if (bannerBean.getType() == 1) {
                            boolean hasCard = false;
                            for (MatchBean matchBean : matchBeans) {
                                if (bannerBean.getMatchId() == matchBean.getMatchId()) {
                                    if (matchBean.getStartTime() > System.currentTimeMillis() / 1000) {
                                        // The copied start time is what the check after the loop
                                        // reads.
                                        bannerBean.setStartTime(matchBean.getStartTime());
                                        hasCard = true;
                                        // The first future match with this id wins; later ones
                                        // with the same id are not examined.
                                        break;
                                    }
                                }
                            }
                            if (!hasCard) {
                                iterator.remove();
                                continue;
                            }
                        }
                    }
                    // For banners of other types this check never removes anything, since it needs
                    // type 1.
                    if (bannerBean == null || (bannerBean.getType() == 1 && bannerBean.getStartTime() <= System.currentTimeMillis() / 1000)) {
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 整理队伍
     */
    public static ArrayList<TeamBean> buildTeamBeans(@Nullable List<Team> mTeams) {
        // Returns null, not an empty list, when the input is null or empty, so callers must check
        // for null.
        if (mTeams != null && mTeams.size() > 0) {
            ArrayList<TeamBean> teams = new ArrayList<>();
            // Declared outside the loop, so a team without squad A keeps the key set by an earlier
            // team.
            String team_one = "";
            for (Team one : mTeams) {
                if (one.getTeam_member() != null && one.getTeam_member().getA() != null) {
                    // The left team name is the key of squad A.
                    team_one = one.getTeam_member().getA().getKey();
                }
                TeamBean item = new TeamBean();
                item.setTeamId(one.getTeamId());
                item.setTeamName(one.getTeamName());
                item.setAlreadyJoin(one.isJoined() ? 1 : 0);
                item.setLeftTeamName(team_one);
                // Squad A players come first with left flag 1, then squad B players with 0, each
                // tagged with its squad key.
                ArrayList<TeamMemberBean> members = collectTeamMembers(one.getTeam_member());
                item.setMembers(members);
                teams.add(item);
                // Must run after setLeftTeamName, because the stats compare each member's key with
                // the left name to find the right team name.
                applyTeamMemberStats(item, members);
            }
            return teams;
        }
        return null;
    }

    /**
     * 分整理队伍分类
     */
    public static ArrayList<TeamBean> buildSortedTeamBeans(@Nullable List<Team> mTeams) {
        // Builds teams as buildTeamBeans does, but teams already joined move to the end while each
        // group keeps input order. Example: T1 joined, T2, T3 joined gives T2, T1, T3. Null or
        // empty input gives null.
        if (mTeams != null && mTeams.size() > 0) {
            ArrayList<TeamBean> teams = new ArrayList<>();
            ArrayList<TeamBean> joined_teams = new ArrayList<>();
            String team_one = "";
            for (Team one : mTeams) {
                if (one.getTeam_member() != null && one.getTeam_member().getA() != null) {
                    team_one = one.getTeam_member().getA().getKey();
                }
                TeamBean item = new TeamBean();
                item.setTeamId(one.getTeamId());
                item.setTeamName(one.getTeamName());
                item.setAlreadyJoin(one.isJoined() ? 1 : 0);
                item.setLeftTeamName(team_one);
                ArrayList<TeamMemberBean> members = collectTeamMembers(one.getTeam_member());
                item.setMembers(members);
                if (one.isJoined()) {
                    joined_teams.add(item);
                } else {
                    teams.add(item);
                }
                applyTeamMemberStats(item, members);
            }
            if (joined_teams.size() > 0) {
                teams.addAll(joined_teams);
            }
            return teams;
        }
        return null;
    }

    /**
     * 从请求中整理出来的列表组合起来
     */
    public static Team.TeamMember groupTeamMembers(@Nullable List<TeamMemberBean> dwsquad) {
        // Reverses collectTeamMembers: members with left flag 1 go to squad A and all others to
        // squad B. Each squad's key becomes the team_key of the last member added to it. A null
        // list gives null; an empty list gives two empty squads with no key set.
        if (dwsquad != null) {
            Team.TeamMember teamMember = new Team.TeamMember();
            Team.TeamMemberInner firstSquad = new Team.TeamMemberInner();
            firstSquad.setPlayers(new ArrayList<>());
            Team.TeamMemberInner secondSquad = new Team.TeamMemberInner();
            secondSquad.setPlayers(new ArrayList<>());
            teamMember.setA(firstSquad);
            teamMember.setB(secondSquad);
            for (TeamMemberBean dw : dwsquad) {
                if (dw.getIsLeftTeam() == 1) {
                    firstSquad.getPlayers().add(dw);
                    firstSquad.setKey(dw.getTeam_key());
                } else {
                    secondSquad.getPlayers().add(dw);
                    secondSquad.setKey(dw.getTeam_key());
                }
            }
            // Each squad is reordered by MemberComparator after grouping, so input order does not
            // carry through.
            Collections.sort(firstSquad.getPlayers(), new MemberComparator());
            Collections.sort(secondSquad.getPlayers(), new MemberComparator());
            return teamMember;
        }
        return null;
    }

    /**
     * 根据 dreamTeamRole 标记队长和副队长
     */
    public static List<TeamInfoPlayer> markCaptainAndViceCaptain(@Nullable List<TeamInfoPlayer> players) {
        try {
            if (players != null) {
                for (TeamInfoPlayer player : players) {
                    // Matching ignores case, so "c" and "vc" count too; any other role, or null,
                    // clears both flags. The same list is returned.
                    player.setVc("VC".equalsIgnoreCase(player.getDreamTeamRole()));
                    player.setC("C".equalsIgnoreCase(player.getDreamTeamRole()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return players;
    }

    /**
     * 设置winners 的 rank field
     */
    public static void assignWinnerRanks(@Nullable List<MarqueeBean> originWinners) {
        // Ranks restart at 1 for each marquee entry and follow list position: winners x, y, z get
        // ranks 1, 2, 3.
        if (originWinners != null) {
            try {
                for (MarqueeBean winner : originWinners) {
                    if (winner.getWinners() != null) {
                        for (int i = 0; i < winner.getWinners().size(); i++) {
                            winner.getWinners().get(i).setRank(1 + i);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 转换为请求成员列表
     */
    public static ArrayList<TeamMemberReqBean> toTeamMemberRequests(@NonNull List<TeamInfoPlayer> mPlayers) {
        // Created before the loop, so a failure part way still returns the requests built so far.
        ArrayList<TeamMemberReqBean> member = new ArrayList<>();
        try {
            for (TeamInfoPlayer boo : mPlayers) {
                TeamMemberReqBean one = new TeamMemberReqBean();
                // Captain gives role 1 and takes precedence over vice-captain, which gives 2; a
                // player with neither flag keeps whatever role TeamMemberReqBean starts with.
                if (boo.isC()) {
                    one.setRole(1);
                } else if (boo.isVc()) {
                    one.setRole(2);
                }
                one.setType(playerTypeToCode(boo.getType()));
                one.setPlayerId(boo.getId());
                one.setTeamId(boo.getTeamId());
                member.add(one);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return member;
    }

    /**
     * 过滤奖金：keepValid 为 true 时保留未过期且未使用的，否则保留过期或已使用的
     */
    public static void filterBonuses(boolean keepValid, @Nullable List<BonusBean> bonuses) {
        // Both dates are turned into seconds and stored on the item, then the deadline is compared
        // with the current time in seconds. Example: deadline 500, now 400, status 1: keepValid
        // true keeps it, keepValid false removes it.
        if (bonuses != null) {
            Iterator<BonusBean> iterator = bonuses.iterator();
            while (iterator.hasNext()) {
                BonusBean item = iterator.next();
                // Divided by 1000 to match the seconds scale of System.currentTimeMillis() / 1000
                // below.
                item.setDeadSecondTime(DateTimeUtils.parseDateTime(item.getDeadAt()) / 1000);
                // usedAt is parsed only when present; its seconds value is stored but the filter
                // does not read it.
                if (!TextUtils.isEmpty(item.getUsedAt())) {
                    item.setUsedSecondTime(DateTimeUtils.parseDateTime(item.getUsedAt()) / 1000);
                }
                if (keepValid) {
                    if (item.getDeadSecondTime() < System.currentTimeMillis() / 1000) {
                        iterator.remove();
                    } else if (item.getStatus() == 2) {
                        iterator.remove();
                    }
                } else {
                    // This is the negation of the keepValid test, so the two modes keep disjoint
                    // parts of the same list.
                    if (item.getDeadSecondTime() >= System.currentTimeMillis() / 1000 && item.getStatus() != 2) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * @param leftTeam 左
     * @param players  源列表
     * @param info     目标列表
     */
    public static void fillOpInfoPlayers(@Nullable String leftTeam, @Nullable List<TeamInfoPlayer> players, @Nullable final OpInfo info) {
        try {
            // A null left name becomes empty so equalsIgnoreCase below cannot throw; a player then
            // counts as left only if its team name is empty.
            if (leftTeam == null) {
                leftTeam = "";
            }
            // Returns before touching info when any input is missing, so info's player list stays
            // as it was.
            if (players == null || info == null || info.getMembers() == null) {
                return;
            }
            // The player list is replaced, not appended to, on each call.
            info.setPlayers(new ArrayList<>());
            Gson gson = new Gson();
            // Output follows the order of players, not of info's members; a player matched by two
            // member entries is added twice.
            for (TeamInfoPlayer one : players) {
                for (TeamMemberReqBean two : info.getMembers()) {
                    if (two.getPlayerId() == one.getId()) {
                        // The Gson round trip makes a separate copy, so the side and role set here
                        // leave the source players unchanged.
                        TeamInfoPlayer dto = gson.fromJson(gson.toJson(one), TeamInfoPlayer.class);
                        dto.setLeftTeam(leftTeam.equalsIgnoreCase(dto.getTeamName()));
                        dto.setRole(two.getRole());
                        // Role 1 sets the captain flag, role 2 the vice-captain flag, and any
                        // other role clears both.
                        if (dto.getRole() == 1) {
                            dto.setC(true);
                        } else {
                            dto.setC(false);
                        }
                        if (dto.getRole() == 2) {
                            dto.setVc(true);
                        } else {
                            dto.setVc(false);
                        }
                        info.getPlayers().add(dto);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 已加入队伍数为0时用队伍列表的大小填充
     */
    public static List<ContestBean> fillJoinedTeamNums(@Nullable List<ContestBean> mContests) {
        // Only a count of 0 is replaced, and only when a team list exists: count 0 with 3 teams
        // becomes 3, count 5 stays 5. The same list is returned.
        if (mContests != null) {
            try {
                for (ContestBean one : mContests) {
                    if (one.getTeams() != null) {
                        if (one.getJoinedTeamNum() == 0) {
                            one.setJoinedTeamNum(one.getTeams().size());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mContests;
    }

    /**
     * 填充每个队伍的球员、队长、副队长及各类人数，并排序
     */
    public static List<Team> applyTeamCounts(@Nullable String cs, @Nullable List<Team> mTeams, @Nullable List<TeamInfoPlayer> mMatches, boolean sortByJoined) {
        // All three arguments must be non-null; otherwise the list is returned untouched and
        // unsorted.
        if (cs != null && mTeams != null && mMatches != null) {
            try {
                Gson gson = new Gson();
                for (Team one : mTeams) {
                    // Teams that are null or have no members are skipped and keep their earlier
                    // counts.
                    if (one != null && one.getMembers() != null) {
                        List<TeamInfoPlayer> players = new ArrayList<>();
                        one.setPlayers(players);
                        int leftCount = 0, rightCount = 0;
                        int wk = 0, bat = 0, ar = 0, bowl = 0;
                        for (TeamMemberReqBean two : one.getMembers()) {
                            for (TeamInfoPlayer thr : mMatches) {
                                // Each member takes only the first player with its id, because of
                                // the break below. It is copied through Gson so the role and flags
                                // set here stay on this team.
                                if (two.getPlayerId() == thr.getId()) {
                                    TeamInfoPlayer dto = gson.fromJson(gson.toJson(thr), TeamInfoPlayer.class);
                                    players.add(dto);
                                    dto.setRole(two.getRole());
                                    // Role 1 makes the copy captain, role 2 vice-captain, other
                                    // roles neither; if two members share a role, the later one
                                    // stays as cBean or vcBean.
                                    switch (two.getRole()) {
                                        case 1:
                                            dto.setC(true);
                                            one.setcBean(dto);
                                            break;
                                        case 2:
                                            dto.setVc(true);
                                            one.setVcBean(dto);
                                            break;
                                    }
                                    // The side comes from comparing the team name with cs,
                                    // ignoring case.
                                    if (cs.equalsIgnoreCase(dto.getTeamName())) {
                                        dto.setLeftTeam(true);
                                        leftCount++;
                                    } else {
                                        rightCount++;
                                    }
                                    // Types other than these four add to no count; a null type
                                    // throws and ends in the catch.
                                    switch (dto.getType()) {
                                        case "BOWL":
                                            bowl++;
                                            break;
                                        case "WK":
                                            wk++;
                                            break;
                                        case "BAT":
                                            bat++;
                                            break;
                                        case "ALL":
                                            ar++;
                                            break;
                                    }
                                    break;
                                }
                            }
                        }
                        one.setLeftCount(leftCount);
                        one.setRightCount(rightCount);
                        one.setWkCount(wk);
                        one.setBatCount(bat);
                        one.setArCount(ar);
                        one.setBowlCount(bowl);
                    }
                }
                // Teams not joined sort before joined ones, and Collections.sort is stable, so
                // order within each group is kept.
                if (sortByJoined) {
                    Collections.sort(mTeams, new Comparator<Team>() {
                        @Override
                        public int compare(Team o1, Team o2) {
                            return (o1.isJoined() ? 1 : 0) - (o2.isJoined() ? 1 : 0);
                        }
                    });
                } else {
                    // Otherwise teams go in ascending team id.
                    Collections.sort(mTeams, new Comparator<Team>() {
                        @Override
                        public int compare(Team o1, Team o2) {
                            return (int) (o1.getTeamId() - o2.getTeamId());
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The list is sorted in place and also returned.
        return mTeams;
    }

    /**
     * @param cs          相比左
     * @param mMatchTeams 玩家
     */
    public static List<TeamInfoPlayer> markLeftTeamPlayers(@Nullable String cs, @Nullable List<TeamInfoPlayer> mMatchTeams) {
        try {
            if (cs == null) {
                cs = "";
            }
            if (mMatchTeams != null) {
                for (TeamInfoPlayer one : mMatchTeams) {
                    // Every player's left flag is set or cleared, so flags from an earlier call
                    // are overwritten.
                    one.setLeftTeam(cs.equalsIgnoreCase(one.getTeamName()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mMatchTeams;
    }

    /**
     * 转换成码
     */
    public static int playerTypeToCode(@NonNull String des) {
        // BAT maps to 1, ALL to 2, BOWL to 3 and WK to 0. The default label shares WK's case, so
        // any other string also gives 0; a null string throws NullPointerException.
        switch (des) {
            case "BAT":
                return 1;
            case "BOWL":
                return 3;
            case "ALL":
                return 2;
            default:
            case "WK":
                return 0;
        }
    }

    /**
     * 提取列表
     */
    public static ArrayList<MatchBean> extractMatches(@Nullable UpcomingMatchBean mMatches, boolean isLimit) {
        // Always returns a new list, empty when there are no matches.
        ArrayList<MatchBean> beans = new ArrayList<>();
        if (mMatches != null && mMatches.getMatches() != null) {
            // With isLimit the match beans themselves are marked open, so the change is also seen
            // through the source object.
            if (isLimit) {
                for (MatchBean one : mMatches.getMatches()) {
                    one.setOpen(true);
                }
            }
            beans.addAll(mMatches.getMatches());
        }
        return beans;
    }

    /**
     * 展开为比赛列表
     */
    public static ArrayList<ContestBean> flattenSimpleContests(@Nullable SimpleContestBean simpleContest) {
        // Contests of each group are added in order. The first gets the title flag, the last gets
        // the group's more value, and all get the group's type fields. Example: group X, Y, Z
        // makes X titled and Z carry more; a one-contest group puts both on the same item.
        ArrayList<ContestBean> mContests = new ArrayList<>();
        if (simpleContest != null && simpleContest.getSimpleContests() != null) {
            for (SimpleContestBean.TypeContestBean one : simpleContest.getSimpleContests()) {
                if (one.getContests() != null) {
                    for (int i = 0; i < one.getContests().size(); i++) {
                        ContestBean two = one.getContests().get(i);
                        if (i == 0) {
                            two.setHasTitle(true);
                        }
                        two.setTypeDes(one.getDes());
                        two.setTypeName(one.getName());
                        two.setType(one.getType());
                        if (i == one.getContests().size() - 1) {
                            two.setMore(one.getMore());
                        }
                        mContests.add(two);
                    }
                }
            }
        }
        return mContests;
    }

    /**
     * 类型列表
     * 展开为比赛列表
     */
    public static ArrayList<ContestBean> flattenContestTypes(@Nullable ContestTypeList mMatchContests) {
        // Flattens the same way as flattenSimpleContests, reading groups from the contest type
        // list.
        ArrayList<ContestBean> mContests = new ArrayList<>();
        if (mMatchContests != null && mMatchContests.getContestTypes() != null) {
            for (SimpleContestBean.TypeContestBean one : mMatchContests.getContestTypes()) {
                if (one.getContests() != null) {
                    for (int i = 0; i < one.getContests().size(); i++) {
                        ContestBean oneInner = one.getContests().get(i);
                        if (i == 0) {
                            oneInner.setHasTitle(true);
                        }
                        oneInner.setTypeDes(one.getDes());
                        oneInner.setTypeName(one.getName());
                        oneInner.setType(one.getType());
                        if (i == one.getContests().size() - 1) {
                            oneInner.setMore(one.getMore());
                        }
                        mContests.add(oneInner);
                    }
                }
            }
        }
        return mContests;
    }

    /**
     * 显示列表
     * 这里计算出哪个队列在前面
     */
    public static ArrayList<TeamMemberBean> getOrderedTeamMembers(@Nullable MatchTeamInfo team, String cs) {
        // The squad whose key equals cs is listed first as left. If A's key does not match, B is
        // taken as left even when B's key does not match either. Both squads must exist, or the
        // list stays empty. Members are retagged in place.
        ArrayList<TeamMemberBean> membersInOrder = new ArrayList<>();
        if (cs != null && team != null && team.getTeams() != null && team.getTeams().getTeam_member() != null) {
            Team.TeamMember teamMember = team.getTeams().getTeam_member();
            if (teamMember.getA() != null && teamMember.getB() != null) {
                Team.TeamMemberInner l, r;
                // This comparison is case-sensitive, unlike the team-name checks in the other
                // methods.
                if (cs.equals(teamMember.getA().getKey())) {
                    l = teamMember.getA();
                    r = teamMember.getB();
                } else {
                    l = teamMember.getB();
                    r = teamMember.getA();
                }
                if (l.getPlayers() != null) {
                    for (TeamMemberBean one : l.getPlayers()) {
                        one.setTeam_key(l.getKey());
                        one.setIsLeftTeam(1);
                        membersInOrder.add(one);
                    }
                }
                if (r.getPlayers() != null) {
                    for (TeamMemberBean two : r.getPlayers()) {
                        two.setTeam_key(r.getKey());
                        two.setIsLeftTeam(0);
                        membersInOrder.add(two);
                    }
                }
            }
        }
        return membersInOrder;
    }

    /**
     * 提取成员
     */
    public static ArrayList<TeamMemberBean> collectTeamMembers(@Nullable Team.TeamMember teamMember) {
        // Squad A is always left and B right here, with no key comparison; if either squad is
        // missing the list is empty.
        ArrayList<TeamMemberBean> members = new ArrayList<>();
        if (teamMember != null && teamMember.getA() != null && teamMember.getB() != null) {
            Team.TeamMemberInner l, r;
            l = teamMember.getA();
            r = teamMember.getB();
            if (l.getPlayers() != null) {
                for (TeamMemberBean one : l.getPlayers()) {
                    one.setTeam_key(l.getKey());
                    one.setIsLeftTeam(1);
                    members.add(one);
                }
            }
            if (r.getPlayers() != null) {
                for (TeamMemberBean two : r.getPlayers()) {
                    two.setTeam_key(r.getKey());
                    two.setIsLeftTeam(0);
                    members.add(two);
                }
            }
        }
        return members;
    }

    /**
     * 整理成员资格状态
     */
    public static void applyTeamMemberStats(TeamBean item, ArrayList<TeamMemberBean> members) {
        // Sides are counted from each member's left flag, while the right team name becomes the
        // last team_key differing from the left name. Example: flags 1, 1, 0 give left 2, right 1.
        // Role-type counts are reset to zero, not counted.
        if (item != null && members != null) {
            int leftCount = 0, rightCount = 0;
            for (TeamMemberBean one : members) {
                // Needs a non-null left team name, as the two builders set it, or this throws.
                if (!item.getLeftTeamName().equals(one.getTeam_key())) {
                    item.setRightTeamName(one.getTeam_key());
                }
                if (one.getIsLeftTeam() == 1) {
                    leftCount++;
                } else {
                    rightCount++;
                }
                // If several members carry the same flag, the last one wins.
                if (one.isC()) {
                    item.setcBean(one);
                }
                if (one.isVc()) {
                    item.setVcBean(one);
                }
            }
            item.setLeftCount(leftCount);
            item.setRightCount(rightCount);
            item.setWkCount(0);
            item.setBatCount(0);
            item.setArCount(0);
            item.setBowlCount(0);
        }
    }

    /**
     * 构建每个事件显示
     */
    public static ArrayList<PlayerBean.Event> buildPlayerEvents(Context context, @Nullable List<List<Double>> eventLists) {
        // Each row is read as event id, value and points at positions 0, 1 and 2. On a failure,
        // such as a null outer list or a row shorter than three, the error is printed and the
        // events built so far are returned.
        ArrayList<PlayerBean.Event> mEvents = new ArrayList<>();
        try {
            for (List<Double> one : eventLists) {
                PlayerBean.Event eventItem = new PlayerBean.Event();
                eventItem.setPoints(one.get(2));
                eventItem.setEvent(getEventName(context, one.get(0)));
                eventItem.setAct(getEventAction(context, one.get(0), one.get(1)));
                mEvents.add(eventItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mEvents;
    }

    /**
     * 获取显示内容
     */
    public static String getEventAction(Context context, double id, double playing) {
        // Events 1 and 8 show a yes or no text, no when the value is 0; other events show the
        // value through CurrencyFormatter.formatDecimal. Example: id 1 with value 0 gives the no
        // text; id 3 with 2.5 gives 2.5 formatted.
        if (id == 1 || id == 8) {
            return context.getString(playing == 0 ? R.string.player_act_no : R.string.player_act_yes);
        }
        return CurrencyFormatter.formatDecimal(playing);
    }

    /**
     * 事件名称
     */
    public static String getEventName(Context context, double id) {
        // The double id is truncated to int, so 3.9 reads as 3; ids outside 1 to 16 give an empty
        // string.
        switch ((int) id) {
            case 1:
                return context.getString(R.string.player_event_1);
            case 2:
                return context.getString(R.string.player_event_2);
            case 3:
                return context.getString(R.string.player_event_3);
            case 4:
                return context.getString(R.string.player_event_4);
            case 5:
                return context.getString(R.string.player_event_5);
            case 6:
                return context.getString(R.string.player_event_6);
            case 7:
                return context.getString(R.string.player_event_7);
            case 8:
                return context.getString(R.string.player_event_8);
            case 9:
                return context.getString(R.string.player_event_9);
            case 10:
                return context.getString(R.string.player_event_10);
            case 11:
                return context.getString(R.string.player_event_11);
            case 12:
                return context.getString(R.string.player_event_12);
            case 13:
                return context.getString(R.string.player_event_13);
            case 14:
                return context.getString(R.string.player_event_14);
            case 15:
                return context.getString(R.string.player_event_15);
            case 16:
                return context.getString(R.string.player_event_15);
        }
        return "";
    }
}
