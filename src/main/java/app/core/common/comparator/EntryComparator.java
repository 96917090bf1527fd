package app.core.common.comparator;

import com.alrara.mydream11.bean.ContestBean;

import java.util.Comparator;

/**
 * Orders contests by entry fee; true puts the highest first.
 */
public class EntryComparator implements Comparator<ContestBean> {
    public boolean desc;

    public EntryComparator(boolean desc) {
        this.desc = desc;
    }

    @Override
    public int compare(ContestBean o1, ContestBean o2) {
        int result = Double.compare(o1.getEntry(), o2.getEntry());
        return desc ? -result : result;
    }
}
