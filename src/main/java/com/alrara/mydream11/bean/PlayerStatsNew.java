/*
 * Carries a list of TeamInfoPlayer in players on top of JsonResult, with the same field shape as
 * PlayersInfo.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class PlayerStatsNew extends JsonResult<PlayerStatsNew> {

    public List<TeamInfoPlayer> players;

    public List<TeamInfoPlayer> getPlayers() {
        return players;
    }

    public void setPlayers(List<TeamInfoPlayer> players) {
        this.players = players;
    }
}
