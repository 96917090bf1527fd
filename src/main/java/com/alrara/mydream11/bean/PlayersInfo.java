/*
 * Carries a list of TeamInfoPlayer in players on top of JsonResult; the field stays null until it
 * is set.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class PlayersInfo extends JsonResult<PlayersInfo> {

    public List<TeamInfoPlayer> players;

    public List<TeamInfoPlayer> getPlayers() {
        return players;
    }

    public void setPlayers(List<TeamInfoPlayer> players) {
        this.players = players;
    }
}
