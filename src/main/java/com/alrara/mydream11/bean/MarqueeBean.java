/*
 * Describes one marquee entry: a type, a time, two team names with icons, a total prize, an image
 * URL and a list of winners. Several accessors are aliases over shared fields: the winner list
 * answers to both winners and items, team A and B names to both left/right name and teamA/teamB,
 * and icons to both left/right image and team icons. Setting through one alias changes what the
 * other returns.
 */
package com.alrara.mydream11.bean;

import java.util.List;

/**
 * type (number, optional): 类型 0 invite 1 mega ,
 * match (Match, optional): 比赛相关 ,
 * winners (Array[WinnerInfo], optional): 比赛赢家
 * <p>
 * WinnerInfo
 * name (string, optional): 用户名称 ,
 * headImg (string, optional): 用户头像 ,
 * prize (number, optional): 奖金 ,
 * rank (number, optional): 排名 ,
 * win (number, optional): 赢得钱数 ,
 * bonus (number, optional): 赢得奖金 ,
 */
public class MarqueeBean {
    /**
     * 邀请赛匹配赛均使用
     */
    public long time;
    /**
     * Stored as a plain int with no check against the values listed in the class comment.
     */
    public int type;
    public String teamA;
    public String teamAIcon;
    public String teamB;
    public String teamBIcon;
    /**
     * A double, kept apart from the per-winner amounts and not summed from them.
     */
    public double totalPrize;
    public String imgUrl;


    /**
     * Backs both getWinners and getItems; either setter stores the list it is given, null
     * included.
     */
    public List<Winner> items;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns the same list object as getItems.
     */
    public List<Winner> getWinners() {
        return items;
    }

    public void setWinners(List<Winner> winners) {
        this.items = winners;
    }


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    /**
     * Reads teamA, so setLeftName and setTeamA overwrite each other.
     */
    public String getLeftName() {
        return teamA;
    }

    public void setLeftName(String teamA) {
        this.teamA = teamA;
    }

    public String getRightName() {
        return teamB;
    }

    public void setRightName(String teamB) {
        this.teamB = teamB;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Winner> getItems() {
        return items;
    }

    public void setItems(List<Winner> items) {
        this.items = items;
    }

    public String getTeamA() {
        return teamA;
    }

    public void setTeamA(String teamA) {
        this.teamA = teamA;
    }

    public String getTeamAIcon() {
        return teamAIcon;
    }

    public void setTeamAIcon(String teamAIcon) {
        this.teamAIcon = teamAIcon;
    }

    public String getTeamB() {
        return teamB;
    }

    public void setTeamB(String teamB) {
        this.teamB = teamB;
    }

    public String getTeamBIcon() {
        return teamBIcon;
    }

    public void setTeamBIcon(String teamBIcon) {
        this.teamBIcon = teamBIcon;
    }

    public double getTotalPrize() {
        return totalPrize;
    }

    public void setTotalPrize(double totalPrize) {
        this.totalPrize = totalPrize;
    }

    /**
     * Reads teamAIcon, so setLeftImg and setTeamAIcon overwrite each other; the right-side pair
     * does the same with teamBIcon.
     */
    public String getLeftImg() {
        return teamAIcon;
    }

    public void setLeftImg(String teamAIcon) {
        this.teamAIcon = teamAIcon;
    }

    public String getRightImg() {
        return teamBIcon;
    }

    public void setRightImg(String teamBIcon) {
        this.teamBIcon = teamBIcon;
    }

    /**
     * Static nested, so winners can be created on their own; each keeps a name, head image, rank
     * and one amount.
     */
    public static class Winner {
        public String name;
        public String headImg;
        public int rank;
        public double win;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        // 奖金与赢得钱数共用 win
        public double getPrize() {
            return win;
        }

        /**
         * Writes the same field as setWin: setWin(5) followed by setPrize(8) leaves getWin
         * returning 8.
         */
        public void setPrize(double win) {
            this.win = win;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public double getWin() {
            return win;
        }

        public void setWin(double win) {
            this.win = win;
        }
    }
}
