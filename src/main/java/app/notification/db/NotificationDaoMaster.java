/*
 * greenDAO schema entry point for a database holding one table, the NotificationBean table, at
 * schema version 2. Both constructors register NotificationBeanDao, which puts its config into
 * daoConfigMap, and newSession builds a NotificationDaoSession from that map.
 * NotificationOpenHelper creates the table when a new database file is created. DevOpenHelper
 * handles any version change by dropping and recreating the table, so rows stored under an older
 * schema are lost. newDevSession chains these steps: open the database, build the master, return a
 * session.
 */
package app.notification.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alrara.mydream11.database.greendao.NotificationBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
 */
public class NotificationDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and AbstractDaoMaster; a database stored under a different
     * version triggers onUpgrade when opened.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        NotificationBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        NotificationBeanDao.dropTable(db, ifExists);
    }

    /**
     * Opens the database with a {@link DevOpenHelper}, which drops all tables on upgrade,
     * and returns a new session.
     */
    public static NotificationDaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, which runs onCreate or onUpgrade as needed
        // before the master is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        NotificationDaoMaster daoMaster = new NotificationDaoMaster(db);
        return daoMaster.newSession();
    }

    public NotificationDaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's Database interface.
        this(new StandardDatabase(db));
    }

    public NotificationDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration must happen here because newSession reads the DAO's config from
        // daoConfigMap.
        registerDaoClass(NotificationBeanDao.class);
    }

    @Override
    public NotificationDaoSession newSession() {
        // Uses a session-level identity scope, so the session caches entities by key.
        return new NotificationDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public NotificationDaoSession newSession(IdentityScopeType type) {
        return new NotificationDaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}
     */
    public static abstract class NotificationOpenHelper extends DatabaseOpenHelper {
        public NotificationOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public NotificationOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false means plain CREATE TABLE without IF NOT EXISTS, which fits because
            // onCreate runs only for a new database.
            createAllTables(db, false);
        }
    }

    /**
     * Drops all tables on upgrade.
     */
    public static class DevOpenHelper extends NotificationOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true adds IF EXISTS, so the drop does not fail when the table is missing.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
