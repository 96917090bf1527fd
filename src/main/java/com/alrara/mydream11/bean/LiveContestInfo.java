/*
 * Result object wrapping a list of ContestBean entries under the field contests, with plain
 * accessors.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class LiveContestInfo extends JsonResult<LiveContestInfo> {

    public List<ContestBean> contests;

    public List<ContestBean> getContests() {
        return contests;
    }

    public void setContests(List<ContestBean> contests) {
        this.contests = contests;
    }
}
