/*
 * Maps TodaySport objects to rows of TODAY_SPORT through greenDAO's AbstractDao. Each Properties
 * ordinal doubles as the cursor column offset and, plus one, as the bind index, and createTable
 * declares the sixteen columns in that order. bindValues fills insert and update statements from
 * the getters, readEntity builds or refreshes objects from cursor rows, and updateKeyAfterInsert
 * copies the assigned row id back into the object. A unique index keeps one row per user, type,
 * day and watch.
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
 * DAO for table "TODAY_SPORT".
*/
public class TodaySportDao extends AbstractDao<TodaySport, Long> {

    public static final String TABLENAME = "TODAY_SPORT";

    public static class Properties {
        /**
         * Ordinals track the table's column order: Rt is ordinal 15, read at offset + 15 and bound
         * at index 16.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SportType = new Property(1, int.class, "sportType", false, "SPORT_TYPE");
        public final static Property StepNum = new Property(2, int.class, "stepNum", false, "STEP_NUM");
        public final static Property RunningDistance = new Property(3, int.class, "runningDistance", false, "RUNNING_DISTANCE");
        public final static Property Heat = new Property(4, int.class, "heat", false, "HEAT");
        public final static Property Duration = new Property(5, int.class, "duration", false, "DURATION");
        public final static Property Speed = new Property(6, int.class, "speed", false, "SPEED");
        /**
         * Column names are the upper-cased field names, so the underscored fields keep their
         * underscores in the table.
         */
        public final static Property Average_heart_rate = new Property(7, int.class, "average_heart_rate", false, "AVERAGE_HEART_RATE");
        public final static Property Maxnum_heart_rate = new Property(8, int.class, "maxnum_heart_rate", false, "MAXNUM_HEART_RATE");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property UserId = new Property(10, long.class, "userId", false, "USER_ID");
        public final static Property IsUpload = new Property(11, int.class, "isUpload", false, "IS_UPLOAD");
        public final static Property DayTimestamp = new Property(12, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property WatchId = new Property(13, String.class, "watchId", false, "WATCH_ID");
        public final static Property Code = new Property(14, String.class, "code", false, "CODE");
        public final static Property Rt = new Property(15, int.class, "rt", false, "RT");
    }

    public TodaySportDao(DaoConfig config) {
        super(config);
    }

