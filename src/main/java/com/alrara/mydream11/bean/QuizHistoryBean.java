/*
 * Holds one quiz history entry as two parts: a per-player result in the nested QuizInfoBean and a
 * tournament summary in QuizeTournamentBean. Each part is reachable through a public field or its
 * getter and setter pair. Nothing here links the two parts or checks that they describe the same
 * tournament.
 */
package com.alrara.mydream11.bean;

public class QuizHistoryBean {

    /**
     * Both fields are public and start as null, so callers must check for null before reading
     * through them, whether by field or by getter.
     */
    public QuizInfoBean quizInfo;
    public QuizeTournamentBean quizSimpleInfo;

    public QuizInfoBean getQuizInfo() {
        return quizInfo;
    }

    public QuizeTournamentBean getQuizSimpleInfo() {
        return quizSimpleInfo;
    }

    public void setQuizInfo(QuizInfoBean quizInfo) {
        this.quizInfo = quizInfo;
    }

    public void setQuizSimpleInfo(QuizeTournamentBean quizSimpleInfo) {
        this.quizSimpleInfo = quizSimpleInfo;
    }

    /**
     * Static nested, so it can be created without an outer QuizHistoryBean; its numeric fields
     * stay zero until set.
     */
    public static class QuizInfoBean{

        public long answerTime;
        public int currentHealth;
        public int currentJoinNum;
        public double prize;
        public int rank;
        public double score;
        public int tableId;

        public long getAnswerTime() {
            return answerTime;
        }

        public int getCurrentHealth() {
            return currentHealth;
        }

        public int getCurrentJoinNum() {
            return currentJoinNum;
        }

        public double getPrize() {
            return prize;
        }

        public int getRank() {
            return rank;
        }

        public double getScore() {
            return score;
        }

        public int getTableId() {
            return tableId;
        }

        public void setAnswerTime(long answerTime) {
            this.answerTime = answerTime;
        }

        public void setCurrentHealth(int currentHealth) {
            this.currentHealth = currentHealth;
        }

        public void setCurrentJoinNum(int currentJoinNum) {
            this.currentJoinNum = currentJoinNum;
        }

        public void setPrize(double prize) {
            this.prize = prize;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setTableId(int tableId) {
            this.tableId = tableId;
        }
    }
}
