package com.alrara.mydream11.bean;

import java.util.List;

/**
 * The score card of a match: state and status as text, teams the two sides with their scores.
 */
public class MatchScore extends JsonResult<MatchScore> {

    public String state;

    public String status;

    public List<TeamsBean> teams;

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public List<TeamsBean> getTeams() {
        return teams;
    }

    /**
     * One side of the match; score is the text shown under its name.
     */
    public static class TeamsBean {
        public String name;
        public String score;

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }
    }
}
