package app.core.common.comparator;

import com.alrara.mydream11.bean.ContestBean;

import java.util.Comparator;

/**
 * Orders contests by their share of winners (percent); true puts the highest first.
 */
public class WinnersComparator implements Comparator<ContestBean> {
    public boolean desc;

    public WinnersComparator(boolean desc) {
        this.desc = desc;
    }

    @Override
    public int compare(ContestBean o1, ContestBean o2) {
        int result = Integer.compare(o1.getWinPercent(), o2.getWinPercent());
        return desc ? -result : result;
    }
}
