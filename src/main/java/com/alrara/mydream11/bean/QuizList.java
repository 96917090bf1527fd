/*
 * Same paging shape as the leaderboard list, but records holds QuizeTournamentBean entries; the
 * counters are plain ints that nothing here checks against the list length.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class QuizList {

    public int total;
    public int size;
    public int current;
    public int pages;
    public boolean searchCount;
    /**
     * Null until setRecords is called, and the given list is kept by reference rather than copied.
     */
    public List<QuizeTournamentBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<QuizeTournamentBean> getRecords() {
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

    public void setRecords(List<QuizeTournamentBean> records) {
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
