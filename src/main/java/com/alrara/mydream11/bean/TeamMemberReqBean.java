package com.alrara.mydream11.bean;

/**
 * One player of a user team as the server stores it: role 1 is captain, 2 vice-captain; type is the
 * player type code (0 WK, 1 BAT, 2 ALL, 3 BOWL) and teamId the real team he plays for.
 */
public class TeamMemberReqBean {

    public long playerId;

    public int role;

    public int type;

    public long teamId;

    public long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }
}
