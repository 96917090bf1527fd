/*
 * Holds a player profile on top of JsonResult in mostly camelCase fields, including image,
 * majorTeam and playerId, with credits and total_points as doubles and a historyList of per-match
 * entries. The entry type is an inner, non-static PlayerPersonStats whose fields mix capitalised
 * and lower-case names. Its accessors expose them as getMatchTime, getSelPercentage,
 * getTotalPoint, getMatchname and getStart_time.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class PlayerPersonInfoNew extends JsonResult<PlayerPersonInfoNew> {

    public String battingStyle;
    public String bowlingStyle;
    public double credits;
    public String dateOfBirth;
    public String image;
    public String majorTeam;
    public String name;
    /**
     * A String, unlike the numeric ids elsewhere in these beans, so compare it with equals rather
     * than ==.
     */
    public String playerId;
    public double total_points;

    public List<PlayerPersonStats> historyList;

    public String getBattingStyle() {
        return battingStyle;
    }

    public void setBattingStyle(String battingStyle) {
        this.battingStyle = battingStyle;
    }

    public String getBowlingStyle() {
        return bowlingStyle;
    }

    public void setBowlingStyle(String bowlingStyle) {
        this.bowlingStyle = bowlingStyle;
    }

    public double getCredits() {
        return credits;
    }

    public void setCredits(double credits) {
        this.credits = credits;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMajorTeam() {
        return majorTeam;
    }

    public void setMajorTeam(String majorTeam) {
        this.majorTeam = majorTeam;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public double getTotal_points() {
        return total_points;
    }

    public void setTotal_points(double total_points) {
        this.total_points = total_points;
    }

    public List<PlayerPersonStats> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<PlayerPersonStats> historyList) {
        this.historyList = historyList;
    }

    /**
     * Not static, so each instance needs an enclosing PlayerPersonInfoNew and is created as
     * outer.new PlayerPersonStats(). Its simple name matches PlayerPersonInfo.PlayerPersonStats,
     * so code that uses both must qualify one of them.
     */
    public class PlayerPersonStats {
        /**
         * MatchTime is a String while start_time is a long, so one match can carry its time in two
         * forms, and nothing here keeps them in step.
         */
        public String MatchTime;
        public double SelPercentage;
        public double TotalPoint;
        public String matchname;
        public long start_time;

        public String getMatchTime() {
            return MatchTime;
        }

        public void setMatchTime(String MatchTime) {
            this.MatchTime = MatchTime;
        }

        public double getSelPercentage() {
            return SelPercentage;
        }

        public void setSelPercentage(double SelPercentage) {
            this.SelPercentage = SelPercentage;
        }

        public double getTotalPoint() {
            return TotalPoint;
        }

        public void setTotalPoint(double TotalPoint) {
            this.TotalPoint = TotalPoint;
        }

        public String getMatchname() {
            return matchname;
        }

        public void setMatchname(String matchname) {
            this.matchname = matchname;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }
    }

}
