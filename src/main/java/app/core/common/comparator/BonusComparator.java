package app.core.common.comparator;

import com.alrara.mydream11.bean.BonusBean;

import java.util.Comparator;

/**
 * Orders bonuses by expiry time; true puts the one that expires soonest first.
 */
public class BonusComparator implements Comparator<BonusBean> {
    public boolean soonestFirst;

    public BonusComparator(boolean soonestFirst) {
        this.soonestFirst = soonestFirst;
    }

    @Override
    public int compare(BonusBean o1, BonusBean o2) {
        int result = Long.compare(o1.getDeadSecondTime(), o2.getDeadSecondTime());
        return soonestFirst ? result : -result;
    }
}
