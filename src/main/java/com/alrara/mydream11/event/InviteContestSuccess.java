/*
 * Holds a match id and a type, either TYPE_CONTEST (0) or TYPE_QUIZ (1); the constructor leaves
 * quizCodeInfo null, so it must be set separately.
 */
package com.alrara.mydream11.event;

import com.alrara.mydream11.bean.QuizUseCodeInfo;

public class InviteContestSuccess {

    public static final int TYPE_CONTEST = 0;
    public static final int TYPE_QUIZ = 1;
    public int type;

    public long match;
    public QuizUseCodeInfo quizCodeInfo;

    public InviteContestSuccess(long match, int type) {
        this.match = match;
        this.type = type;
    }
}
