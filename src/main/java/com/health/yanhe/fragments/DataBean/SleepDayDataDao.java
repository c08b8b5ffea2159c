/*
 * Maps SleepDayData objects to rows of the SLEEP_DAY_DATA SQLite table through greenDAO's
 * AbstractDao. Properties fixes each field's ordinal, which is both its cursor column offset and,
 * plus one, its bind index; createTable lays the columns out in that same order. greenDAO calls
 * bindValues before insert or update, readEntity when loading rows, and updateKeyAfterInsert to
 * hand the new row id back to the object. A unique index keeps at most one row per user, type and
 * day.
 */
package com.health.yanhe.fragments.DataBean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SLEEP_DAY_DATA".
*/
public class SleepDayDataDao extends AbstractDao<SleepDayData, Long> {

    public static final String TABLENAME = "SLEEP_DAY_DATA";

    public static class Properties {
        /**
         * Ordinals must match the CREATE TABLE column order: DayTimestamp has ordinal 9, so it is
         * read from cursor offset + 9 and bound at index 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Total = new Property(1, int.class, "total", false, "TOTAL");
        public final static Property DeepSleep = new Property(2, int.class, "deepSleep", false, "DEEP_SLEEP");
        public final static Property LightSleep = new Property(3, int.class, "lightSleep", false, "LIGHT_SLEEP");
        public final static Property Wake = new Property(4, int.class, "wake", false, "WAKE");
        public final static Property Quality = new Property(5, int.class, "quality", false, "QUALITY");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property UserId = new Property(7, long.class, "userId", false, "USER_ID");
        public final static Property IsUpload = new Property(8, int.class, "isUpload", false, "IS_UPLOAD");
        public final static Property DayTimestamp = new Property(9, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
    }

    public SleepDayDataDao(DaoConfig config) {
        super(config);
    }

    public SleepDayDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the index below, so calling with true on an existing
        // schema is a no-op for both statements.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_DAY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"TOTAL\" INTEGER NOT NULL ," + //
                "\"DEEP_SLEEP\" INTEGER NOT NULL ," + //
                "\"LIGHT_SLEEP\" INTEGER NOT NULL ," + //
                "\"WAKE\" INTEGER NOT NULL ," + //
                "\"QUALITY\" INTEGER NOT NULL ," + //
                "\"TYPE\" INTEGER NOT NULL ," + //
                "\"USER_ID\" INTEGER NOT NULL ," + //
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + //
                "\"DAY_TIMESTAMP\" INTEGER );");
        // Inserting a second row with the same user, type and day fails with a constraint error
        // under a plain insert; SQLite treats NULL DAY_TIMESTAMP values as distinct, so rows with
        // a null day never collide.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SLEEP_DAY_DATA_USER_ID_TYPE_DAY_TIMESTAMP ON \"SLEEP_DAY_DATA\" (\"USER_ID\" ASC,\"TYPE\" ASC,\"DAY_TIMESTAMP\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_DAY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SleepDayData entity) {
        // Clearing first matters because greenDAO reuses compiled statements; without it, a null
        // id or day would keep the previous entity's binding instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets AUTOINCREMENT assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTotal());
        stmt.bindLong(3, entity.getDeepSleep());
        stmt.bindLong(4, entity.getLightSleep());
        stmt.bindLong(5, entity.getWake());
        stmt.bindLong(6, entity.getQuality());
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getIsUpload());
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(10, dayTimestamp);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SleepDayData entity) {
        // Same binding as the DatabaseStatement variant above, for the platform SQLiteStatement;
        // the two must stay in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTotal());
        stmt.bindLong(3, entity.getDeepSleep());
        stmt.bindLong(4, entity.getLightSleep());
        stmt.bindLong(5, entity.getWake());
        stmt.bindLong(6, entity.getQuality());
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getIsUpload());
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(10, dayTimestamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the cursor row, so the entity's first
        // column there is the _id key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SleepDayData readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull before reading; the NOT NULL integer columns
        // are read directly with getInt or getLong.
        return new SleepDayData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.getInt(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.getInt(offset + 5), //
            cursor.getInt(offset + 6), //
            cursor.getLong(offset + 7), //
            cursor.getInt(offset + 8), //
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9)
        );
    }

    @Override
    public void readEntity(Cursor cursor, SleepDayData entity, int offset) {
        // Overwrites every field of an existing instance from the row, used when greenDAO
        // refreshes an entity it already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTotal(cursor.getInt(offset + 1));
        entity.setDeepSleep(cursor.getInt(offset + 2));
        entity.setLightSleep(cursor.getInt(offset + 3));
        entity.setWake(cursor.getInt(offset + 4));
        entity.setQuality(cursor.getInt(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setUserId(cursor.getLong(offset + 7));
        entity.setIsUpload(cursor.getInt(offset + 8));
        entity.setDayTimestamp(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    @Override
    public final Long updateKeyAfterInsert(SleepDayData entity, long rowId) {
        // Stores the row id SQLite assigned so later update or delete calls on this same object
        // address the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SleepDayData entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SleepDayData entity) {
        // A null id means the object has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
