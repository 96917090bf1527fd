/*
 * Result object holding one Team.TeamMember value in a field named teams, plus a match_key string,
 * both read and written through plain accessors.
 */
package com.alrara.mydream11.bean;

public class MyTeamInfo extends JsonResult<MyTeamInfo> {
    public Team.TeamMember teams;
    public String match_key;

    public String getMatch_key() {
        return match_key;
    }

    public void setMatch_key(String match_key) {
        this.match_key = match_key;
    }

    public Team.TeamMember getTeams() {
        return teams;
    }

    public void setTeams(Team.TeamMember teams) {
        this.teams = teams;
    }
}
