/*
 * Maps BloodPressure entities to the BLOOD_PRESSURE table. Properties fixes each column's
 * position, 0 to 10, and the same order runs through the CREATE TABLE, the 1-based statement
 * bindings and the 0-based cursor offsets. The key column _id sits at position 3, not first.
 * createTable also builds a unique index over user, type, day timestamp and watch. bindValues
 * writes an entity into a statement, and readEntity and readKey read it back.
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
 * DAO for table "BLOOD_PRESSURE".
*/
public class BloodPressureDao extends AbstractDao<BloodPressure, Long> {

    public static final String TABLENAME = "BLOOD_PRESSURE";

    /**
     * An ordinal here must match the column's place in createTable, its binding index minus one,
     * and its cursor offset. Moving one column means changing all four.
     */
    public static class Properties {
        public final static Property WatchId = new Property(0, String.class, "watchId", false, "WATCH_ID");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Rt = new Property(2, int.class, "rt", false, "RT");
        /**
         * The only property flagged as primary key. It maps to SQLite's "_id" column.
         */
        public final static Property Id = new Property(3, Long.class, "id", true, "_id");
        public final static Property HighPressure = new Property(4, int.class, "highPressure", false, "HIGH_PRESSURE");
        public final static Property LowPressure = new Property(5, int.class, "lowPressure", false, "LOW_PRESSURE");
        public final static Property Pulse = new Property(6, int.class, "pulse", false, "PULSE");
        public final static Property UserId = new Property(7, long.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(8, int.class, "type", false, "TYPE");
        public final static Property IsUpload = new Property(9, int.class, "isUpload", false, "IS_UPLOAD");
        public final static Property DayTimestamp = new Property(10, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
    }

    public BloodPressureDao(DaoConfig config) {
        super(config);
    }

    public BloodPressureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Applied to both the table and the index, so with ifNotExists an existing database is
        // left unchanged.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // WATCH_ID, CODE, _id and DAY_TIMESTAMP allow NULL. The columns behind primitive getters
        // are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_PRESSURE\" (" + //
                "\"WATCH_ID\" TEXT ," + //
                "\"CODE\" TEXT ," + //
                "\"RT\" INTEGER NOT NULL ," + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"HIGH_PRESSURE\" INTEGER NOT NULL ," + //
                "\"LOW_PRESSURE\" INTEGER NOT NULL ," + //
                "\"PULSE\" INTEGER NOT NULL ," + //
                "\"USER_ID\" INTEGER NOT NULL ," + //
                "\"TYPE\" INTEGER NOT NULL ," + //
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + //
                "\"DAY_TIMESTAMP\" INTEGER );");
        // A second row with the same user, type, day timestamp and watch violates this index, for
        // example user 7, type 0, timestamp 100, watch "A" twice. SQLite treats NULLs as distinct
        // here, so rows with a null watchId or dayTimestamp never collide.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BLOOD_PRESSURE_USER_ID_TYPE_DAY_TIMESTAMP_WATCH_ID ON \"BLOOD_PRESSURE\" (\"USER_ID\" ASC,\"TYPE\" ASC,\"DAY_TIMESTAMP\" ASC,\"WATCH_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops only the table. SQLite removes its index with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_PRESSURE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BloodPressure entity) {
        // The statement may be reused, and clearing first makes every binding skipped below for a
        // null field go in as NULL instead of the previous entity's value.
        stmt.clearBindings();
        String watchId = entity.getWatchId();
        if (watchId != null) {
            // Binding index is the property ordinal plus one.
            stmt.bindString(1, watchId);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
        stmt.bindLong(3, entity.getRt());
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so on insert SQLite assigns the next AUTOINCREMENT value.
            stmt.bindLong(4, id);
        }
        stmt.bindLong(5, entity.getHighPressure());
        stmt.bindLong(6, entity.getLowPressure());
        stmt.bindLong(7, entity.getPulse());
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getIsUpload());
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(11, dayTimestamp);
        }
    }

    /**
     * The same bindings for the platform SQLiteStatement type. Both overloads must stay identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BloodPressure entity) {
        stmt.clearBindings();
        String watchId = entity.getWatchId();
        if (watchId != null) {
            stmt.bindString(1, watchId);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
        stmt.bindLong(3, entity.getRt());
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(4, id);
        }
        stmt.bindLong(5, entity.getHighPressure());
        stmt.bindLong(6, entity.getLowPressure());
        stmt.bindLong(7, entity.getPulse());
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getIsUpload());
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(11, dayTimestamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the fourth column, hence offset + 3.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }

    @Override
    public BloodPressure readEntity(Cursor cursor, int offset) {
        // The argument order follows the column order (watchId, code, rt, id, ...) and must match
        // BloodPressure's constructor.
        return new BloodPressure( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.getInt(offset + 5), //
            cursor.getInt(offset + 6), //
            cursor.getLong(offset + 7), //
            cursor.getInt(offset + 8), //
            cursor.getInt(offset + 9), //
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10)
        );
    }

    @Override
    public void readEntity(Cursor cursor, BloodPressure entity, int offset) {
        // Refills an existing entity instead of creating one. The offsets are the same as above.
        entity.setWatchId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRt(cursor.getInt(offset + 2));
        entity.setId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setHighPressure(cursor.getInt(offset + 4));
        entity.setLowPressure(cursor.getInt(offset + 5));
        entity.setPulse(cursor.getInt(offset + 6));
        entity.setUserId(cursor.getLong(offset + 7));
        entity.setType(cursor.getInt(offset + 8));
        entity.setIsUpload(cursor.getInt(offset + 9));
        entity.setDayTimestamp(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
    }

    @Override
    public final Long updateKeyAfterInsert(BloodPressure entity, long rowId) {
        // Copies SQLite's row id into the entity, so later updates and deletes can find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BloodPressure entity) {
        // Null entities and unsaved ones both give a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BloodPressure entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Rows may be updated in place by key.
        return true;
    }
}
