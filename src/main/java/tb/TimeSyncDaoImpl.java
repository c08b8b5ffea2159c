package tb;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.health.yanhe.room.database.TimeSyncModel;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for timeSyncModel rows matched by deviceId. Each write wraps one adapter call in its own
 * transaction.
 */
public final class TimeSyncDaoImpl implements TimeSyncDao {
    public final RoomDatabase __db;
    public final TimeSyncDaoImpl.TimeSyncDeleteAdapter __deleteAdapterOfTimeSyncModel;
    public final TimeSyncDaoImpl.TimeSyncUpdateAdapter __updateAdapterOfTimeSyncModel;
    public final s.c_2 __upsertionAdapterOfTimeSyncModel;

    public TimeSyncDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__deleteAdapterOfTimeSyncModel = new TimeSyncDaoImpl.TimeSyncDeleteAdapter(__db);
        this.__updateAdapterOfTimeSyncModel = new TimeSyncDaoImpl.TimeSyncUpdateAdapter(__db);
        // Pairs the plain INSERT adapter with the UPDATE adapter keyed on deviceId for
        // upsertTimeSync. Both use the same __db.
        this.__upsertionAdapterOfTimeSyncModel = new s.c_2(new TimeSyncDaoImpl.TimeSyncInsertAdapter(__db), new TimeSyncDaoImpl.TimeSyncUpsertUpdateAdapter(__db));
    }

    @Override
    public Object upsertTimeSync(final TimeSyncModel timeSyncModel, Continuation<? super Unit> $completion) {
        return androidx.room.b_2.b(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If the adapter call throws, endTransaction runs without setTransactionSuccessful
                // and the change is rolled back.
                TimeSyncDaoImpl.this.__db.beginTransaction();

                Unit result;
                try {
                    TimeSyncDaoImpl.this.__upsertionAdapterOfTimeSyncModel.a(timeSyncModel);
                    TimeSyncDaoImpl.this.__db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    TimeSyncDaoImpl.this.__db.endTransaction();
                }

                return result;
            }
        }, $completion);
    }

    @Override
    public Object updateTimeSync(final TimeSyncModel timeSyncModel, Continuation<? super Unit> $completion) {
        return androidx.room.b_2.b(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                TimeSyncDaoImpl.this.__db.beginTransaction();

                Unit result;
                try {
                    TimeSyncDaoImpl.this.__updateAdapterOfTimeSyncModel.e(timeSyncModel);
                    TimeSyncDaoImpl.this.__db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    TimeSyncDaoImpl.this.__db.endTransaction();
                }

                return result;
            }
        }, $completion);
    }

    /**
     * Only the model's deviceId decides which row is removed. Its sync times play no part.
     */
    @Override
    public Object deleteTimeSync(final TimeSyncModel timeSyncModel, Continuation<? super Unit> $completion) {
        return androidx.room.b_2.b(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                TimeSyncDaoImpl.this.__db.beginTransaction();

                Unit result;
                try {
                    TimeSyncDaoImpl.this.__deleteAdapterOfTimeSyncModel.e(timeSyncModel);
                    TimeSyncDaoImpl.this.__db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    TimeSyncDaoImpl.this.__db.endTransaction();
                }

                return result;
            }
        }, $completion);
    }

    /**
     * Returns at most one model for the device, or null when no row matches. A null deviceId binds
     * NULL, and so always gives null.
     */
    @Override
    public Object getTimeSync(String deviceId, Continuation<? super TimeSyncModel> $completion) {
        final b2.l_2 _statement = b2.l_2.d("SELECT * FROM timeSyncModel where deviceId = ? limit 1", 1);
        if (deviceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, deviceId);
        }

        CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.b_2.c(this.__db, false, _cancellationSignal, new Callable<TimeSyncModel>() {
            @Override
            public TimeSyncModel call() throws Exception {
                Cursor _cursor = d2.a_2.a(TimeSyncDaoImpl.this.__db, _statement, false);

                TimeSyncModel timeSync;
                try {
                    int _cursorIndexOfDeviceId = s.n_2.U(_cursor, "deviceId");
                    int _cursorIndexOfLastSyncTime = s.n_2.U(_cursor, "lastSyncTime");
                    int _cursorIndexOfCurrentSyncTime = s.n_2.U(_cursor, "currentSyncTime");
                    TimeSyncModel _result;
                    // moveToFirst returns false only on an empty result. Extra rows are already
                    // cut off by limit 1.
                    if (_cursor.moveToFirst()) {
                        String _tmpDeviceId;
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        }

                        long _tmpLastSyncTime = _cursor.getLong(_cursorIndexOfLastSyncTime);
                        long _tmpCurrentSyncTime = _cursor.getLong(_cursorIndexOfCurrentSyncTime);
                        _result = new TimeSyncModel(_tmpDeviceId, _tmpLastSyncTime, _tmpCurrentSyncTime);
                    } else {
                        _result = null;
                    }

                    timeSync = _result;
                } finally {
                    // Closing in finally frees the cursor even when reading a column throws.
                    _cursor.close();
                    _statement.e();
                }

                return timeSync;
            }
        }, $completion);
    }
    /**
     * Binds only deviceId. A model whose deviceId has no row deletes nothing.
     */
    public static final class TimeSyncDeleteAdapter extends b2.d_2 {
        public TimeSyncDeleteAdapter(RoomDatabase database) {
            super(database, 0);
        }

        @Override
        public String b() {
            return "DELETE FROM `timeSyncModel` WHERE `deviceId` = ?";
        }

        @Override
        public void d(f2.f_2 statement, Object o) {
            TimeSyncModel entity = (TimeSyncModel) o;
            if (entity.getDeviceId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getDeviceId());
            }

        }
    }

    public static final class TimeSyncInsertAdapter extends b2.d_2 {
        public TimeSyncInsertAdapter(RoomDatabase database) {
            super(database, 1);
        }

        @Override
        public String b() {
            // There is no OR clause, so SQLite's default ABORT applies. A key conflict fails the
            // statement instead of replacing the row.
            return "INSERT INTO `timeSyncModel` (`deviceId`,`lastSyncTime`,`currentSyncTime`) VALUES (?,?,?)";
        }

        @Override
        public void d(f2.f_2 statement, Object o) {
            TimeSyncModel entity = (TimeSyncModel) o;
            if (entity.getDeviceId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getDeviceId());
            }

            statement.bindLong(2, entity.getLastSyncTime());
            statement.bindLong(3, entity.getCurrentSyncTime());
        }
    }
    public static final class TimeSyncUpdateAdapter extends b2.d_2 {
        public TimeSyncUpdateAdapter(RoomDatabase database) {
            super(database, 0);
        }

        @Override
        public String b() {
            // deviceId is both set and matched from the same getter, so the key never changes. An
            // unknown deviceId updates no row.
            return "UPDATE OR ABORT `timeSyncModel` SET `deviceId` = ?,`lastSyncTime` = ?,`currentSyncTime` = ? WHERE `deviceId` = ?";
        }

        @Override
        public void d(f2.f_2 statement, Object o) {
            TimeSyncModel entity = (TimeSyncModel) o;
            if (entity.getDeviceId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getDeviceId());
            }

            statement.bindLong(2, entity.getLastSyncTime());
            statement.bindLong(3, entity.getCurrentSyncTime());
            // Index 4 feeds the WHERE clause and must repeat the value bound at index 1.
            if (entity.getDeviceId() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, entity.getDeviceId());
            }

        }
    }

    public static final class TimeSyncUpsertUpdateAdapter extends b2.d_2 {
        public TimeSyncUpsertUpdateAdapter(RoomDatabase database) {
            super(database, 0);
        }

        @Override
        public String b() {
            // Same statement as TimeSyncUpdateAdapter minus OR ABORT. ABORT is SQLite's default
            // conflict action, so both behave alike on conflict.
            return "UPDATE `timeSyncModel` SET `deviceId` = ?,`lastSyncTime` = ?,`currentSyncTime` = ? WHERE `deviceId` = ?";
        }

        @Override
        public void d(f2.f_2 statement, Object o) {
            TimeSyncModel entity = (TimeSyncModel) o;
            if (entity.getDeviceId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getDeviceId());
            }

            statement.bindLong(2, entity.getLastSyncTime());
            statement.bindLong(3, entity.getCurrentSyncTime());
            if (entity.getDeviceId() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, entity.getDeviceId());
            }

        }
    }
}
