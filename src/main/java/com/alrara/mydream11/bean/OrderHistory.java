package com.alrara.mydream11.bean;

import java.util.List;

/**
 * One page of the wallet transactions. pageNo and total are kept as sent; items may be null.
 */
public class OrderHistory extends JsonResult<OrderHistory> {

    public int pageNo;

    public int total;

    public List<OrderRecordBean> items;

    public int getPageNo() {
        return pageNo;
    }

    public int getTotal() {
        return total;
    }

    public List<OrderRecordBean> getItems() {
        return items;
    }
}
