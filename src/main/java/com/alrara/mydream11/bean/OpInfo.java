/*
 * Holds a team id, a double total and two lists with different element types, members of
 * TeamMemberReqBean and players of TeamInfoPlayer, on top of JsonResult.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class OpInfo extends JsonResult<OpInfo> {

    public long teamId;

    public double total;

    /**
     * Nothing here keeps members and players the same length or in step, and either list may be
     * null.
     */
    public List<TeamMemberReqBean> members;

    public List<TeamInfoPlayer> players;

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public List<TeamMemberReqBean> getMembers() {
        return members;
    }

    public void setMembers(List<TeamMemberReqBean> members) {
        this.members = members;
    }

    public List<TeamInfoPlayer> getPlayers() {
        return players;
    }

    public void setPlayers(List<TeamInfoPlayer> players) {
        this.players = players;
    }
}
