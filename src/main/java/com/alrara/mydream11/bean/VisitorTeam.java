package com.alrara.mydream11.bean;

import java.util.List;

/**
 * What a visitor (guest) picked: the match, the team he made and the contest, filters and sort he
 * chose. Kept only in UserSession.
 */
public class VisitorTeam {

    public long matchId;

    public String matchName;

    public long startTime;

    public String leftName;

    public String rightName;

    public String leftImg;

    public String rightImg;

    public List<TeamMemberReqBean> teams;

    public ContestBean contestBean;

    public long contestId;

    public int contestType;

    public String cotestTypeName;

    public List<FilterBean> filterBeans;

    public int sortBy;

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getLeftName() {
        return leftName;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public String getRightName() {
        return rightName;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public String getLeftImg() {
        return leftImg;
    }

    public void setLeftImg(String leftImg) {
        this.leftImg = leftImg;
    }

    public String getRightImg() {
        return rightImg;
    }

    public void setRightImg(String rightImg) {
        this.rightImg = rightImg;
    }

    public List<TeamMemberReqBean> getTeams() {
        return teams;
    }

    public void setTeams(List<TeamMemberReqBean> teams) {
        this.teams = teams;
    }

    public ContestBean getContestBean() {
        return contestBean;
    }

    public void setContestBean(ContestBean contestBean) {
        this.contestBean = contestBean;
    }

    public long getContestId() {
        return contestId;
    }

    public void setContestId(long contestId) {
        this.contestId = contestId;
    }

    public int getContestType() {
        return contestType;
    }

    public void setContestType(int contestType) {
        this.contestType = contestType;
    }

    public String getCotestTypeName() {
        return cotestTypeName;
    }

    public void setCotestTypeName(String cotestTypeName) {
        this.cotestTypeName = cotestTypeName;
    }

    public List<FilterBean> getFilterBeans() {
        return filterBeans;
    }

    public void setFilterBeans(List<FilterBean> filterBeans) {
        this.filterBeans = filterBeans;
    }

    public int getSortBy() {
        return sortBy;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }
}
