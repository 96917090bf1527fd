package app.core.common.comparator;

import com.alrara.mydream11.bean.ContestBean;

import java.util.Comparator;

/**
 * Orders contests by their number of spots; true puts the largest first.
 */
public class SpotsComparator implements Comparator<ContestBean> {
    public boolean desc;

    public SpotsComparator(boolean desc) {
        this.desc = desc;
    }

    @Override
    public int compare(ContestBean o1, ContestBean o2) {
        int result = Integer.compare(o1.getSpots(), o2.getSpots());
        return desc ? -result : result;
    }
}
