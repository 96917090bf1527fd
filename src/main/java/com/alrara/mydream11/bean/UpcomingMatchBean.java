package com.alrara.mydream11.bean;

import java.util.List;

/**
 * A list of matches; matches may be null.
 */
public class UpcomingMatchBean extends JsonResult<UpcomingMatchBean> {

    public List<MatchBean> matches;

    public List<MatchBean> getMatches() {
        return matches;
    }
}
