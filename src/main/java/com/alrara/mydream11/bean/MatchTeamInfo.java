/*
 * Result object wrapping a single Team value under the field teams, with plain accessors.
 */
package com.alrara.mydream11.bean;

public class MatchTeamInfo extends JsonResult<MatchTeamInfo> {
    public Team teams;

    public Team getTeams() {
        return teams;
    }

    public void setTeams(Team teams) {
        this.teams = teams;
    }

}
