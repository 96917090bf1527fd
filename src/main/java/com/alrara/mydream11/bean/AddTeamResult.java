/*
 * Result bean extending JsonResult that carries only a team id, as a long.
 */
package com.alrara.mydream11.bean;

public class AddTeamResult extends JsonResult<AddTeamResult> {
    public long teamId;

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }
}
