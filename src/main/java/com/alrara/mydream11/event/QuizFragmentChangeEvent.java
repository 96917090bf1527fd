/*
 * Requests a forward or backward move to a quiz page position, where DETAIL is 0 and HISTORY is 1;
 * quizBean and backToStart are optional and are set after construction.
 */
package com.alrara.mydream11.event;

import com.alrara.mydream11.bean.QuizeTournamentBean;

public class QuizFragmentChangeEvent {

    public boolean forward;

    public int position;

    public static final int HISTORY = 1;

    public static final int DETAIL = 0;

    public QuizeTournamentBean quizBean;

    public boolean backToStart;

    public QuizFragmentChangeEvent(boolean forward, int position) {
        this.position = position;
        this.forward = forward;
    }

}
