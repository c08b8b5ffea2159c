/*
 * Maps HartRateSingleData objects to rows of HART_RATE_SINGLE_DATA for greenDAO. On write,
 * greenDAO passes a reusable statement and the entity to bindValues, which binds the fields by
 * column index; after an insert, the generated row id returns through updateKeyAfterInsert. On
 * read, a cursor on a row goes to readKey for the identity-scope lookup and to readEntity to build
 * or refresh the object. A column's Property ordinal, its place in createTable, its bind index
 * minus one and its cursor offset are one number, so all four must change together.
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
 * DAO for table "HART_RATE_SINGLE_DATA".
*/
public class HartRateSingleDataDao extends AbstractDao<HartRateSingleData, Long> {

    public static final String TABLENAME = "HART_RATE_SINGLE_DATA";

    /**
     * Column descriptors for building queries, for example
     * queryBuilder().where(Properties.UserId.eq(7)). The first argument is the column's ordinal
     * and the fourth marks the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Rate = new Property(1, int.class, "rate", false, "RATE");
        public final static Property Series = new Property(2, int.class, "series", false, "SERIES");
        public final static Property UserId = new Property(3, long.class, "userId", false, "USER_ID");
        public final static Property IsUpload = new Property(4, int.class, "isUpload", false, "IS_UPLOAD");
        public final static Property DayTimestamp = new Property(5, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property WatchId = new Property(6, String.class, "watchId", false, "WATCH_ID");
        public final static Property Code = new Property(7, String.class, "code", false, "CODE");
        public final static Property Rt = new Property(8, int.class, "rt", false, "RT");
    }

    public HartRateSingleDataDao(DaoConfig config) {
        super(config);
    }

    public HartRateSingleDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is SQLite's rowid alias, and AUTOINCREMENT keeps ids of deleted rows from being
        // reused. Primitive fields map to NOT NULL columns; boxed and String fields map to
        // nullable ones.
        db.execSQL("CREATE TABLE " + constraint + "\"HART_RATE_SINGLE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"RATE\" INTEGER NOT NULL ," + //
                "\"SERIES\" INTEGER NOT NULL ," + //
                "\"USER_ID\" INTEGER NOT NULL ," + //
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + //
                "\"DAY_TIMESTAMP\" INTEGER ," + //
                "\"WATCH_ID\" TEXT ," + //
                "\"CODE\" TEXT ," + //
                "\"RT\" INTEGER NOT NULL );");
        // The unique index rejects a second plain insert of, say, userId 7, dayTimestamp 3600 and
        // watchId "W1", while insertOrReplace deletes the old row first. SQLite treats NULLs as
        // distinct in the index, so rows with a null dayTimestamp or watchId never collide. The IF
        // NOT EXISTS choice applies to the index too.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HART_RATE_SINGLE_DATA_USER_ID_DAY_TIMESTAMP_WATCH_ID ON \"HART_RATE_SINGLE_DATA\" (\"USER_ID\" ASC,\"DAY_TIMESTAMP\" ASC,\"WATCH_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HART_RATE_SINGLE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HartRateSingleData entity) {
        // Statements are reused, so without clearing, a null field would keep the previous
        // entity's bound value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so the insert stores NULL in _id and SQLite generates the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getRate());
        stmt.bindLong(3, entity.getSeries());
        stmt.bindLong(4, entity.getUserId());
        stmt.bindLong(5, entity.getIsUpload());
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(6, dayTimestamp);
        }
        String watchId = entity.getWatchId();
        if (watchId != null) {
            stmt.bindString(7, watchId);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(8, code);
        }
        stmt.bindLong(9, entity.getRt());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HartRateSingleData entity) {
        // Same bindings for Android's native SQLiteStatement. greenDAO calls whichever overload
        // matches the statement it holds, so both must stay identical.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRate());
        stmt.bindLong(3, entity.getSeries());
        stmt.bindLong(4, entity.getUserId());
        stmt.bindLong(5, entity.getIsUpload());
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(6, dayTimestamp);
        }
        String watchId = entity.getWatchId();
        if (watchId != null) {
            stmt.bindString(7, watchId);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(8, code);
        }
        stmt.bindLong(9, entity.getRt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HartRateSingleData readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; it is non-zero when the
        // query selects other columns first. Nullable columns are checked with isNull so they come
        // back as null rather than 0.
        return new HartRateSingleData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.getInt(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.getLong(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), //
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), //
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), //
            cursor.getInt(offset + 8)
        );
    }

    @Override
    public void readEntity(Cursor cursor, HartRateSingleData entity, int offset) {
        // Overwrites every field of an object greenDAO already holds, used when it refreshes that
        // object from its row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRate(cursor.getInt(offset + 1));
        entity.setSeries(cursor.getInt(offset + 2));
        entity.setUserId(cursor.getLong(offset + 3));
        entity.setIsUpload(cursor.getInt(offset + 4));
        entity.setDayTimestamp(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setWatchId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRt(cursor.getInt(offset + 8));
    }

    @Override
    public final Long updateKeyAfterInsert(HartRateSingleData entity, long rowId) {
        // Keeps the row id SQLite assigned, so later update or delete calls on the same object
        // find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HartRateSingleData entity) {
        // Tolerates a null entity by returning null; hasKey below calls getId directly and needs a
        // non-null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HartRateSingleData entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
