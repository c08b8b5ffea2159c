/*
 * Maps HrvDataEntity objects to rows of the HRV_DATA_ENTITY SQLite table for greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads or refreshes entities. Each
 * column has one ordinal in Properties, and the same ordinal fixes its bind slot (ordinal + 1) and
 * its cursor column (offset + ordinal). The CREATE TABLE order, both binders and both readers must
 * therefore change together. Nullable columns are bound only when non-null and read back as null.
 * Primitive columns are declared NOT NULL and read without checks, and the key is the
 * autoincremented _id, written back into the entity after insert.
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
 * DAO for table "HRV_DATA_ENTITY".
*/
public class HrvDataEntityDao extends AbstractDao<HrvDataEntity, Long> {

    public static final String TABLENAME = "HRV_DATA_ENTITY";

    /**
     * Column descriptors used to build queries. The first argument is the ordinal that positions
     * the column in binds and cursor reads, the last is the SQL column name, and only Id is
     * flagged as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Hrvs = new Property(1, String.class, "hrvs", false, "HRVS");
        public final static Property Times = new Property(2, String.class, "times", false, "TIMES");
        public final static Property Grade = new Property(3, int.class, "grade", false, "GRADE");
        public final static Property StartTime = new Property(4, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(5, long.class, "endTime", false, "END_TIME");
        public final static Property UserId = new Property(6, long.class, "userId", false, "USER_ID");
        public final static Property IsUpload = new Property(7, int.class, "isUpload", false, "IS_UPLOAD");
        public final static Property DayTimestamp = new Property(8, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property WatchId = new Property(9, String.class, "watchId", false, "WATCH_ID");
        public final static Property Code = new Property(10, String.class, "code", false, "CODE");
        public final static Property Rt = new Property(11, int.class, "rt", false, "RT");
    }

    public HrvDataEntityDao(DaoConfig config) {
        super(config);
    }

    public HrvDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Boxed and String fields map to nullable columns, and primitive fields map to NOT NULL
        // columns. AUTOINCREMENT stops SQLite from reusing the _id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"HRV_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"HRVS\" TEXT ," + //
                "\"TIMES\" TEXT ," + //
                "\"GRADE\" INTEGER NOT NULL ," + //
                "\"START_TIME\" INTEGER NOT NULL ," + //
                "\"END_TIME\" INTEGER NOT NULL ," + //
                "\"USER_ID\" INTEGER NOT NULL ," + //
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + //
                "\"DAY_TIMESTAMP\" INTEGER ," + //
                "\"WATCH_ID\" TEXT ," + //
                "\"CODE\" TEXT ," + //
                "\"RT\" INTEGER NOT NULL );");
        // Allows only one row per user, day timestamp and watch id, so a second plain insert with
        // the same three values fails with a constraint error. Rows whose DAY_TIMESTAMP or
        // WATCH_ID is NULL do not collide, because SQLite treats NULLs as distinct. The IF NOT
        // EXISTS choice applies to the index as well.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HRV_DATA_ENTITY_USER_ID_DAY_TIMESTAMP_WATCH_ID ON \"HRV_DATA_ENTITY\" (\"USER_ID\" ASC,\"DAY_TIMESTAMP\" ASC,\"WATCH_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HRV_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HrvDataEntity entity) {
        // Clears earlier values so that a slot skipped below for a null field binds as NULL,
        // instead of keeping the previous entity's value when the statement is reused.
        stmt.clearBindings();
        Long id = entity.getId();
        // With no id, slot 1 stays NULL and SQLite assigns the next _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String hrvs = entity.getHrvs();
        if (hrvs != null) {
            stmt.bindString(2, hrvs);
        }
        String times = entity.getTimes();
        if (times != null) {
            stmt.bindString(3, times);
        }
        // Primitive fields are bound without a null check because their columns are NOT NULL. For
        // example, Grade has ordinal 3 and goes to slot 4.
        stmt.bindLong(4, entity.getGrade());
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getEndTime());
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
    public final void bindValues(SQLiteStatement stmt, HrvDataEntity entity) {
        // Makes the same bindings as the DatabaseStatement overload, but on a raw Android
        // statement; the two must stay in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String hrvs = entity.getHrvs();
        if (hrvs != null) {
            stmt.bindString(2, hrvs);
        }
        String times = entity.getTimes();
        if (times != null) {
            stmt.bindString(3, times);
        }
        stmt.bindLong(4, entity.getGrade());
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getEndTime());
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
        // offset is where this entity's columns start in the cursor row. It is not zero when the
        // row also carries other entities' columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HrvDataEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow constructor order, which is also column order; for example, Rt is read
        // at offset + 11. Primitive columns use getInt or getLong directly because the schema
        // forbids NULL in them.
        return new HrvDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.getLong(offset + 4), //
            cursor.getLong(offset + 5), //
            cursor.getLong(offset + 6), //
            cursor.getInt(offset + 7), //
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), //
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), //
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), //
            cursor.getInt(offset + 11)
        );
    }

    @Override
    public void readEntity(Cursor cursor, HrvDataEntity entity, int offset) {
        // Overwrites every field of an existing instance, id included, so a refreshed object
        // matches one freshly built from the same row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHrvs(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimes(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGrade(cursor.getInt(offset + 3));
        entity.setStartTime(cursor.getLong(offset + 4));
        entity.setEndTime(cursor.getLong(offset + 5));
        entity.setUserId(cursor.getLong(offset + 6));
        entity.setIsUpload(cursor.getInt(offset + 7));
        entity.setDayTimestamp(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setWatchId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRt(cursor.getInt(offset + 11));
    }

    @Override
    public final Long updateKeyAfterInsert(HrvDataEntity entity, long rowId) {
        // Stores the SQLite row id as the key. Because _id is an INTEGER PRIMARY KEY, the row id
        // and _id are the same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HrvDataEntity entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HrvDataEntity entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True lets greenDAO write changed fields back with update and reload them with refresh.
        return true;
    }
}
