/*
 * Represents a match row in a listing: its type, timing, prize, counts, status and result, display
 * flags and the two teams as nested Team and Bean objects. getStartTime adds addTime to the raw
 * startTime, so a delay shifts the reported start while the original value is kept. The open flag
 * only records whether the row is expanded.
 */
package com.alrara.mydream11.bean;

public class MatchBean {
    /**
     * Names for values of type; nothing in this class restricts type to these three.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_INVITE = 2;

    //类型  0 匹配赛 1 Mega 2邀请赛
    public int type;
    //时间
    public long startTime;
    //添加对比赛时间的改动
    public long addTime;
    //开赛时间 s
    public long leftTime;
    //总奖金
    public double prize;
    /**
     * Status and result are free text, stored and returned unchanged.
     */
    public String status;
    public String result;
    //竞赛数量
    public int contestCnt;
    //队伍数量
    public int teamCnt;

    //比赛id
    public long matchId;
    //比赛名称
    public String name;
    //是否展开
    public boolean open;
    //格式化信息
    public String format;
    //是否是mega
    public boolean isMega;
    //比赛相关标题
    public String title;

    //比赛队伍
    public Team teams;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Kept apart from type, so the flag and the type value are not synchronised here.
     */
    public boolean isMega() {
        return isMega;
    }

    public void setMega(boolean mega) {
        isMega = mega;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * A non-static inner class, so a Team can only be created with an existing MatchBean, as in
     * match.new Team().
     */
    public class Team {
        public Team.Bean a;
        public Team.Bean b;

        public Team.Bean getA() {
            return a;
        }

        public void setA(Team.Bean a) {
            this.a = a;
        }

        public Team.Bean getB() {
            return b;
        }

        public void setB(Team.Bean b) {
            this.b = b;
        }

        /**
         * Also inner, so each Bean needs an enclosing Team, as in team.new Bean(); color and url
         * are kept as plain strings.
         */
        public class Bean {
            public String shortName;
            public String color;
            public String url;

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Defaults to false, so a new row starts collapsed until setOpen(true).
     */
    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    /**
     * startTime 5000 with addTime -200 gives 4800, so a negative delay moves the start earlier.
     */
    public long getStartTime() {
        return startTime + addTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public double getPrize() {
        return prize;
    }

    public void setPrize(double prize) {
        this.prize = prize;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getContestCnt() {
        return contestCnt;
    }

    public void setContestCnt(int contestCnt) {
        this.contestCnt = contestCnt;
    }

    public int getTeamCnt() {
        return teamCnt;
    }

    public void setTeamCnt(int teamCnt) {
        this.teamCnt = teamCnt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public Team getTeams() {
        return teams;
    }

    public void setTeams(Team teams) {
        this.teams = teams;
    }

    /**
     * Returned as stored and not recomputed from getStartTime, so the two can disagree.
     */
    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
