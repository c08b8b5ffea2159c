/*
 * Maps HistoryHeatData objects to rows of HISTORY_HEAT_DATA for greenDAO. Writes go through
 * bindValues, which fills a reusable statement by column index; after an insert,
 * updateKeyAfterInsert copies the generated id into the object. Reads go from a cursor row through
 * readKey for the identity-scope lookup and through readEntity to build or refresh the object. The
 * twelve columns keep one numbering across the Properties ordinals, createTable, bind indexes and
 * cursor offsets. For example, TOTAL_HEAT has ordinal 4, is the fifth column, binds at index 5 and
 * reads at offset + 4.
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
 * DAO for table "HISTORY_HEAT_DATA".
*/
public class HistoryHeatDataDao extends AbstractDao<HistoryHeatData, Long> {

    public static final String TABLENAME = "HISTORY_HEAT_DATA";

    /**
     * Column descriptors for queries; the ordinal in each one is the column's position and must
     * match the other three numberings.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Base = new Property(1, int.class, "base", false, "BASE");
        public final static Property Walk = new Property(2, int.class, "walk", false, "WALK");
        public final static Property Sport = new Property(3, int.class, "sport", false, "SPORT");
        public final static Property TotalHeat = new Property(4, int.class, "totalHeat", false, "TOTAL_HEAT");
        public final static Property Latest = new Property(5, int.class, "latest", false, "LATEST");
        public final static Property UserId = new Property(6, long.class, "userId", false, "USER_ID");
        public final static Property IsUpload = new Property(7, int.class, "isUpload", false, "IS_UPLOAD");
        public final static Property DayTimestamp = new Property(8, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property WatchId = new Property(9, String.class, "watchId", false, "WATCH_ID");
        public final static Property Code = new Property(10, String.class, "code", false, "CODE");
        public final static Property Rt = new Property(11, int.class, "rt", false, "RT");
    }

    public HistoryHeatDataDao(DaoConfig config) {
        super(config);
    }

    public HistoryHeatDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The five value columns, USER_ID, IS_UPLOAD and RT are NOT NULL because their fields are
        // primitives. _id, DAY_TIMESTAMP, WATCH_ID and CODE accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_HEAT_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"BASE\" INTEGER NOT NULL ," + //
                "\"WALK\" INTEGER NOT NULL ," + //
                "\"SPORT\" INTEGER NOT NULL ," + //
                "\"TOTAL_HEAT\" INTEGER NOT NULL ," + //
                "\"LATEST\" INTEGER NOT NULL ," + //
                "\"USER_ID\" INTEGER NOT NULL ," + //
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + //
                "\"DAY_TIMESTAMP\" INTEGER ," + //
                "\"WATCH_ID\" TEXT ," + //
                "\"CODE\" TEXT ," + //
                "\"RT\" INTEGER NOT NULL );");
        // One row per userId, dayTimestamp and watchId. A second record for user 7 at 3600 from
        // "W1" fails on plain insert and replaces the first with insertOrReplace. Null
        // dayTimestamp or watchId values never conflict, since SQLite treats NULLs as distinct.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HISTORY_HEAT_DATA_USER_ID_DAY_TIMESTAMP_WATCH_ID ON \"HISTORY_HEAT_DATA\" (\"USER_ID\" ASC,\"DAY_TIMESTAMP\" ASC,\"WATCH_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_HEAT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HistoryHeatData entity) {
        // Needed because the statement is reused; without it, a null field would inherit the
        // previous entity's bound value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves index 1 unbound, so SQLite generates the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Indexes 2 to 8 take the primitive fields unconditionally, in column order base, walk,
        // sport, totalHeat, latest, userId, isUpload.
        stmt.bindLong(2, entity.getBase());
        stmt.bindLong(3, entity.getWalk());
        stmt.bindLong(4, entity.getSport());
        stmt.bindLong(5, entity.getTotalHeat());
        stmt.bindLong(6, entity.getLatest());
        stmt.bindLong(7, entity.getUserId());
        stmt.bindLong(8, entity.getIsUpload());
        // Null dayTimestamp, watchId or code each leave their index unbound, which stores NULL.
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(9, dayTimestamp);
        }
        String watchId = entity.getWatchId();
        if (watchId != null) {
            stmt.bindString(10, watchId);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(11, code);
        }
        stmt.bindLong(12, entity.getRt());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HistoryHeatData entity) {
        // Same bindings for Android's SQLiteStatement; greenDAO uses whichever overload fits its
        // statement, so both must match.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBase());
        stmt.bindLong(3, entity.getWalk());
        stmt.bindLong(4, entity.getSport());
        stmt.bindLong(5, entity.getTotalHeat());
        stmt.bindLong(6, entity.getLatest());
        stmt.bindLong(7, entity.getUserId());
        stmt.bindLong(8, entity.getIsUpload());
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(9, dayTimestamp);
        }
        String watchId = entity.getWatchId();
        if (watchId != null) {
            stmt.bindString(10, watchId);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(11, code);
        }
        stmt.bindLong(12, entity.getRt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistoryHeatData readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor. The twelve values are passed
        // in constructor order, with isNull checks only on the nullable columns.
        return new HistoryHeatData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.getInt(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.getInt(offset + 5), //
            cursor.getLong(offset + 6), //
            cursor.getInt(offset + 7), //
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), //
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), //
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), //
            cursor.getInt(offset + 11)
        );
    }

    @Override
    public void readEntity(Cursor cursor, HistoryHeatData entity, int offset) {
        // Overwrites every field of an object greenDAO already holds, reading the same offsets as
        // the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBase(cursor.getInt(offset + 1));
        entity.setWalk(cursor.getInt(offset + 2));
        entity.setSport(cursor.getInt(offset + 3));
        entity.setTotalHeat(cursor.getInt(offset + 4));
        entity.setLatest(cursor.getInt(offset + 5));
        entity.setUserId(cursor.getLong(offset + 6));
        entity.setIsUpload(cursor.getInt(offset + 7));
        entity.setDayTimestamp(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setWatchId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRt(cursor.getInt(offset + 11));
    }

    @Override
    public final Long updateKeyAfterInsert(HistoryHeatData entity, long rowId) {
        // Writes the row id SQLite assigned into the object, so later updates and deletes find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryHeatData entity) {
        // Returns null for a null entity or one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HistoryHeatData entity) {
        // Calls getId directly, so the entity must not be null; a null id marks it as new for
        // save.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
