/*
 * Pairs myplayers, a list of plain strings, with players, a list of TeamMemberBean, on top of
 * JsonResult; nothing links the entries of one list to the other.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class PlayerStats extends JsonResult<PlayerStats> {

    public List<String> myplayers;

    public List<TeamMemberBean> players;

    public List<String> getMyplayers() {
        return myplayers;
    }

    public void setMyplayers(List<String> myplayers) {
        this.myplayers = myplayers;
    }

    public List<TeamMemberBean> getPlayers() {
        return players;
    }

    public void setPlayers(List<TeamMemberBean> players) {
        this.players = players;
    }

}
