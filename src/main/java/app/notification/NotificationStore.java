/*
 * Stores notifications per user in a local SQLite database through a DAO session. One shared
 * instance is exposed via a holder class, and init must run once with a Context before other
 * calls, because it creates the session every query reads. The query and save methods go through
 * getInstance().getSession(), filter by the current UserSession user id, and catch every
 * exception, turning failures, including a missing session, into 0, null or a partial save.
 */
package app.notification;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alrara.mydream11.bean.NotificationBean;
import com.alrara.mydream11.database.greendao.NotificationBeanDao;

import app.notification.db.NotificationDaoMaster;
import app.notification.db.NotificationDaoSession;
import app.util2.UserSession;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class NotificationStore {

    public static NotificationStore getInstance() {
        return NotificationStoreHolder.getInstance();
    }

    public void init(Context context) {
        NotificationDaoMaster.DevOpenHelper helper = new NotificationDaoMaster.DevOpenHelper(context, DB_NAME);
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        NotificationDaoMaster daoMaster = new NotificationDaoMaster(writableDatabase);
        session = daoMaster.newSession();
    }

    /**
     * Returns the highest stored id for the current user; 0 when the user id is not positive or
     * when no rows match, since get(0) then throws and is caught.
     */
    public long getLastNotificationId() {
        if (UserSession.getUserId() > 0) {
            try {
                return getInstance().getSession().queryBuilder(NotificationBean.class).where(NotificationBeanDao.Properties.UserId.eq(UserSession.getUserId())).orderDesc(NotificationBeanDao.Properties.Id).limit(1).list().get(0).getId();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return 0;
    }

    public NotificationStore() {
    }

    public static class NotificationStoreHolder {
        /**
         * Created when the holder class is first used, and shared by every getInstance call.
         */
        public static NotificationStore INSTANCE = new NotificationStore();

        public static NotificationStore getInstance() {
            return INSTANCE;
        }
    }
    public static final String DB_NAME = "cricboss11.db";

    public NotificationDaoSession session;

    public NotificationDaoSession getSession() {
        return session;
    }

    /**
     * Rows are inserted one at a time with no enclosing transaction here; if one throws, the loop
     * stops and earlier rows stay saved. Rows with matching ids are overwritten.
     */
    public void saveNotifications(List<NotificationBean> data) {
        if (data != null) {
            try {
                for (NotificationBean b : data) {
                    getInstance().getSession().insertOrReplace(b);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the newest rows above offset, not the ones just after it: with ids 1 to 100, offset
     * 40 and limit 10 give 100 down to 91.
     */
    public List<NotificationBean> loadNotificationsAfter(long offset, int limit) {
        try {
            List<NotificationBean> notifications = getInstance().getSession().queryBuilder(NotificationBean.class).where(NotificationBeanDao.Properties.UserId.eq(UserSession.getUserId()), NotificationBeanDao.Properties.Id.gt(offset)).orderDesc(NotificationBeanDao.Properties.Id).limit(limit).list();
            return notifications;
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public List<NotificationBean> loadNotificationsBefore(long offset, int limit) {
        try {
            QueryBuilder<NotificationBean> builder = getInstance().getSession().queryBuilder(NotificationBean.class);
            List<NotificationBean> notifications;
            // No offset: newest page; otherwise the page older than the given id
            if (offset <= 0) {
                notifications = builder.where(NotificationBeanDao.Properties.UserId.eq(UserSession.getUserId())).orderDesc(NotificationBeanDao.Properties.Id).limit(limit).list();
            } else {
                // Strictly less than offset, so passing the smallest id of the last page (91 for a
                // page of 100 to 91) yields 90 down to 81 with no overlap.
                notifications = builder.where(NotificationBeanDao.Properties.UserId.eq(UserSession.getUserId()), NotificationBeanDao.Properties.Id.lt(offset)).orderDesc(NotificationBeanDao.Properties.Id).limit(limit).list();
            }
            return notifications;
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
