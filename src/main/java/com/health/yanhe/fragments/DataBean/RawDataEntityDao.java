/*
 * Maps RawDataEntity objects to rows of the RAW_DATA_ENTITY SQLite table for greenDAO's
 * AbstractDao, which calls these hooks to insert, update, load and refresh. Each column's ordinal
 * in Properties fixes both its bind slot (ordinal + 1) and its cursor column (offset + ordinal),
 * so the CREATE TABLE order, both binders and both readers must change together. Nullable columns
 * are bound only when non-null and read back as null, and primitive columns are NOT NULL and read
 * directly. The autoincremented _id becomes the entity's id after insert.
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
 * DAO for table "RAW_DATA_ENTITY".
*/
public class RawDataEntityDao extends AbstractDao<RawDataEntity, Long> {

    public static final String TABLENAME = "RAW_DATA_ENTITY";

    /**
     * Column descriptors for queries. The first argument is the ordinal used for binding and
     * reading, the last is the SQL column name, and Id is the only key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Data = new Property(1, String.class, "data", false, "DATA");
        public final static Property StartTime = new Property(2, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(3, long.class, "endTime", false, "END_TIME");
        public final static Property UserId = new Property(4, long.class, "userId", false, "USER_ID");
        public final static Property IsUpload = new Property(5, int.class, "isUpload", false, "IS_UPLOAD");
        public final static Property DayTimestamp = new Property(6, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property WatchId = new Property(7, String.class, "watchId", false, "WATCH_ID");
        public final static Property Code = new Property(8, String.class, "code", false, "CODE");
        public final static Property Rt = new Property(9, int.class, "rt", false, "RT");
    }

    public RawDataEntityDao(DaoConfig config) {
        super(config);
    }

    public RawDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns, and Long or String fields get nullable ones.
        // AUTOINCREMENT stops SQLite from reusing the _id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"RAW_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"DATA\" TEXT ," + //
                "\"START_TIME\" INTEGER NOT NULL ," + //
                "\"END_TIME\" INTEGER NOT NULL ," + //
                "\"USER_ID\" INTEGER NOT NULL ," + //
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + //
                "\"DAY_TIMESTAMP\" INTEGER ," + //
                "\"WATCH_ID\" TEXT ," + //
                "\"CODE\" TEXT ," + //
                "\"RT\" INTEGER NOT NULL );");
        // Permits one row per user, day timestamp and watch id, so a plain insert repeating that
        // triple fails with a constraint error. Rows with NULL DAY_TIMESTAMP or WATCH_ID are not
        // compared, since SQLite treats NULLs as distinct.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_RAW_DATA_ENTITY_USER_ID_DAY_TIMESTAMP_WATCH_ID ON \"RAW_DATA_ENTITY\" (\"USER_ID\" ASC,\"DAY_TIMESTAMP\" ASC,\"WATCH_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RAW_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, RawDataEntity entity) {
        // Clears old values so that a slot skipped below for a null field binds as NULL, instead
        // of keeping the previous entity's value on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // With no id, slot 1 stays NULL and SQLite assigns the next _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
        // Slots 3 to 6 hold primitives and are bound without checks. For example, StartTime has
        // ordinal 2 and goes to slot 3.
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEndTime());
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
        // Slot 10 matches Rt's ordinal 9 plus one.
        stmt.bindLong(10, entity.getRt());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, RawDataEntity entity) {
        // Makes the same bindings as the DatabaseStatement overload, on a raw Android statement;
        // the two must be edited together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getEndTime());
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
        // offset is where this entity's columns begin in the cursor row, which is not zero in
        // queries that also return other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RawDataEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 to offset + 9 in constructor order; for example, IsUpload comes
        // from offset + 5. NOT NULL columns are read without a null check.
        return new RawDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.getLong(offset + 2), //
            cursor.getLong(offset + 3), //
            cursor.getLong(offset + 4), //
            cursor.getInt(offset + 5), //
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), //
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), //
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), //
            cursor.getInt(offset + 9)
        );
    }

    @Override
    public void readEntity(Cursor cursor, RawDataEntity entity, int offset) {
        // Overwrites every field of an existing instance, including id, so it matches what
        // readEntity would build from the same row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartTime(cursor.getLong(offset + 2));
        entity.setEndTime(cursor.getLong(offset + 3));
        entity.setUserId(cursor.getLong(offset + 4));
        entity.setIsUpload(cursor.getInt(offset + 5));
        entity.setDayTimestamp(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setWatchId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRt(cursor.getInt(offset + 9));
    }

    @Override
    public final Long updateKeyAfterInsert(RawDataEntity entity, long rowId) {
        // Since _id is an INTEGER PRIMARY KEY, the SQLite row id equals the key and is stored
        // directly.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RawDataEntity entity) {
        // Returns null for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RawDataEntity entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True lets greenDAO apply update and refresh to these entities.
        return true;
    }
}
