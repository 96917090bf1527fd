/*
 * Carries a request to move the contests screen forward or backward to a page position, along with
 * optional payload fields.
 */
package com.alrara.mydream11.event;

import com.alrara.mydream11.bean.ContestBean;

public class ContestsFragmentChangeEvent {

    public boolean forward;

    public int position;

    public Object data;

    public int maxSelectCount;

    public long contestId;

    public ContestBean contestBean;

    public int type;

    public boolean showJoin;

    public boolean backToStart;

    /**
     * Only forward and position are set here; the other fields stay false, 0 or null unless they
     * are assigned afterwards.
     */
    public ContestsFragmentChangeEvent(boolean forward, int position) {
        this.position = position;
        this.forward = forward;
    }


}
