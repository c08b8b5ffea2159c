/*
 * Maps SingleStep beans to rows of the SINGLE_STEP SQLite table for greenDAO's AbstractDao. The
 * column order is fixed by Properties and repeated in createTable, in the bind indexes of both
 * bindValues overloads, and in the cursor offsets of both readEntity methods. All of these must
 * change together when a field is added or moved. updateKeyAfterInsert puts the SQLite row id into
 * the bean after an insert, and getKey and hasKey then report it.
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
 * DAO for table "SINGLE_STEP".
*/
public class SingleStepDao extends AbstractDao<SingleStep, Long> {

    public static final String TABLENAME = "SINGLE_STEP";

    /**
     * Ordinal equals the column's position after the cursor offset and is one less than its bind
     * index.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentStep = new Property(1, int.class, "currentStep", false, "CURRENT_STEP");
        public final static Property TargetStep = new Property(2, int.class, "targetStep", false, "TARGET_STEP");
        public final static Property Latest = new Property(3, int.class, "latest", false, "LATEST");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property UserId = new Property(5, long.class, "userId", false, "USER_ID");
        public final static Property IsUpload = new Property(6, int.class, "isUpload", false, "IS_UPLOAD");
        /**
         * DayTimestamp, WatchId and Code are the nullable columns, which is why only they and Id
         * are null-checked when binding and reading.
         */
        public final static Property DayTimestamp = new Property(7, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property WatchId = new Property(8, String.class, "watchId", false, "WATCH_ID");
        public final static Property Code = new Property(9, String.class, "code", false, "CODE");
        public final static Property Rt = new Property(10, int.class, "rt", false, "RT");
    }

    public SingleStepDao(DaoConfig config) {
        super(config);
    }

    public SingleStepDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Reused for the index statement too, so ifNotExists governs the table and its index
        // together.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SINGLE_STEP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"CURRENT_STEP\" INTEGER NOT NULL ," + //
                "\"TARGET_STEP\" INTEGER NOT NULL ," + //
                "\"LATEST\" INTEGER NOT NULL ," + //
                "\"TYPE\" INTEGER NOT NULL ," + //
                "\"USER_ID\" INTEGER NOT NULL ," + //
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + //
                "\"DAY_TIMESTAMP\" INTEGER ," + //
                "\"WATCH_ID\" TEXT ," + //
                "\"CODE\" TEXT ," + //
                "\"RT\" INTEGER NOT NULL );");
        // Rejects a second plain insert with identical USER_ID, TYPE, DAY_TIMESTAMP and WATCH_ID;
        // rows with NULL in either of the last two never conflict, because SQLite treats NULLs in
        // a unique index as distinct.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SINGLE_STEP_USER_ID_TYPE_DAY_TIMESTAMP_WATCH_ID ON \"SINGLE_STEP\" (\"USER_ID\" ASC,\"TYPE\" ASC,\"DAY_TIMESTAMP\" ASC,\"WATCH_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the unique index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SINGLE_STEP\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SingleStep entity) {
        // Cleared first because null fields below are skipped; without clearing, a reused
        // statement would keep a previous bean's value in those slots.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound _id is inserted as NULL, which makes SQLite assign an AUTOINCREMENT id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Index is ordinal plus one; for example, UserId (ordinal 5) binds at index 6.
        stmt.bindLong(2, entity.getCurrentStep());
        stmt.bindLong(3, entity.getTargetStep());
        stmt.bindLong(4, entity.getLatest());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getUserId());
        stmt.bindLong(7, entity.getIsUpload());
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(8, dayTimestamp);
        }
        String watchId = entity.getWatchId();
        if (watchId != null) {
            stmt.bindString(9, watchId);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(10, code);
        }
        stmt.bindLong(11, entity.getRt());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SingleStep entity) {
        // Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; both must bind
        // identical indexes.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentStep());
        stmt.bindLong(3, entity.getTargetStep());
        stmt.bindLong(4, entity.getLatest());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getUserId());
        stmt.bindLong(7, entity.getIsUpload());
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(8, dayTimestamp);
        }
        String watchId = entity.getWatchId();
        if (watchId != null) {
            stmt.bindString(9, watchId);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(10, code);
        }
        stmt.bindLong(11, entity.getRt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SingleStep readEntity(Cursor cursor, int offset) {
        // NOT NULL columns are read directly, while nullable ones go through isNull so SQL NULL
        // becomes Java null. With offset 3, TARGET_STEP is read from cursor column 5. Using the
        // full constructor means DaoManager.userId is not consulted.
        return new SingleStep( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.getInt(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.getLong(offset + 5), //
            cursor.getInt(offset + 6), //
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), //
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), //
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), //
            cursor.getInt(offset + 10)
        );
    }

    @Override
    public void readEntity(Cursor cursor, SingleStep entity, int offset) {
        // Overwrites every field of an existing bean with the same mapping as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentStep(cursor.getInt(offset + 1));
        entity.setTargetStep(cursor.getInt(offset + 2));
        entity.setLatest(cursor.getInt(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setUserId(cursor.getLong(offset + 5));
        entity.setIsUpload(cursor.getInt(offset + 6));
        entity.setDayTimestamp(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setWatchId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRt(cursor.getInt(offset + 10));
    }

    @Override
    public final Long updateKeyAfterInsert(SingleStep entity, long rowId) {
        // Stores the row id in the bean; for example, row id 7 becomes id 7, so later updates and
        // deletes by key reach this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SingleStep entity) {
        // Null for a null bean and for a bean not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SingleStep entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
