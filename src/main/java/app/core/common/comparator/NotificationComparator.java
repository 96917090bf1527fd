package app.core.common.comparator;

import com.alrara.mydream11.bean.NotificationBean;

import java.util.Comparator;

/**
 * Orders notifications by time; true puts the newest first.
 */
public class NotificationComparator implements Comparator<NotificationBean> {
    public boolean desc;

    public NotificationComparator(boolean desc) {
        this.desc = desc;
    }

    @Override
    public int compare(NotificationBean o1, NotificationBean o2) {
        int result = Long.compare(o1.getTime(), o2.getTime());
        return desc ? -result : result;
    }
}
