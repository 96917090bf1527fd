/*
 * Holds one player's data as mutable fields: a key, name and url, and credits, points, totalPoints
 * and selected_by as doubles. It also holds events as nested number lists. A static nested Event
 * type pairs two strings with a double points value.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class PlayerBean {

    public double credits;

    public String key;

    public String name;

    public double points;

    public double selected_by;

    public double totalPoints;

    public String url;

    /**
     * Each inner list is a row of Double values; because they are boxed, an element can be null,
     * and unboxing it into a double would throw.
     */
    public List<List<Double>> events;

    public double getCredits() {
        return credits;
    }

    public void setCredits(double credits) {
        this.credits = credits;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public double getSelected_by() {
        return selected_by;
    }

    public void setSelected_by(double selected_by) {
        this.selected_by = selected_by;
    }

    public double getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(double totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<List<Double>> getEvents() {
        return events;
    }

    public void setEvents(List<List<Double>> events) {
        this.events = events;
    }

    /**
     * Static, so it can be built on its own without a PlayerBean; the events field stores lists of
     * numbers rather than Event instances.
     */
    public static class Event {
        public String act;
        public String event;

        public double points;

        public String getAct() {
            return act;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public double getPoints() {
            return points;
        }

        public void setPoints(double points) {
            this.points = points;
        }
    }
}
