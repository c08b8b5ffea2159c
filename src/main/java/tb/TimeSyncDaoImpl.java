/*
 * Keeps sync times per device in timeSyncModel, where every write and the lookup find a row by
 * deviceId. upsertTimeSync first tries a plain INSERT. When SQLite rejects that insert with a
 * constraint error, it runs an UPDATE keyed by deviceId, and both steps share one transaction.
 * updateTimeSync and deleteTimeSync each run a single keyed statement in their own transaction.
 * getTimeSync reads at most one row and completes with null when none matches. The constructor
 * builds the four adapters once against the shared database, and every call reuses them.
 */
package tb;

import android.database.Cursor;
import android.os.CancellationSignal;

import android.database.sqlite.SQLiteConstraintException;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.health.yanhe.room.database.TimeSyncModel;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TimeSyncDaoImpl implements TimeSyncDao {
    public final RoomDatabase __db;
    /**
     * Deletes by deviceId alone; the other fields of the passed model are not bound.
     */
    public final TimeSyncDaoImpl.TimeSyncDeleteAdapter __deleteAdapterOfTimeSyncModel;
    public final TimeSyncDaoImpl.TimeSyncUpdateAdapter __updateAdapterOfTimeSyncModel;
    /**
     * Plain INSERT with no conflict clause, so a duplicate raises an error instead of replacing
     * the row.
     */
    public final TimeSyncDaoImpl.TimeSyncInsertAdapter __insertionAdapterOfTimeSyncModel;
    /**
     * This UPDATE is used only as the fallback step of upsertTimeSync.
     */
    public final TimeSyncDaoImpl.TimeSyncUpsertUpdateAdapter __upsertUpdateAdapterOfTimeSyncModel;

    public TimeSyncDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__deleteAdapterOfTimeSyncModel = new TimeSyncDaoImpl.TimeSyncDeleteAdapter(__db);
        this.__updateAdapterOfTimeSyncModel = new TimeSyncDaoImpl.TimeSyncUpdateAdapter(__db);
        this.__insertionAdapterOfTimeSyncModel = new TimeSyncDaoImpl.TimeSyncInsertAdapter(__db);
        this.__upsertUpdateAdapterOfTimeSyncModel = new TimeSyncDaoImpl.TimeSyncUpsertUpdateAdapter(__db);
    }

    @Override
    public Object upsertTimeSync(final TimeSyncModel timeSyncModel, Continuation<? super Unit> $completion) {
        // The true flag marks this as a write, so Room runs the callable in its transaction
        // context.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The insert and the fallback update share this transaction. If the update also
                // throws, setTransactionSuccessful is skipped and endTransaction rolls back.
                TimeSyncDaoImpl.this.__db.beginTransaction();

                Unit result;
                try {
                    try {
                        // Only SQLiteConstraintException triggers the fallback. Any other failure
                        // from the insert propagates out of the callable and fails the coroutine.
                        TimeSyncDaoImpl.this.__insertionAdapterOfTimeSyncModel.insert(timeSyncModel);
                    } catch (SQLiteConstraintException e) {
                        // The device already has a row: it is updated instead.
                        TimeSyncDaoImpl.this.__upsertUpdateAdapterOfTimeSyncModel.handle(timeSyncModel);
                    }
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
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                TimeSyncDaoImpl.this.__db.beginTransaction();

                Unit result;
                try {
                    // handle returns the number of rows changed, and that number is ignored here.
                    // A model whose deviceId has no row changes nothing and still completes with
                    // Unit.
                    TimeSyncDaoImpl.this.__updateAdapterOfTimeSyncModel.handle(timeSyncModel);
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
    public Object deleteTimeSync(final TimeSyncModel timeSyncModel, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                TimeSyncDaoImpl.this.__db.beginTransaction();

                Unit result;
                try {
                    // Deleting a deviceId that has no row is not an error; the call still
                    // completes with Unit.
                    TimeSyncDaoImpl.this.__deleteAdapterOfTimeSyncModel.handle(timeSyncModel);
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
    public Object getTimeSync(String deviceId, Continuation<? super TimeSyncModel> $completion) {
        // limit 1 means at most one row is read, even if several rows share the deviceId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM timeSyncModel where deviceId = ? limit 1", 1);
        // A null deviceId binds SQL NULL, which no row equals, so the result is null.
        if (deviceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, deviceId);
        }

        CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false flag runs this read outside a transaction.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<TimeSyncModel>() {
            @Override
            public TimeSyncModel call() throws Exception {
                Cursor _cursor = DBUtil.query(TimeSyncDaoImpl.this.__db, _statement, false, null);

                TimeSyncModel timeSync;
                try {
                    int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    int _cursorIndexOfLastSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncTime");
                    int _cursorIndexOfCurrentSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSyncTime");
                    TimeSyncModel _result;
                    // moveToFirst returns false on an empty cursor, so the coroutine completes
                    // with null and callers must handle that case.
                    if (_cursor.moveToFirst()) {
                        String _tmpDeviceId;
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        }

                        long _tmpLastSyncTime = _cursor.getLong(_cursorIndexOfLastSyncTime);
                        long _tmpCurrentSyncTime = _cursor.getLong(_cursorIndexOfCurrentSyncTime);
                        // Values are passed in the order deviceId, lastSyncTime, currentSyncTime,
                        // which matches the TimeSyncModel constructor.
                        _result = new TimeSyncModel(_tmpDeviceId, _tmpLastSyncTime, _tmpCurrentSyncTime);
                    } else {
                        _result = null;
                    }

                    timeSync = _result;
                } finally {
                    // The cursor is closed and the query released in finally, even if a column
                    // lookup throws.
                    _cursor.close();
                    _statement.release();
                }

                return timeSync;
            }
        }, $completion);
    }
    /**
     * Binds only the deviceId of the given model into a keyed DELETE; deleteTimeSync uses it.
     */
    public static final class TimeSyncDeleteAdapter extends EntityDeletionOrUpdateAdapter<TimeSyncModel> {
        public TimeSyncDeleteAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM `timeSyncModel` WHERE `deviceId` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, TimeSyncModel entity) {
            if (entity.getDeviceId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getDeviceId());
            }

        }
    }

    public static final class TimeSyncInsertAdapter extends EntityInsertionAdapter<TimeSyncModel> {
        public TimeSyncInsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            // With no conflict clause, a constraint violation surfaces as
            // SQLiteConstraintException, which is the exception upsertTimeSync catches to switch
            // to an update.
            return "INSERT INTO `timeSyncModel` (`deviceId`,`lastSyncTime`,`currentSyncTime`) VALUES (?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, TimeSyncModel entity) {
            if (entity.getDeviceId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getDeviceId());
            }

            statement.bindLong(2, entity.getLastSyncTime());
            statement.bindLong(3, entity.getCurrentSyncTime());
        }
    }
    public static final class TimeSyncUpdateAdapter extends EntityDeletionOrUpdateAdapter<TimeSyncModel> {
        public TimeSyncUpdateAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            // SET writes deviceId back with the same value it matches on, so the key never
            // changes. A model with deviceId "A" finds row "A" and leaves its deviceId as "A". OR
            // ABORT undoes only this statement on a constraint error.
            return "UPDATE OR ABORT `timeSyncModel` SET `deviceId` = ?,`lastSyncTime` = ?,`currentSyncTime` = ? WHERE `deviceId` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, TimeSyncModel entity) {
            if (entity.getDeviceId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getDeviceId());
            }

            statement.bindLong(2, entity.getLastSyncTime());
            statement.bindLong(3, entity.getCurrentSyncTime());
            // Placeholder 4 is the WHERE key and takes the same deviceId as placeholder 1.
            if (entity.getDeviceId() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, entity.getDeviceId());
            }

        }
    }

    public static final class TimeSyncUpsertUpdateAdapter extends EntityDeletionOrUpdateAdapter<TimeSyncModel> {
        public TimeSyncUpsertUpdateAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            // Apart from OR ABORT, this matches TimeSyncUpdateAdapter. ABORT is SQLite's default
            // conflict action, so both statements react to a conflict the same way.
            return "UPDATE `timeSyncModel` SET `deviceId` = ?,`lastSyncTime` = ?,`currentSyncTime` = ? WHERE `deviceId` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, TimeSyncModel entity) {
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
