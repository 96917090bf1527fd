package com.alrara.mydream11.bean;

import java.util.ArrayList;

/**
 * A user team as a list row: its members, how many come from each side and who are captain and
 * vice-captain. Built on the client.
 */
public class TeamBean {

    public long teamId;

    public String teamName;

    public int alreadyJoin;

    public String leftTeamName;

    public String rightTeamName;

    public ArrayList<TeamMemberBean> members;

    public int leftCount;

    public int rightCount;

    public int wkCount;

    public int batCount;

    public int arCount;

    public int bowlCount;

    public TeamMemberBean cBean;

    public TeamMemberBean vcBean;

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setAlreadyJoin(int alreadyJoin) {
        this.alreadyJoin = alreadyJoin;
    }

    public String getLeftTeamName() {
        return leftTeamName;
    }

    public void setLeftTeamName(String leftTeamName) {
        this.leftTeamName = leftTeamName;
    }

    public void setRightTeamName(String rightTeamName) {
        this.rightTeamName = rightTeamName;
    }

    public void setMembers(ArrayList<TeamMemberBean> members) {
        this.members = members;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public void setWkCount(int wkCount) {
        this.wkCount = wkCount;
    }

    public void setBatCount(int batCount) {
        this.batCount = batCount;
    }

    public void setArCount(int arCount) {
        this.arCount = arCount;
    }

    public void setBowlCount(int bowlCount) {
        this.bowlCount = bowlCount;
    }

    public void setcBean(TeamMemberBean cBean) {
        this.cBean = cBean;
    }

    public void setVcBean(TeamMemberBean vcBean) {
        this.vcBean = vcBean;
    }
}
