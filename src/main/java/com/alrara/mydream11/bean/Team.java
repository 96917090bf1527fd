package com.alrara.mydream11.bean;

import java.util.List;

/**
 * A team a user made for a match. members is what the server stores (player id and role),
 * team_member the same players grouped by side; players, cBean, vcBean and the counts are filled on
 * the client from the match squad. check marks the team in a picker.
 */
public class Team {

    public long teamId;

    public String teamName;

    public boolean joined;

    public boolean check;

    public List<TeamMemberReqBean> members;

    public TeamMember team_member;

    public List<TeamInfoPlayer> players;

    public TeamInfoPlayer cBean;

    public TeamInfoPlayer vcBean;

    public int leftCount;

    public int rightCount;

    public int wkCount;

    public int batCount;

    public int arCount;

    public int bowlCount;

    public long getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public boolean isJoined() {
        return joined;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<TeamMemberReqBean> getMembers() {
        return members;
    }

    public TeamMember getTeam_member() {
        return team_member;
    }

    public List<TeamInfoPlayer> getPlayers() {
        return players;
    }

    public void setPlayers(List<TeamInfoPlayer> players) {
        this.players = players;
    }

    public TeamInfoPlayer getcBean() {
        return cBean;
    }

    public void setcBean(TeamInfoPlayer cBean) {
        this.cBean = cBean;
    }

    public TeamInfoPlayer getVcBean() {
        return vcBean;
    }

    public void setVcBean(TeamInfoPlayer vcBean) {
        this.vcBean = vcBean;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public int getWkCount() {
        return wkCount;
    }

    public void setWkCount(int wkCount) {
        this.wkCount = wkCount;
    }

    public int getBatCount() {
        return batCount;
    }

    public void setBatCount(int batCount) {
        this.batCount = batCount;
    }

    public int getArCount() {
        return arCount;
    }

    public void setArCount(int arCount) {
        this.arCount = arCount;
    }

    public int getBowlCount() {
        return bowlCount;
    }

    public void setBowlCount(int bowlCount) {
        this.bowlCount = bowlCount;
    }

    /**
     * The players of the team by side: a is the left team, b the right one.
     */
    public static class TeamMember {
        public TeamMemberInner a;
        public TeamMemberInner b;

        public TeamMemberInner getA() {
            return a;
        }

        public void setA(TeamMemberInner a) {
            this.a = a;
        }

        public TeamMemberInner getB() {
            return b;
        }

        public void setB(TeamMemberInner b) {
            this.b = b;
        }
    }

    /**
     * The players of one side; key is the side's team key.
     */
    public static class TeamMemberInner {
        public String key;
        public List<TeamMemberBean> players;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public List<TeamMemberBean> getPlayers() {
            return players;
        }

        public void setPlayers(List<TeamMemberBean> players) {
            this.players = players;
        }
    }
}
