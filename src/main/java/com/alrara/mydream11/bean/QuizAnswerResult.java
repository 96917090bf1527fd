/*
 * Holds one player's quiz result as plain fields with no base class: the current score and time,
 * the high score and its time, an image url, name, rank, user id and a double won amount. Scores
 * are ints while times are longs, and each accessor only reads or writes its own field.
 */
package com.alrara.mydream11.bean;

public class QuizAnswerResult {

    public int curScore;
    public long curTime;
    /**
     * hiScore and hiTime are set independently; the class never compares them with curScore or
     * curTime, so keeping the best pair together is up to callers.
     */
    public int hiScore;
    public long hiTime;
    public String imgUrl;
    public String name;
    public int rank;
    public long userId;
    public double won;

    public int getCurScore() {
        return curScore;
    }

    public void setCurScore(int curScore) {
        this.curScore = curScore;
    }

    public long getCurTime() {
        return curTime;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    public int getHiScore() {
        return hiScore;
    }

    public void setHiScore(int hiScore) {
        this.hiScore = hiScore;
    }

    public long getHiTime() {
        return hiTime;
    }

    public void setHiTime(long hiTime) {
        this.hiTime = hiTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public double getWon() {
        return won;
    }

    public void setWon(double won) {
        this.won = won;
    }
}
