/*
 * Maps StepHistory objects to rows of STEP_HISTORY via greenDAO's AbstractDao. Each Properties
 * ordinal is the field's cursor offset and, plus one, its bind index, and createTable declares the
 * columns in that order. bindValues fills insert and update statements from the getters,
 * readEntity rebuilds or refreshes objects from cursor rows, and updateKeyAfterInsert copies the
 * new row id into the object. A unique index allows one row per user, day and watch.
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
 * DAO for table "STEP_HISTORY".
*/
public class StepHistoryDao extends AbstractDao<StepHistory, Long> {

    public static final String TABLENAME = "STEP_HISTORY";

    public static class Properties {
        /**
         * Ordinals follow the table column order: WatchId is ordinal 7, read at offset + 7 and
         * bound at index 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentStep = new Property(1, int.class, "currentStep", false, "CURRENT_STEP");
        public final static Property TargetStep = new Property(2, int.class, "targetStep", false, "TARGET_STEP");
        public final static Property Latest = new Property(3, int.class, "latest", false, "LATEST");
        public final static Property UserId = new Property(4, long.class, "userId", false, "USER_ID");
        public final static Property IsUpload = new Property(5, int.class, "isUpload", false, "IS_UPLOAD");
        public final static Property DayTimestamp = new Property(6, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property WatchId = new Property(7, String.class, "watchId", false, "WATCH_ID");
        public final static Property Code = new Property(8, String.class, "code", false, "CODE");
        public final static Property Rt = new Property(9, int.class, "rt", false, "RT");
    }

    public StepHistoryDao(DaoConfig config) {
        super(config);
    }

    public StepHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DAY_TIMESTAMP, WATCH_ID and CODE are the only nullable columns; the int and long fields
        // map to NOT NULL integers.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"CURRENT_STEP\" INTEGER NOT NULL ," + //
                "\"TARGET_STEP\" INTEGER NOT NULL ," + //
                "\"LATEST\" INTEGER NOT NULL ," + //
                "\"USER_ID\" INTEGER NOT NULL ," + //
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + //
                "\"DAY_TIMESTAMP\" INTEGER ," + //
                "\"WATCH_ID\" TEXT ," + //
                "\"CODE\" TEXT ," + //
                "\"RT\" INTEGER NOT NULL );");
        // A plain insert repeating the user, day and watch triple fails on this index, while
        // greenDAO's insertOrReplace replaces the older row; NULL day or watch values count as
        // distinct in SQLite and never collide.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_STEP_HISTORY_USER_ID_DAY_TIMESTAMP_WATCH_ID ON \"STEP_HISTORY\" (\"USER_ID\" ASC,\"DAY_TIMESTAMP\" ASC,\"WATCH_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, StepHistory entity) {
        // Cleared first because compiled statements are reused; skipped null fields then bind as
        // NULL instead of keeping the prior entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving a null id unbound lets AUTOINCREMENT pick the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentStep());
        stmt.bindLong(3, entity.getTargetStep());
        stmt.bindLong(4, entity.getLatest());
        stmt.bindLong(5, entity.getUserId());
        stmt.bindLong(6, entity.getIsUpload());
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(7, dayTimestamp);
        }
        String watchId = entity.getWatchId();
        if (watchId != null) {
            stmt.bindString(8, watchId);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(9, code);
        }
        // RT is NOT NULL and is bound unconditionally from the int field.
        stmt.bindLong(10, entity.getRt());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, StepHistory entity) {
        // Mirrors the DatabaseStatement variant above for the platform SQLiteStatement; any column
        // change must be made in both.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentStep());
        stmt.bindLong(3, entity.getTargetStep());
        stmt.bindLong(4, entity.getLatest());
        stmt.bindLong(5, entity.getUserId());
        stmt.bindLong(6, entity.getIsUpload());
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(7, dayTimestamp);
        }
        String watchId = entity.getWatchId();
        if (watchId != null) {
            stmt.bindString(8, watchId);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(9, code);
        }
        stmt.bindLong(10, entity.getRt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at the entity's starting offset, null when the row has no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StepHistory readEntity(Cursor cursor, int offset) {
        // Arguments are read in ordinal order; the three nullable columns go through isNull so a
        // NULL comes back as Java null, not 0 or an empty string.
        return new StepHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.getInt(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.getLong(offset + 4), //
            cursor.getInt(offset + 5), //
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), //
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), //
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), //
            cursor.getInt(offset + 9)
        );
    }

    @Override
    public void readEntity(Cursor cursor, StepHistory entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field including userId from
        // the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentStep(cursor.getInt(offset + 1));
        entity.setTargetStep(cursor.getInt(offset + 2));
        entity.setLatest(cursor.getInt(offset + 3));
        entity.setUserId(cursor.getLong(offset + 4));
        entity.setIsUpload(cursor.getInt(offset + 5));
        entity.setDayTimestamp(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setWatchId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRt(cursor.getInt(offset + 9));
    }

    @Override
    public final Long updateKeyAfterInsert(StepHistory entity, long rowId) {
        // Writing the row id back makes later update and delete calls on this object target the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StepHistory entity) {
        // Returns null for a null entity or one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(StepHistory entity) {
        // True once the object carries a stored id.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