    public TodaySportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix also guards the index, so a repeated call with true
        // changes nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only DAY_TIMESTAMP, WATCH_ID and CODE allow NULL; every int and long field is stored as
        // a NOT NULL integer.
        db.execSQL("CREATE TABLE " + constraint + "\"TODAY_SPORT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"SPORT_TYPE\" INTEGER NOT NULL ," + //
                "\"STEP_NUM\" INTEGER NOT NULL ," + //
                "\"RUNNING_DISTANCE\" INTEGER NOT NULL ," + //
                "\"HEAT\" INTEGER NOT NULL ," + //
                "\"DURATION\" INTEGER NOT NULL ," + //
                "\"SPEED\" INTEGER NOT NULL ," + //
                "\"AVERAGE_HEART_RATE\" INTEGER NOT NULL ," + //
                "\"MAXNUM_HEART_RATE\" INTEGER NOT NULL ," + //
                "\"TYPE\" INTEGER NOT NULL ," + //
                "\"USER_ID\" INTEGER NOT NULL ," + //
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + //
                "\"DAY_TIMESTAMP\" INTEGER ," + //
                "\"WATCH_ID\" TEXT ," + //
                "\"CODE\" TEXT ," + //
                "\"RT\" INTEGER NOT NULL );");
        // A plain insert repeating user, type, day and watch fails with a constraint error, while
        // insertOrReplace replaces the existing row; because SQLite treats NULLs as distinct, rows
        // with a null day or watch are never caught by this index.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TODAY_SPORT_USER_ID_TYPE_DAY_TIMESTAMP_WATCH_ID ON \"TODAY_SPORT\" (\"USER_ID\" ASC,\"TYPE\" ASC,\"DAY_TIMESTAMP\" ASC,\"WATCH_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TODAY_SPORT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TodaySport entity) {
        // Clearing first matters because greenDAO reuses compiled statements; a skipped null field
        // then binds as NULL rather than the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound so AUTOINCREMENT assigns a new key on insert; a set id is bound
        // and used as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSportType());
        stmt.bindLong(3, entity.getStepNum());
        stmt.bindLong(4, entity.getRunningDistance());
        stmt.bindLong(5, entity.getHeat());
        stmt.bindLong(6, entity.getDuration());
        stmt.bindLong(7, entity.getSpeed());
        stmt.bindLong(8, entity.getAverage_heart_rate());
        stmt.bindLong(9, entity.getMaxnum_heart_rate());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getUserId());
        stmt.bindLong(12, entity.getIsUpload());
        // The three nullable fields are bound only when present: day at 13, watch at 14 and code
        // at 15.
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(13, dayTimestamp);
        }
        String watchId = entity.getWatchId();
        if (watchId != null) {
            stmt.bindString(14, watchId);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(15, code);
        }
        // RT is NOT NULL and always bound from the int field, last at index 16.
        stmt.bindLong(16, entity.getRt());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TodaySport entity) {
        // Mirrors the DatabaseStatement variant above for the platform SQLiteStatement; column
        // changes must be made in both.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSportType());
        stmt.bindLong(3, entity.getStepNum());
        stmt.bindLong(4, entity.getRunningDistance());
        stmt.bindLong(5, entity.getHeat());
        stmt.bindLong(6, entity.getDuration());
        stmt.bindLong(7, entity.getSpeed());
        stmt.bindLong(8, entity.getAverage_heart_rate());
        stmt.bindLong(9, entity.getMaxnum_heart_rate());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getUserId());
        stmt.bindLong(12, entity.getIsUpload());
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(13, dayTimestamp);
        }
        String watchId = entity.getWatchId();
        if (watchId != null) {
            stmt.bindString(14, watchId);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(15, code);
        }
        stmt.bindLong(16, entity.getRt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at the entity's starting offset, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TodaySport readEntity(Cursor cursor, int offset) {
        // Offset marks where this entity's columns start in the cursor row; each value is read at
        // offset plus its ordinal, so with offset 0 userId comes from column 10 and the day from
        // column 12.
        return new TodaySport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.getInt(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.getInt(offset + 5), //
            cursor.getInt(offset + 6), //
            cursor.getInt(offset + 7), //
            cursor.getInt(offset + 8), //
            cursor.getInt(offset + 9), //
            cursor.getLong(offset + 10), //
            cursor.getInt(offset + 11), //
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), //
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), //
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), //
            cursor.getInt(offset + 15)
        );
    }

    @Override
    public void readEntity(Cursor cursor, TodaySport entity, int offset) {
        // Overwrites every field of an already loaded instance from the row, which greenDAO uses
        // to refresh an entity in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSportType(cursor.getInt(offset + 1));
        entity.setStepNum(cursor.getInt(offset + 2));
        entity.setRunningDistance(cursor.getInt(offset + 3));
        entity.setHeat(cursor.getInt(offset + 4));
        entity.setDuration(cursor.getInt(offset + 5));
        entity.setSpeed(cursor.getInt(offset + 6));
        entity.setAverage_heart_rate(cursor.getInt(offset + 7));
        entity.setMaxnum_heart_rate(cursor.getInt(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setUserId(cursor.getLong(offset + 10));
        entity.setIsUpload(cursor.getInt(offset + 11));
        // NULL columns become Java null here, replacing the 0 and empty-string defaults a new
        // object starts with.
        entity.setDayTimestamp(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setWatchId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRt(cursor.getInt(offset + 15));
    }

    @Override
    public final Long updateKeyAfterInsert(TodaySport entity, long rowId) {
        // Writing back the row id lets later update or delete calls on the same object find its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TodaySport entity) {
        // Returns null for a null entity or one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TodaySport entity) {
        // A stored object is recognised by a non-null id.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True tells greenDAO that loaded instances may be updated and refreshed in place.
        return true;
    }
}
