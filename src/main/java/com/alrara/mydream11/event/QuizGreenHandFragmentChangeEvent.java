/*
 * Requests a forward or backward move among three positions: TYPE_LIST 0, QUIZ_LIST 1 and DETAIL
 * 2. quizBean and backToStart stay null and false unless they are assigned after construction.
 */
package com.alrara.mydream11.event;

import com.alrara.mydream11.bean.QuizeTournamentBean;

public class QuizGreenHandFragmentChangeEvent {

    public boolean forward;

    public int position;

    public static final int TYPE_LIST = 0;

    public static final int QUIZ_LIST = 1;

    public static final int DETAIL = 2;

    public QuizeTournamentBean quizBean;

    public boolean backToStart;

    public QuizGreenHandFragmentChangeEvent(boolean forward, int position) {
        this.position = position;
        this.forward = forward;
    }
}
