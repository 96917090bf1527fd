/*
 * Wraps a list of ContestBean entries in a JsonResult subtype, under a field named my_contests.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class ContestList extends JsonResult<ContestList> {

    public List<ContestBean> my_contests;

    public List<ContestBean> getMy_contests() {
        return my_contests;
    }

    public void setMy_contests(List<ContestBean> contests) {
        this.my_contests = contests;
    }

}
