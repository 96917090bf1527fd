/*
 * Holds an answer time, current health, a ranks list of QuizLeaderBoardBean, a double score and an
 * int tableId, with no base class.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class QuizAnswerResultList {

    public long answerTime;
    public int currentHealth;
    /**
     * Starts null, and the class never replaces it with an empty list.
     */
    public List<QuizLeaderBoardBean> ranks;
    /**
     * A double here, while QuizAnswerResult keeps scores as ints, so moving a value between them
     * needs a cast.
     */
    public double score;
    public int tableId;

    public long getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public int getCurrentHealth() {
        return currentHealth;
    }

    public void setCurrentHealth(int currentHealth) {
        this.currentHealth = currentHealth;
    }

    public List<QuizLeaderBoardBean> getRanks() {
        return ranks;
    }

    public void setRanks(List<QuizLeaderBoardBean> ranks) {
        this.ranks = ranks;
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
}
