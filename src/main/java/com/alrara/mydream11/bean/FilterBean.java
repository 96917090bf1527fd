package com.alrara.mydream11.bean;

/**
 * One choice of the contest filter: title is shown, min and max bound the range (max -1 = no
 * limit), contestType names a contest kind and type tells the filter group.
 */
public class FilterBean {

    public String title;

    public boolean select;

    public int type;

    public int min;

    public int max;

    public String contestType;

    public FilterBean(String title, boolean select) {
        this.title = title;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getContestType() {
        return contestType;
    }

    public void setContestType(String contestType) {
        this.contestType = contestType;
    }
}
