/*
 * Holds a share code, a share description and the tournament summary they go with, each as a
 * public field with plain accessors.
 */
package com.alrara.mydream11.bean;

public class QuizShareInfo {
    public String code;
    public String shareDesc;
    /**
     * Null until set; the setter keeps the given object, not a copy.
     */
    public QuizeTournamentBean quizSimpleInfo;

    public String getCode() {
        return code;
    }

    public QuizeTournamentBean getQuizSimpleInfo() {
        return quizSimpleInfo;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setQuizSimpleInfo(QuizeTournamentBean quizSimpleInfo) {
        this.quizSimpleInfo = quizSimpleInfo;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }
}
