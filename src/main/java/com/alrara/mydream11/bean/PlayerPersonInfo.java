/*
 * Holds a player profile on top of JsonResult: bats and bowls strings, bir, credits, nationality,
 * player_name and total_points, plus a list of per-match entries. Each entry is a static nested
 * PlayerPersonStats holding a match string, int points, a long start_time and a double
 * selected_by. The accessors only read and write fields, and they keep the snake_case names.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class PlayerPersonInfo extends JsonResult<PlayerPersonInfo> {

    /**
     * May be null or empty; the class sets no default list, so callers must check it before
     * iterating.
     */
    public List<PlayerPersonStats> player_stats;

    public String bats;

    public String bir;

    public String bowls;

    public double credits;

    public String nationality;

    public String player_name;

    public double total_points;

    public String getBats() {
        return bats;
    }

    public void setBats(String bats) {
        this.bats = bats;
    }

    public String getBir() {
        return bir;
    }

    public void setBir(String bir) {
        this.bir = bir;
    }

    public String getBowls() {
        return bowls;
    }

    public void setBowls(String bowls) {
        this.bowls = bowls;
    }

    public double getCredits() {
        return credits;
    }

    public void setCredits(double credits) {
        this.credits = credits;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getPlayer_name() {
        return player_name;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public double getTotal_points() {
        return total_points;
    }

    public void setTotal_points(double total_points) {
        this.total_points = total_points;
    }

    public List<PlayerPersonStats> getPlayer_stats() {
        return player_stats;
    }

    public void setPlayer_stats(List<PlayerPersonStats> player_stats) {
        this.player_stats = player_stats;
    }

    /**
     * Static, so entries can be created without an outer PlayerPersonInfo; it shares its simple
     * name with PlayerPersonInfoNew.PlayerPersonStats, so code that uses both must qualify one of
     * them.
     */
    public static class PlayerPersonStats {
        public String match;

        /**
         * An int, unlike the double total_points on the outer class, so comparing the two mixes
         * types.
         */
        public int points;

        public long start_time;

        public double selected_by;

        public String getMatch() {
            return match;
        }

        public void setMatch(String match) {
            this.match = match;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public double getSelected_by() {
            return selected_by;
        }

        public void setSelected_by(double selected_by) {
            this.selected_by = selected_by;
        }
    }
}
