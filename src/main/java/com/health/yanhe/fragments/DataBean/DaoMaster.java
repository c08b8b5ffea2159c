/*
 * Manages the health database. DaoMaster registers fifteen DAO classes under schema version 1 and
 * hands their configs to each DaoSession it opens. createAllTables and dropAllTables call each
 * DAO's static createTable and dropTable in the same order. DevOpenHelper builds every table on a
 * new database and drops and rebuilds them all when the stored version is older, so an upgrade
 * loses all rows.
 */
package com.health.yanhe.fragments.DataBean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Creates the health data tables and opens sessions on them (greenDAO master). */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes DevOpenHelper run onUpgrade, which wipes all fifteen tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists false, any table or index that already exists makes the call fail.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BloodOxygenBeanDao.createTable(db, ifNotExists);
        BloodPressureDao.createTable(db, ifNotExists);
        HartRatesBeanDao.createTable(db, ifNotExists);
        HartRateSingleDataDao.createTable(db, ifNotExists);
        HistoryHeatDataDao.createTable(db, ifNotExists);
        SingleHeatDataDao.createTable(db, ifNotExists);
        HrvDataEntityDao.createTable(db, ifNotExists);
        RawDataEntityDao.createTable(db, ifNotExists);
        PressureEntityDao.createTable(db, ifNotExists);
        SingleStepDao.createTable(db, ifNotExists);
        StepHistoryDao.createTable(db, ifNotExists);
        SleepDataBeanDao.createTable(db, ifNotExists);
        SleepDayDataDao.createTable(db, ifNotExists);
        TodaySportDao.createTable(db, ifNotExists);
        WeightBeanDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists true, a table that was never created is skipped instead of failing.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        BloodOxygenBeanDao.dropTable(db, ifExists);
        BloodPressureDao.dropTable(db, ifExists);
        HartRatesBeanDao.dropTable(db, ifExists);
        HartRateSingleDataDao.dropTable(db, ifExists);
        HistoryHeatDataDao.dropTable(db, ifExists);
        SingleHeatDataDao.dropTable(db, ifExists);
        HrvDataEntityDao.dropTable(db, ifExists);
        RawDataEntityDao.dropTable(db, ifExists);
        PressureEntityDao.dropTable(db, ifExists);
        SingleStepDao.dropTable(db, ifExists);
        StepHistoryDao.dropTable(db, ifExists);
        SleepDataBeanDao.dropTable(db, ifExists);
        SleepDayDataDao.dropTable(db, ifExists);
        TodaySportDao.dropTable(db, ifExists);
        WeightBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database type and goes on to the constructor
        // below.
        this(new org.greenrobot.greendao.database.StandardDatabase(db));
    }

    /**
     * Each DAO registered here gets a config in daoConfigMap. A new DAO also needs its create and
     * drop calls in the two methods above.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BloodOxygenBeanDao.class);
        registerDaoClass(BloodPressureDao.class);
        registerDaoClass(HartRatesBeanDao.class);
        registerDaoClass(HartRateSingleDataDao.class);
        registerDaoClass(HistoryHeatDataDao.class);
        registerDaoClass(SingleHeatDataDao.class);
        registerDaoClass(HrvDataEntityDao.class);
        registerDaoClass(RawDataEntityDao.class);
        registerDaoClass(PressureEntityDao.class);
        registerDaoClass(SingleStepDao.class);
        registerDaoClass(StepHistoryDao.class);
        registerDaoClass(SleepDataBeanDao.class);
        registerDaoClass(SleepDayDataDao.class);
        registerDaoClass(TodaySportDao.class);
        registerDaoClass(WeightBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope: within one session, loading the same key twice gives back the same entity
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The caller chooses the identity scope, for example none, to skip entity caching.
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on first open; a newer schema drops and recreates them. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            // Tags the database with SCHEMA_VERSION, which decides whether onCreate or onUpgrade
            // runs.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only on a new database, so plain CREATE statements are enough.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Both version numbers are ignored: every upgrade discards all stored data and starts
            // empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
