/*
 * Maps SingleHeatData beans to rows of the SINGLE_HEAT_DATA SQLite table for greenDAO's
 * AbstractDao, which runs the actual statements. Properties fixes each field's column index and
 * column name. createTable lays the columns out in that same order, bindValues fills statements at
 * index plus one, and both readEntity methods read the cursor at offset plus index. These four
 * listings must stay aligned, because a shift in any one of them stores or reads values in the
 * wrong field. After an insert, updateKeyAfterInsert copies the new row id into the bean.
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
 * DAO for table "SINGLE_HEAT_DATA".
*/
public class SingleHeatDataDao extends AbstractDao<SingleHeatData, Long> {

    public static final String TABLENAME = "SINGLE_HEAT_DATA";

    /**
     * Each Property's first argument is its column position after the cursor offset and one less
     * than its bind index; the last argument is the SQL column name used when queries are built
     * from these constants.
     */
    public static class Properties {
        /**
         * Only Id has the primary-key flag, and it maps to _id, which SQLite fills through
         * AUTOINCREMENT.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Base = new Property(1, int.class, "base", false, "BASE");
        public final static Property Walk = new Property(2, int.class, "walk", false, "WALK");
        public final static Property Sport = new Property(3, int.class, "sport", false, "SPORT");
        public final static Property TotalHeat = new Property(4, int.class, "totalHeat", false, "TOTAL_HEAT");
        public final static Property Latest = new Property(5, int.class, "latest", false, "LATEST");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property UserId = new Property(7, long.class, "userId", false, "USER_ID");
        public final static Property IsUpload = new Property(8, int.class, "isUpload", false, "IS_UPLOAD");
        /**
         * DayTimestamp, WatchId and Code are the only non-key properties with boxed or String
         * types, matching the only nullable columns; the bind and read code null-checks exactly
         * these and Id.
         */
        public final static Property DayTimestamp = new Property(9, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property WatchId = new Property(10, String.class, "watchId", false, "WATCH_ID");
        public final static Property Code = new Property(11, String.class, "code", false, "CODE");
        public final static Property Rt = new Property(12, int.class, "rt", false, "RT");
    }

    public SingleHeatDataDao(DaoConfig config) {
        super(config);
    }

    public SingleHeatDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // A single constraint string serves both statements, so ifNotExists=true makes creating
        // the table and creating its index safe to repeat together.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SINGLE_HEAT_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"BASE\" INTEGER NOT NULL ," + //
                "\"WALK\" INTEGER NOT NULL ," + //
                "\"SPORT\" INTEGER NOT NULL ," + //
                "\"TOTAL_HEAT\" INTEGER NOT NULL ," + //
                "\"LATEST\" INTEGER NOT NULL ," + //
                "\"TYPE\" INTEGER NOT NULL ," + //
                "\"USER_ID\" INTEGER NOT NULL ," + //
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + //
                "\"DAY_TIMESTAMP\" INTEGER ," + //
                "\"WATCH_ID\" TEXT ," + //
                "\"CODE\" TEXT ," + //
                "\"RT\" INTEGER NOT NULL );");
        // A plain second insert with the same USER_ID, TYPE, DAY_TIMESTAMP and WATCH_ID fails with
        // a constraint error. A row whose DAY_TIMESTAMP or WATCH_ID is NULL never collides,
        // because SQLite counts NULLs as distinct in a unique index.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SINGLE_HEAT_DATA_USER_ID_TYPE_DAY_TIMESTAMP_WATCH_ID ON \"SINGLE_HEAT_DATA\" (\"USER_ID\" ASC,\"TYPE\" ASC,\"DAY_TIMESTAMP\" ASC,\"WATCH_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's indexes along with the table, so no separate DROP INDEX is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SINGLE_HEAT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SingleHeatData entity) {
        // A statement can be reused for several beans, so it is cleared first; null fields are
        // skipped below and would otherwise keep the previous bean's value instead of binding
        // NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving _id unbound inserts NULL, and SQLite then assigns the next AUTOINCREMENT id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind index is the Property ordinal plus one; for example, TotalHeat (ordinal 4) is bound
        // at index 5.
        stmt.bindLong(2, entity.getBase());
        stmt.bindLong(3, entity.getWalk());
        stmt.bindLong(4, entity.getSport());
        stmt.bindLong(5, entity.getTotalHeat());
        stmt.bindLong(6, entity.getLatest());
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getIsUpload());
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(10, dayTimestamp);
        }
        String watchId = entity.getWatchId();
        if (watchId != null) {
            stmt.bindString(11, watchId);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(12, code);
        }
        stmt.bindLong(13, entity.getRt());
    }

    /**
     * Binds the same values for a raw Android SQLiteStatement; any change to the overload above
     * must be copied here with the same indexes.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SingleHeatData entity) {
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
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getIsUpload());
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(10, dayTimestamp);
        }
        String watchId = entity.getWatchId();
        if (watchId != null) {
            stmt.bindString(11, watchId);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(12, code);
        }
        stmt.bindLong(13, entity.getRt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0; offset is nonzero when this table's columns follow other
        // selected columns in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SingleHeatData readEntity(Cursor cursor, int offset) {
        // Builds a new bean through the full constructor, so DaoManager.userId is not read. NOT
        // NULL columns go straight through getInt or getLong, and nullable columns map SQL NULL to
        // Java null. With offset 2, TOTAL_HEAT is read from cursor column 6.
        return new SingleHeatData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.getInt(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.getInt(offset + 5), //
            cursor.getInt(offset + 6), //
            cursor.getLong(offset + 7), //
            cursor.getInt(offset + 8), //
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), //
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), //
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), //
            cursor.getInt(offset + 12)
        );
    }

    @Override
    public void readEntity(Cursor cursor, SingleHeatData entity, int offset) {
        // Refills an existing bean in place, using the same column mapping as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBase(cursor.getInt(offset + 1));
        entity.setWalk(cursor.getInt(offset + 2));
        entity.setSport(cursor.getInt(offset + 3));
        entity.setTotalHeat(cursor.getInt(offset + 4));
        entity.setLatest(cursor.getInt(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setUserId(cursor.getLong(offset + 7));
        entity.setIsUpload(cursor.getInt(offset + 8));
        entity.setDayTimestamp(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setWatchId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRt(cursor.getInt(offset + 12));
    }

    @Override
    public final Long updateKeyAfterInsert(SingleHeatData entity, long rowId) {
        // Writing the row id back lets later updates and deletes by key find this row; for
        // example, an insert that gets row id 42 leaves the bean's id at 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SingleHeatData entity) {
        // Returns null both for a null bean and for a bean that has not been inserted yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SingleHeatData entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
