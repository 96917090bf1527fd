/*
 * Holds the state of one quiz table: answer time, health, join counts, two prize lists keyed by
 * rank range, prize, rank, score, total prize and win rate. current and max both hold QuizRankBean
 * entries, each giving a minRank to maxRank span and its prize. minJoinNum is reached only through
 * getInviteLimit and setInviteLimit, while every other field has accessors named after itself.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class QuizDetailInfo {

    public long answerTime;
    /**
     * current and max share one element type; nothing here keeps their lengths, order or spans
     * aligned.
     */
    public List<QuizRankBean> current;
    public int currentHealth;
    public int currentJoinNum;
    /**
     * No accessor carries this field's name, so JavaBeans-style property lookup finds it as
     * inviteLimit, not minJoinNum.
     */
    public int minJoinNum;
    public List<QuizRankBean> max;
    /**
     * Not checked against currentJoinNum or minJoinNum, so a current count above it is kept as
     * given.
     */
    public int maxJoinNum;
    public double prize;
    public int rank;
    public double score;
    public int tableId;
    public double totalPrize;
    /**
     * Stored as given; it is not derived here from rank, prize or the join counts.
     */
    public double winRate;

    public long getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public List<QuizRankBean> getCurrent() {
        return current;
    }

    public void setCurrent(List<QuizRankBean> current) {
        this.current = current;
    }

    public int getCurrentHealth() {
        return currentHealth;
    }

    public void setCurrentHealth(int currentHealth) {
        this.currentHealth = currentHealth;
    }

    public int getCurrentJoinNum() {
        return currentJoinNum;
    }

    public void setCurrentJoinNum(int currentJoinNum) {
        this.currentJoinNum = currentJoinNum;
    }

    // The invite limit is stored in minJoinNum
    public int getInviteLimit() {
        return minJoinNum;
    }

    public void setInviteLimit(int minJoinNum) {
        this.minJoinNum = minJoinNum;
    }

    public List<QuizRankBean> getMax() {
        return max;
    }

    public void setMax(List<QuizRankBean> max) {
        this.max = max;
    }

    public int getMaxJoinNum() {
        return maxJoinNum;
    }

    public void setMaxJoinNum(int maxJoinNum) {
        this.maxJoinNum = maxJoinNum;
    }

    public double getPrize() {
        return prize;
    }

    public void setPrize(double prize) {
        this.prize = prize;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public double getTotalPrize() {
        return totalPrize;
    }

    public void setTotalPrize(double totalPrize) {
        this.totalPrize = totalPrize;
    }

    public double getWinRate() {
        return winRate;
    }

    public void setWinRate(double winRate) {
        this.winRate = winRate;
    }

    /**
     * Static, so ranges can be built without a QuizDetailInfo; nothing checks that minRank is at
     * most maxRank.
     */
    public static class QuizRankBean {

        public int maxRank;
        public int minRank;
        public double prize;

        public int getMaxRank() {
            return maxRank;
        }

        public void setMaxRank(int maxRank) {
            this.maxRank = maxRank;
        }

        public int getMinRank() {
            return minRank;
        }

        public void setMinRank(int minRank) {
            this.minRank = minRank;
        }

        public double getPrize() {
            return prize;
        }

        public void setPrize(double prize) {
            this.prize = prize;
        }
    }
}
