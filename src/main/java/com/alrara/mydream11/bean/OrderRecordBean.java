/*
 * Holds one order record as plain fields with getters and setters and no base class. Besides the
 * order data (a string id, a double amount, a long creation time with its date string, extra text
 * and an int type), it carries startItem, showTitle and open, which callers read and flip. The
 * booleans start false and the ints start at 0.
 */
package com.alrara.mydream11.bean;

public class OrderRecordBean {

    public String orderId;

    public double changeAmount;

    public long createAt;

    /**
     * Stored as given; setCreateAt does not refresh it, so the two can differ if only one of them
     * is set.
     */
    public String dateStr;

    public String extra;

    public int orderType;

    public int startItem;

    public boolean showTitle;

    /**
     * Plain flag changed through setOpen; nothing else in the class reads or changes it.
     */
    public boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public int getStartItem() {
        return startItem;
    }

    public void setStartItem(int startItem) {
        this.startItem = startItem;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(double changeAmount) {
        this.changeAmount = changeAmount;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
