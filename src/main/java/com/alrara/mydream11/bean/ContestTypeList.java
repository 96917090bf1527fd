/*
 * Result object holding a list of contest types, typed by the TypeContestBean class nested in
 * SimpleContestBean, plus an integer total.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class ContestTypeList extends JsonResult<ContestTypeList> {
    public List<SimpleContestBean.TypeContestBean> contestTypes;
    /**
     * Stored on its own and not derived from the list's size, so the two can differ.
     */
    public int total;


    public List<SimpleContestBean.TypeContestBean> getContestTypes() {
        return contestTypes;
    }

    public void setContestTypes(List<SimpleContestBean.TypeContestBean> contestTypes) {
        this.contestTypes = contestTypes;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
