/*
 * Maps WeightBean objects to rows of the WEIGHT_BEAN table through greenDAO's AbstractDao.
 * bindValues writes an entity's six fields into statement parameters 1 to 6, and readEntity reads
 * them back from cursor columns offset to offset+5. The Properties ordinals, CREATE TABLE column
 * order, bind indexes and cursor offsets must all stay aligned.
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
 * DAO for table "WEIGHT_BEAN".
*/
public class WeightBeanDao extends AbstractDao<WeightBean, Long> {

    public static final String TABLENAME = "WEIGHT_BEAN";

    public static class Properties {
        /**
         * Each ordinal equals the cursor offset readEntity uses; Id maps to "_id", the
         * AUTOINCREMENT key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Weight = new Property(1, float.class, "weight", false, "WEIGHT");
        public final static Property Bmi = new Property(2, float.class, "bmi", false, "BMI");
        public final static Property UserId = new Property(3, long.class, "userId", false, "USER_ID");
        public final static Property IsUpload = new Property(4, int.class, "isUpload", false, "IS_UPLOAD");
        public final static Property DayTimestamp = new Property(5, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
    }

    public WeightBeanDao(DaoConfig config) {
        super(config);
    }

    public WeightBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index get IF NOT EXISTS, so running this
        // on an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WEIGHT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"WEIGHT\" REAL NOT NULL ," + //
                "\"BMI\" REAL NOT NULL ," + //
                "\"USER_ID\" INTEGER NOT NULL ," + //
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + //
                "\"DAY_TIMESTAMP\" INTEGER );");
        // A second row with the same user and the same non-null day timestamp fails the insert;
        // SQLite treats NULLs as distinct here, so rows with a null DAY_TIMESTAMP are not limited.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_WEIGHT_BEAN_USER_ID_DAY_TIMESTAMP ON \"WEIGHT_BEAN\" (\"USER_ID\" ASC,\"DAY_TIMESTAMP\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEIGHT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WeightBean entity) {
        // The statement is reused, so clearing is needed. A null id or dayTimestamp skips its bind
        // and would otherwise keep the previous entity's value. Once cleared, that parameter is
        // NULL, and a NULL id lets AUTOINCREMENT choose the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Floats are widened by bindDouble and narrowed back by getFloat, so the same float
        // returns.
        stmt.bindDouble(2, entity.getWeight());
        stmt.bindDouble(3, entity.getBmi());
        stmt.bindLong(4, entity.getUserId());
        stmt.bindLong(5, entity.getIsUpload());
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(6, dayTimestamp);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload; change both together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, WeightBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getWeight());
        stmt.bindDouble(3, entity.getBmi());
        stmt.bindLong(4, entity.getUserId());
        stmt.bindLong(5, entity.getIsUpload());
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(6, dayTimestamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WeightBean readEntity(Cursor cursor, int offset) {
        return new WeightBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.getFloat(offset + 1), //
            cursor.getFloat(offset + 2), //
            cursor.getLong(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5)
        );
    }

    /**
     * Fills an existing entity in place rather than building a new one.
     */
    @Override
    public void readEntity(Cursor cursor, WeightBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWeight(cursor.getFloat(offset + 1));
        entity.setBmi(cursor.getFloat(offset + 2));
        entity.setUserId(cursor.getLong(offset + 3));
        entity.setIsUpload(cursor.getInt(offset + 4));
        entity.setDayTimestamp(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    public final Long updateKeyAfterInsert(WeightBean entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id: a new entity stored as row 42 then
        // has getId() 42 and hasKey true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WeightBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WeightBean entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
