/*
 * Holds contests grouped by type: simpleContests lists TypeContestBean groups, each with a name,
 * type code, description, its ContestBean list and a more value, alongside an overall total.
 */
package com.alrara.mydream11.bean;

import java.util.List;

/**
 * Its generic argument is the class itself, so JsonResult is parameterized by this same type.
 */
public class SimpleContestBean extends JsonResult<SimpleContestBean> {
    /**
     * total is stored separately from simpleContests; nothing here keeps it equal to the list size
     * or to the number of contests.
     */
    public int total;
    public List<TypeContestBean> simpleContests ;

    public List<TypeContestBean> getSimpleContests() {
        return simpleContests;
    }

    public int getTotal() {
        return total;
    }

    public void setSimpleContests(List<TypeContestBean> simpleContests) {
        this.simpleContests = simpleContests;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class TypeContestBean{
        public String name;
        public int type;
        public String des;
        public List<ContestBean> contests;
        /**
         * more is kept apart from contests and is not derived from that list's size.
         */
        public int more;

        public String getDes() {
            return des;
        }

        public List<ContestBean> getContests() {
            return contests;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getMore() {
            return more;
        }

        public void setContests(List<ContestBean> contests) {
            this.contests = contests;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setMore(int more) {
            this.more = more;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }



    }
}
