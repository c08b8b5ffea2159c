package com.health.yanhe.fragments.DataBean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BLOOD_OXYGEN_BEAN".
*/
public class BloodOxygenBeanDao extends AbstractDao<BloodOxygenBean, Long> {

    public static final String TABLENAME = "BLOOD_OXYGEN_BEAN";

    /**
     * Properties of entity BloodOxygenBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OxNum = new Property(1, int.class, "oxNum", false, "OX_NUM");
        public final static Property DayTimestamp = new Property(2, Long.class, "dayTimestamp", false, "DAY_TIMESTAMP");
        public final static Property UserId = new Property(3, long.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property IsUpload = new Property(5, int.class, "isUpload", false, "IS_UPLOAD");
        public final static Property WatchId = new Property(6, String.class, "watchId", false, "WATCH_ID");
        public final static Property Code = new Property(7, String.class, "code", false, "CODE");
        public final static Property Rt = new Property(8, int.class, "rt", false, "RT");
    }


    public BloodOxygenBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BloodOxygenBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_OXYGEN_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OX_NUM\" INTEGER NOT NULL ," + // 1: oxNum
                "\"DAY_TIMESTAMP\" INTEGER," + // 2: dayTimestamp
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: userId
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 5: isUpload
                "\"WATCH_ID\" TEXT," + // 6: watchId
                "\"CODE\" TEXT," + // 7: code
                "\"RT\" INTEGER NOT NULL );"); // 8: rt
        // create index
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BLOOD_OXYGEN_BEAN_USER_ID_TYPE_DAY_TIMESTAMP_WATCH_ID ON \"BLOOD_OXYGEN_BEAN\" (\"USER_ID\" ASC,\"TYPE\" ASC,\"DAY_TIMESTAMP\" ASC,\"WATCH_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_OXYGEN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BloodOxygenBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOxNum());
 
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(3, dayTimestamp);
        }
        stmt.bindLong(4, entity.getUserId());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getIsUpload());
 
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
    public final void bindValues(SQLiteStatement stmt, BloodOxygenBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOxNum());
 
        Long dayTimestamp = entity.getDayTimestamp();
        if (dayTimestamp != null) {
            stmt.bindLong(3, dayTimestamp);
        }
        stmt.bindLong(4, entity.getUserId());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getIsUpload());
 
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
    public BloodOxygenBean readEntity(Cursor cursor, int offset) {
        BloodOxygenBean entity = new BloodOxygenBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // oxNum
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // dayTimestamp
            cursor.getLong(offset + 3), // userId
            cursor.getInt(offset + 4), // type
            cursor.getInt(offset + 5), // isUpload
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // watchId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // code
            cursor.getInt(offset + 8) // rt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BloodOxygenBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOxNum(cursor.getInt(offset + 1));
        entity.setDayTimestamp(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUserId(cursor.getLong(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setIsUpload(cursor.getInt(offset + 5));
        entity.setWatchId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRt(cursor.getInt(offset + 8));
     }
    
    @Override
    public final Long updateKeyAfterInsert(BloodOxygenBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BloodOxygenBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodOxygenBean entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
