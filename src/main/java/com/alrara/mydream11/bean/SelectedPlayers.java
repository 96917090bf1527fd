package com.alrara.mydream11.bean;

import java.util.List;

/**
 * The ids of the players the user picked in any team of a contest.
 */
public class SelectedPlayers extends JsonResult<SelectedPlayers> {

    public List<Long> players;

    public List<Long> getPlayers() {
        return players;
    }
}
