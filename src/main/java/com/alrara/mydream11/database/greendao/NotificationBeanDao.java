/*
 * Maps NotificationBean objects to rows of the NOTIFICATION_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by the nullable Long dbId held in the autoincrement "_id" column. createTable
 * and dropTable manage the schema, bindValues writes an entity's eight fields into statement
 * parameters 1 to 8 in column order, and readKey and readEntity read them back from cursor columns
 * starting at a given offset. The column order in createTable, the Property ordinals, the bind
 * indices and the cursor offsets must all agree, so adding or moving a field means changing all
 * four together. After an insert, updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.alrara.mydream11.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alrara.mydream11.bean.NotificationBean;

import app.notification.db.NotificationDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTIFICATION_BEAN".
*/
public class NotificationBeanDao extends AbstractDao<NotificationBean, Long> {

    /**
     * The same literal is repeated inside createTable and dropTable, so renaming the table means
     * changing all three places.
     */
    public static final String TABLENAME = "NOTIFICATION_BEAN";

    /**
     * Properties of entity NotificationBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key; it is a Long wrapper so that null can mean
         * the entity has no row yet.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        /**
         * This id is an ordinary NOT NULL column named ID, separate from the dbId primary key.
         */
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property DateStr = new Property(6, String.class, "dateStr", false, "DATE_STR");
        /**
         * SQLite has no boolean type, so this is stored as an INTEGER 0 or 1.
         */
        public final static Property ShowTitle = new Property(7, boolean.class, "showTitle", false, "SHOW_TITLE");
    }


    public NotificationBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NotificationBeanDao(DaoConfig config, NotificationDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this when the table already exists is a no-op instead of
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only CONTENT and DATE_STR may hold NULL, matching the two String fields; every other
        // column is NOT NULL, like its primitive field.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"CONTENT\" TEXT," + // 3: content
                "\"TIME\" INTEGER NOT NULL ," + // 4: time
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"DATE_STR\" TEXT," + // 6: dateStr
                "\"SHOW_TITLE\" INTEGER NOT NULL );"); // 7: showTitle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, NotificationBean entity) {
        // Statements can be reused between entities, and a null field is skipped rather than
        // bound, so clearing first makes skipped parameters NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        // A null dbId leaves parameter 1 as NULL, so SQLite assigns a new row id on insert.
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getUserId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getTime());
        stmt.bindLong(6, entity.getType());
 
        String dateStr = entity.getDateStr();
        if (dateStr != null) {
            stmt.bindString(7, dateStr);
        }
        // For example, showTitle true binds 1 and false binds 0; readEntity turns any nonzero
        // value back into true.
        stmt.bindLong(8, entity.getShowTitle() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, NotificationBean entity) {
        // Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; the two must
        // be kept identical.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getUserId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getTime());
        stmt.bindLong(6, entity.getType());
 
        String dateStr = entity.getDateStr();
        if (dateStr != null) {
            stmt.bindString(7, dateStr);
        }
        stmt.bindLong(8, entity.getShowTitle() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset allows the entity's columns to begin after other columns in the cursor; with
        // offset 0, the key comes from the first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NotificationBean readEntity(Cursor cursor, int offset) {
        // The arguments are read in column order 0 to 7; a NULL in column 0, 3 or 6 becomes a null
        // field, and showTitle is true for any nonzero stored value.
        NotificationBean entity = new NotificationBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.getLong(offset + 1), // id
            cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.getLong(offset + 4), // time
            cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dateStr
            cursor.getShort(offset + 7) != 0 // showTitle
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NotificationBean entity, int offset) {
        // Fills an existing object in place with the same column mapping as the constructor-based
        // readEntity, instead of allocating a new one.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setDateStr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShowTitle(cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(NotificationBean entity, long rowId) {
        // For example, if the insert returns row id 7, dbId becomes 7, so later updates and
        // deletes can find the row by its key.
        entity.setDbId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NotificationBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(NotificationBean entity) {
        // Unlike getKey, this does not check for null, so the entity passed in must not be null.
        return entity.getDbId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows by their key.
        return true;
    }
    
}
