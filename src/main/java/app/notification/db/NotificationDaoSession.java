/*
 * Holds the NotificationBeanDao for one session opened by NotificationDaoMaster. The constructor
 * clones the registered DAO config, attaches an identity scope of the requested type, builds the
 * DAO and registers it for NotificationBean. clear empties that scope's cached entities.
 */
package app.notification.db;

import com.alrara.mydream11.bean.NotificationBean;
import com.alrara.mydream11.database.greendao.NotificationBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class NotificationDaoSession extends AbstractDaoSession {

    public final DaoConfig notificationBeanDaoConfig;

    public final NotificationBeanDao notificationBeanDao;

    public NotificationDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope instead of sharing the master's config
        // object; the DAO must already be registered, or get returns null and clone throws.
        notificationBeanDaoConfig = daoConfigMap.get(NotificationBeanDao.class).clone();
        notificationBeanDaoConfig.initIdentityScope(type);

        notificationBeanDao = new NotificationBeanDao(notificationBeanDaoConfig, this);

        registerDao(NotificationBean.class, notificationBeanDao);
    }

    public void clear() {
        // Drops only the in-memory entity cache; the rows in the database are unchanged.
        notificationBeanDaoConfig.clearIdentityScope();
    }

    public NotificationBeanDao getNotificationBeanDao() {
        return notificationBeanDao;
    }

}
