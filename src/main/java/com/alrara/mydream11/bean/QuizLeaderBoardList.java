/*
 * Holds one page of leaderboard rows in records, together with the paging counters total, size,
 * current and pages and the searchCount flag, all stored as given by the setters.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class QuizLeaderBoardList {

    public int total;
    public int size;
    public int current;
    public int pages;
    public boolean searchCount;
    /**
     * Null until set; setRecords stores the caller's list itself, so later changes to that list
     * show through here.
     */
    public List<QuizLeaderBoardBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<QuizLeaderBoardBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<QuizLeaderBoardBean> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }


}
