/*
 * Holds a live match's status and, for each of two sides, a key and a score, following the sample
 * above the fields. It overrides the msg_result accessors from JsonResult so that they read and
 * write the field declared in this class.
 */
package com.alrara.mydream11.bean;

public class LiveMatchInfo extends JsonResult<LiveMatchInfo>{
    /**
     * status : 7
     * teams : {"a":{"key":"AUS","score":"13/1"},"b":{"key":"NZ","score":null}}
     */

    public String status;
    /**
     * Status is kept as a String, although the sample value is 7.
     */
    public Teams teams;
    /**
     * The field the overriding accessors below use.
     */
    public String msg_result;

    @Override
    public String getMsg_result() {
        return msg_result;
    }

    @Override
    public void setMsg_result(String msg_result) {
        this.msg_result = msg_result;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Teams getTeams() {
        return teams;
    }

    public void setTeams(Teams teams) {
        this.teams = teams;
    }

    /**
     * Static nested holder for the two sides, named a and b, each a Team.
     */
    public static class Teams {
        /**
         * a : {"key":"AUS","score":"13/1"}
         * b : {"key":"NZ","score":null}
         */

        public Team a;
        public Team b;

        public Team getA() {
            return a;
        }

        public void setA(Team a) {
            this.a = a;
        }

        public Team getB() {
            return b;
        }

        public void setB(Team b) {
            this.b = b;
        }
    }

    public static class Team {
        /**
         * key : AUS
         * score : 13/1
         */

        public String key;
        /**
         * Text such as 13/1, and may be null as for side b in the sample, so readers need to check
         * before using it.
         */
        public String score;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
