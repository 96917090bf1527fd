package app.core.common.comparator;

import com.alrara.mydream11.bean.ContestBean;

import java.util.Comparator;

/**
 * Orders contests by prize pool; true puts the highest first.
 */
public class PrizePoolComparator implements Comparator<ContestBean> {
    public boolean desc;

    public PrizePoolComparator(boolean desc) {
        this.desc = desc;
    }

    @Override
    public int compare(ContestBean o1, ContestBean o2) {
        int result = Double.compare(o1.getPrize(), o2.getPrize());
        return desc ? -result : result;
    }
}
