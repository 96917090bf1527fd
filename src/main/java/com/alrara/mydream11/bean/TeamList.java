package com.alrara.mydream11.bean;

import java.util.List;

/**
 * The teams a user made for a match.
 */
public class TeamList extends JsonResult<TeamList> {

    public List<Team> teams;

    public List<Team> getTeams() {
        return teams;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }
}
