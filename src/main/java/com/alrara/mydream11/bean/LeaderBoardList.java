package com.alrara.mydream11.bean;

import java.util.List;

/**
 * One page of a contest leaderboard. pageNo and total are kept as sent; items may be null.
 */
public class LeaderBoardList extends JsonResult<LeaderBoardList> {

    public int pageNo;

    public int total;

    public List<LeaderBoard> items;

    public int getPageNo() {
        return pageNo;
    }

    public int getTotal() {
        return total;
    }

    public List<LeaderBoard> getItems() {
        return items;
    }
}
