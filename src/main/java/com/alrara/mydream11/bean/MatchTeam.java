/*
 * Result object pairing a list of TeamInfo entries with a list of TeamInfoPlayer entries; the
 * lists are stored side by side and nothing here links players to teams.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class MatchTeam extends JsonResult<MatchTeam> {
    public List<TeamInfo> teams;
    public List<TeamInfoPlayer> players;

    public List<TeamInfo> getTeams() {
        return teams;
    }

    public void setTeams(List<TeamInfo> teams) {
        this.teams = teams;
    }

    public List<TeamInfoPlayer> getPlayers() {
        return players;
    }

    public void setPlayers(List<TeamInfoPlayer> players) {
        this.players = players;
    }
}
