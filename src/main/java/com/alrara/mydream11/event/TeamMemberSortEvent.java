package com.alrara.mydream11.event;

/**
 * The player filter and sort order chosen on one team-member tab, applied to all of them.
 */
public class TeamMemberSortEvent {

    public int filter;

    public int sortBy;

    public TeamMemberSortEvent(int filter, int sortBy) {
        this.filter = filter;
        this.sortBy = sortBy;
    }

}
