/*
 * Holds one page of QuizHistoryBean records together with the paging fields current, pages, size,
 * total and searchCount, with no base class.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class QuizFinishInfo {

    public int current;
    /**
     * No field here is derived from another, so pages is not recomputed when total or size
     * changes; callers must set each field themselves.
     */
    public int pages;
    /**
     * Starts null, and its length is not checked against size.
     */
    public List<QuizHistoryBean> records;
    public boolean searchCount;
    public int size;
    public int total;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<QuizHistoryBean> getRecords() {
        return records;
    }

    public void setRecords(List<QuizHistoryBean> records) {
        this.records = records;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
