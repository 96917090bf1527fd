/*
 * Represents one page of a user's invited friends: paging numbers, bonus amounts and a list of
 * per-friend entries of the nested FriendInfo type, as in the JSON sketch above the class. All
 * values are stored as given; nothing here checks that the items list size agrees with pageSize or
 * total.
 */
package com.alrara.mydream11.bean;

import java.util.List;

/**
 * "total":1
 * "pageNo": 1,
 * "pageSize": 3,
 * "bonus": 10,
 * "received": 80,//累计获得
 * "items": [
 * {
 * "userId": 4365,//id
 * "name": ...,//名称
 * "bonus": 1,//获得余额
 * "headImg": ..., //头像"
 * "maxBonus": ...
 * }...
 */
public class InviteInfo extends JsonResult<InviteInfo> {
    /**
     * In the sketch the page is 1 with size 3 and total 1, so a page can hold fewer items than
     * pageSize.
     */
    public int pageNo;
    public int pageSize;
    public int total;
    /**
     * Both amounts are doubles, though the sketch shows whole numbers such as 10 and 80.
     */
    public double bonus;
    public double received;
    /**
     * Stays null unless set or filled by parsing, so a reply without items leaves nothing to
     * iterate.
     */
    public List<FriendInfo> items;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public double getBonus() {
        return bonus;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public double getReceived() {
        return received;
    }

    public void setReceived(double received) {
        this.received = received;
    }

    public List<FriendInfo> getItems() {
        return items;
    }

    public void setItems(List<FriendInfo> items) {
        this.items = items;
    }

    /**
     * Static nested, so entries can be created without an InviteInfo instance; each one describes
     * a single invited friend.
     */
    public static class FriendInfo {
        /**
         * A long id, 4365 in the sketch.
         */
        public long userId;
        public String name;
        public double bonus;
        /**
         * Kept alongside bonus; this class does not compare the two or cap bonus at maxBonus.
         */
        public double maxBonus;
        public String headImg;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getBonus() {
            return bonus;
        }

        public void setBonus(double bonus) {
            this.bonus = bonus;
        }

        public double getMaxBonus() {
            return maxBonus;
        }

        public void setMaxBonus(double maxBonus) {
            this.maxBonus = maxBonus;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }

}
