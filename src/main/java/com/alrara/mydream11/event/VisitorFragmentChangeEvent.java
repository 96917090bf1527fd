/*
 * Requests a forward or backward move to one of the visitor-flow positions, optionally with an
 * allType mode and a Bean of match and team data set after construction.
 */
package com.alrara.mydream11.event;

import com.alrara.mydream11.bean.TeamInfoPlayer;

import java.util.ArrayList;

public class VisitorFragmentChangeEvent {

    public static final int HOME = 0;
    public static final int CREATE_TEAM = 1;
    public static final int CHOOSE_CAPTAIN = 2;
    public static final int CONTEST_DES = 3;
    public static final int CONTEST = 4;
    /**
     * ALL is 6 and DETAIL is 5, declared out of numeric order, so together the positions cover 0
     * to 6 with no gaps.
     */
    public static final int ALL = 6;
    public static final int DETAIL = 5;

    /**
     * These three values are meant for allType, which the constructor leaves at 0, the same as
     * ALL_TYPE_ALL.
     */
    public static final int ALL_TYPE_ALL = 0;
    public static final int ALL_TYPE_FILTER = 1;
    public static final int ALL_TYPE_SORT_BY = 2;

    public int allType;

    public boolean forward;

    public int position;

    public Bean data;

    public VisitorFragmentChangeEvent(boolean forward, int position) {
        this.forward = forward;
        this.position = position;
    }

    /**
     * Groups match and team details into one payload for data; memberBeans is a shared list
     * reference, not a copy.
     */
    public static class Bean {
        public ArrayList<TeamInfoPlayer> memberBeans;

        public String matchName;
        public String matchKey;
        public long matchId;

        public long startTime;

        public String leftImg;
        public String rightImg;

        public String leftName;
        public String rightName;
    }
}
