/*
 * Carries a player bean and the sender's position, which is a String here rather than an int
 * index.
 */
package com.alrara.mydream11.event;

import com.alrara.mydream11.bean.TeamInfoPlayer;

public class TeamMemberChangeEvent {

    public TeamInfoPlayer bean;

    public String senderPosition;

    public TeamMemberChangeEvent(TeamInfoPlayer bean, String senderPosition) {
        this.bean = bean;
        this.senderPosition = senderPosition;
    }
}
