package com.alrara.mydream11.bean;

import java.util.List;

/**
 * The avatar image URLs a user may choose from.
 */
public class SysHeadList extends JsonResult<SysHeadList> {

    public List<String> items;

    public List<String> getItems() {
        return items;
    }
}
