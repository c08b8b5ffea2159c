/*
 * Sets up the database file: it creates the nine tables on first open, records the schema hash and
 * starts change tracking when the file opens. It also empties every table on request and hands out
 * each DAO, built once on first use. The same nine table names appear in TABLES, dropAllTables,
 * the invalidation tracker and clearAllTables. A new table must be added to all four, or it won't
 * be created, dropped, watched or cleared.
 */
package com.health.yanhe.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.health.yanhe.room.dao.DeviceDaoImpl;
import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;
import com.health.yanhe.room.dao.XLogDao;
import messagecontrol.MessageControlDao;
import messagecontrol.MessageControlDao_Impl;
import com.health.yanhe.room.dao.HeartDao;
import com.health.yanhe.room.dao.HeartDao_Impl;
import com.health.yanhe.room.dao.BreathDao;
import com.health.yanhe.room.dao.BreathDao_Impl;
import com.health.yanhe.room.dao.XLogDao_Impl;
import com.health.yanhe.room.dao.YheDeviceDao;

import tb.TimeSyncDao;
import tb.TimeSyncDaoImpl;
import tb.SleepDao;
import tb.SleepDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Room implementation of AppDatabase, as the Room processor writes it: the schema of version 8, the
 * 7 to 8 auto-migration and the DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile, so that a DAO built under the lock in its getter is seen fully built by threads
     * that read the field without the lock.
     */
    private volatile YheDeviceDao _yheDeviceDao;
    private volatile UserDao _userDao;
    private volatile XLogDao _xLogDao;
    private volatile TimeSyncDao _timeSyncDao;
    private volatile MessageControlDao _messageControlDao;
    private volatile HeartDao _heartDao;
    private volatile BreathDao _breathDao;
    private volatile SleepDao _sleepDao;

    /**
     * CREATE TABLE IF NOT EXISTS lets a statement run on a file that already has the table. The
     * dial_ columns of deviceInfo are all nullable. The last three userinfo columns are the ones
     * bindInfo fills from the VIP plan. heartFamily's key of userId plus dayTimestamp allows one
     * reading per member per timestamp.
     */
    static final String[] TABLES = {
            "CREATE TABLE IF NOT EXISTS `deviceInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sn` TEXT, `name` TEXT, `mac` TEXT, `uuid` TEXT, `romVersion` INTEGER NOT NULL, `y007romVersion` TEXT, `deviceType` TEXT, `autoConnect` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `bindtime` INTEGER NOT NULL, `upload` INTEGER NOT NULL, `dial_type` INTEGER, `dial_dialId` INTEGER, `dial_size` INTEGER, `dial_imgUrl` TEXT, `dial_fileUrl` TEXT, `dial_name` TEXT, `dial_dialPos` INTEGER, `dial_current` INTEGER, `dial_local` INTEGER, `dial_preset` INTEGER, `dial_download` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `user` (`userId` INTEGER NOT NULL, `token` TEXT NOT NULL, `watchDeviceId` TEXT NOT NULL, PRIMARY KEY(`userId`))",
            "CREATE TABLE IF NOT EXISTS `userinfo` (`userId` INTEGER NOT NULL, `birth` TEXT, `bpRawTs` INTEGER NOT NULL, `bpType` INTEGER NOT NULL, `email` TEXT, `gender` TEXT, `haspwd` INTEGER NOT NULL, `headImgUrl` TEXT, `height` REAL NOT NULL, `mobile` TEXT, `nheight` REAL NOT NULL, `nickName` TEXT, `nweight` REAL NOT NULL, `prefix` TEXT, `setting` TEXT, `targetBpHigh` INTEGER NOT NULL, `targetStep` INTEGER NOT NULL, `targetBpLow` INTEGER NOT NULL, `targetWeight` REAL NOT NULL, `unit` INTEGER NOT NULL, `userName` TEXT, `weight` REAL NOT NULL, `zeroSixRawTs` INTEGER NOT NULL, `id` INTEGER, `name` TEXT, `maxExpires` TEXT, PRIMARY KEY(`userId`))",
            "CREATE TABLE IF NOT EXISTS `timeSyncModel` (`deviceId` TEXT NOT NULL, `lastSyncTime` INTEGER NOT NULL, `currentSyncTime` INTEGER NOT NULL, PRIMARY KEY(`deviceId`))",
            "CREATE TABLE IF NOT EXISTS `xlogUpload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uploadTime` INTEGER NOT NULL, `ossKey` TEXT NOT NULL, `state` INTEGER NOT NULL, `msg` TEXT)",
            "CREATE TABLE IF NOT EXISTS `messageSwitch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sn` TEXT, `pkg` TEXT NOT NULL, `type` INTEGER NOT NULL, `custom` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `open` INTEGER NOT NULL, `name` TEXT)",
            "CREATE TABLE IF NOT EXISTS `heartFamily` (`userId` INTEGER NOT NULL, `rate` INTEGER NOT NULL, `type` INTEGER NOT NULL, `dayTimestamp` INTEGER NOT NULL, `watchId` TEXT, `code` TEXT, PRIMARY KEY(`userId`, `dayTimestamp`))",
            "CREATE TABLE IF NOT EXISTS `breath` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dayTimestamp` INTEGER NOT NULL, `breath` INTEGER NOT NULL, `watchId` TEXT NOT NULL, `userId` INTEGER NOT NULL, `code` TEXT NOT NULL, `rt` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `y007sleep` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dayTimestamp` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `quality` INTEGER NOT NULL, `sleepType` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `statTime` INTEGER NOT NULL, `watchId` TEXT, `userId` INTEGER NOT NULL, `code` TEXT, `rt` INTEGER NOT NULL)",
    };

    /**
     * Written into room_master_table when the tables are created, and passed to RoomOpenHelper as
     * both the identity hash and the legacy hash, which it checks against the stored one on open.
     */
    static final String IDENTITY_HASH = "yanhe-8";

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 8 must match the @Database version on AppDatabase. A file at 7 is moved to 8
        // through the auto-migration that getAutoMigrations returns.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Runs only for a new file, in TABLES order.
                for (String sql : TABLES) {
                    db.execSQL(sql);
                }
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // INSERT OR REPLACE keeps a single master row even if this runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS lets the drop go through when some of the tables are absent.
                for (String table : new String[]{"deviceInfo", "user", "userinfo", "timeSyncModel", "xlogUpload", "messageSwitch", "heartFamily", "breath", "y007sleep"}) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the open connection and starts the invalidation tracker on it, which lets
                // Flow queries such as getUserFlow and getDevicesByUser emit again after a write.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Accepts the open file's tables without comparing them to TABLES.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The file name comes from the builder, yanhe.db in AppDatabase.
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        // Uses the open-helper factory set in the builder's configuration.
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty. Only the nine names listed can be observed, so
        // writes to a table missing here would not reach any Flow.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0),
                "deviceInfo", "user", "userinfo", "timeSyncModel", "xlogUpload", "messageSwitch", "heartFamily", "breath", "y007sleep");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All nine deletes run in one transaction, and DELETE keeps the tables, so the schema
            // survives and only the rows go.
            super.beginTransaction();
            for (String table : new String[]{"deviceInfo", "user", "userinfo", "timeSyncModel", "xlogUpload", "messageSwitch", "heartFamily", "breath", "y007sleep"}) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, writing the write-ahead log back into the main file
            // before the file is compacted.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM can't run inside a transaction, so it is skipped when the caller still holds
            // an outer one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO is listed with an empty list, so none of them needs a type converter.
        final HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(YheDeviceDao.class, Collections.<Class<?>>emptyList());
        converters.put(UserDao.class, Collections.<Class<?>>emptyList());
        converters.put(XLogDao.class, Collections.<Class<?>>emptyList());
        converters.put(TimeSyncDao.class, Collections.<Class<?>>emptyList());
        converters.put(MessageControlDao.class, Collections.<Class<?>>emptyList());
        converters.put(HeartDao.class, Collections.<Class<?>>emptyList());
        converters.put(BreathDao.class, Collections.<Class<?>>emptyList());
        converters.put(SleepDao.class, Collections.<Class<?>>emptyList());
        return converters;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // The list holds only the 7 to 8 step. The specs map is not read.
        return Arrays.<Migration>asList(new AppDatabase_AutoMigration_7_8_Impl());
    }

    @Override
    public YheDeviceDao yheDeviceDao() {
        // Fast path without the lock once the DAO exists.
        if (_yheDeviceDao != null) {
            return _yheDeviceDao;
        }
        // Locks on the database and checks again, so two threads racing on first use still get the
        // same DeviceDaoImpl.
        synchronized (this) {
            if (_yheDeviceDao == null) {
                _yheDeviceDao = new DeviceDaoImpl(this);
            }
            return _yheDeviceDao;
        }
    }

    @Override
    public UserDao userDaoImpl() {
        // Same create-once pattern as yheDeviceDao. Every UserDao caller shares one UserDao_Impl
        // per database.
        if (_userDao != null) {
            return _userDao;
        }
        synchronized (this) {
            if (_userDao == null) {
                _userDao = new UserDao_Impl(this);
            }
            return _userDao;
        }
    }

    @Override
    public XLogDao xLogDaoImpl() {
        // Same pattern. XLogDao_Impl holds only this database.
        if (_xLogDao != null) {
            return _xLogDao;
        }
        synchronized (this) {
            if (_xLogDao == null) {
                _xLogDao = new XLogDao_Impl(this);
            }
            return _xLogDao;
        }
    }

    @Override
    public TimeSyncDao timeSyncDaoImpl() {
        // Same pattern, creating TimeSyncDaoImpl on first use.
        if (_timeSyncDao != null) {
            return _timeSyncDao;
        }
        synchronized (this) {
            if (_timeSyncDao == null) {
                _timeSyncDao = new TimeSyncDaoImpl(this);
            }
            return _timeSyncDao;
        }
    }

    @Override
    public MessageControlDao messageControlDaoImpl() {
        // Same pattern, creating MessageControlDao_Impl on first use.
        if (_messageControlDao != null) {
            return _messageControlDao;
        }
        synchronized (this) {
            if (_messageControlDao == null) {
                _messageControlDao = new MessageControlDao_Impl(this);
            }
            return _messageControlDao;
        }
    }

    @Override
    public HeartDao heartDaoImpl() {
        // Same pattern, creating HeartDao_Impl for the heartFamily readings.
        if (_heartDao != null) {
            return _heartDao;
        }
        synchronized (this) {
            if (_heartDao == null) {
                _heartDao = new HeartDao_Impl(this);
            }
            return _heartDao;
        }
    }

    @Override
    public BreathDao breathDaoImpl() {
        // Same pattern, creating BreathDao_Impl for the breath table.
        if (_breathDao != null) {
            return _breathDao;
        }
        synchronized (this) {
            if (_breathDao == null) {
                _breathDao = new BreathDao_Impl(this);
            }
            return _breathDao;
        }
    }

    @Override
    public SleepDao sleepDaoImpl() {
        // Same pattern, creating SleepDaoImpl for the y007sleep table.
        if (_sleepDao != null) {
            return _sleepDao;
        }
        synchronized (this) {
            if (_sleepDao == null) {
                _sleepDao = new SleepDaoImpl(this);
            }
            return _sleepDao;
        }
    }
}
