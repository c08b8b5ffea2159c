/*
 * Stores, deletes and reads y007sleep rows for a user and watch through Room. Each operation is
 * wrapped in CoroutinesRoom.execute, so it completes through the passed Continuation. The two
 * writes set the transaction flag and wrap their work in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a thrown exception rolls the change back; the
 * read runs without a transaction. The constructor builds the insert adapter and the delete
 * statement once against the shared database, and every call reuses them. Rows come back from
 * getSleepRecords in ascending dayTimestamp order.
 */
package tb;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.health.yanhe.room.database.Y007Sleep;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SleepDaoImpl implements SleepDao {
    public final RoomDatabase __db;
    /**
     * Holds the INSERT OR REPLACE statement; insertSleep binds one Y007Sleep into it per call.
     */
    public final SleepDaoImpl.SleepInsertAdapter __insertAdapterOfY007Sleep;
    /**
     * Reused DELETE statement. Each acquire must be matched by a release, which deleteSleepRecords
     * does in its finally block.
     */
    public final SleepDaoImpl.SleepDeleteStatement __preparedStmtOfDeleteSleepRecords;

    public SleepDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfY007Sleep = new SleepDaoImpl.SleepInsertAdapter(__db);
        this.__preparedStmtOfDeleteSleepRecords = new SleepDaoImpl.SleepDeleteStatement(__db);
    }

    @Override
    public Object insertSleep(final Y007Sleep sleep, Continuation<? super Unit> $completion) {
        // The true flag marks this as a write, so Room runs the callable in its transaction
        // context. The coroutine resumes with Unit once the callable returns.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction opens before the insert. If the insert throws,
                // setTransactionSuccessful is skipped and the endTransaction in finally rolls the
                // insert back.
                SleepDaoImpl.this.__db.beginTransaction();

                Unit result;
                try {
                    // Because of nullif(?, 0) in the query, an entity whose id is 0 is stored with
                    // a NULL id. Any other id is written as given, and a row it conflicts with is
                    // replaced.
                    SleepDaoImpl.this.__insertAdapterOfY007Sleep.insert(sleep);
                    SleepDaoImpl.this.__db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    SleepDaoImpl.this.__db.endTransaction();
                }

                return result;
            }
        }, $completion);
    }

    @Override
    public Object deleteSleepRecords(final long userId, final String watchId, final long dayTimestamp, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Arguments are bound before the transaction starts. Indices 1, 2 and 3 follow the
                // userId, watchId and dayTimestamp placeholders of SleepDeleteStatement.
                SupportSQLiteStatement _stmt = SleepDaoImpl.this.__preparedStmtOfDeleteSleepRecords.acquire();
                _stmt.bindLong(1, userId);
                // A null watchId binds SQL NULL, and watchId = NULL is never true in SQL, so no
                // rows are deleted in that case.
                if (watchId == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, watchId);
                }

                _stmt.bindLong(3, dayTimestamp);
                SleepDaoImpl.this.__db.beginTransaction();

                Unit result;
                try {
                    _stmt.executeUpdateDelete();
                    SleepDaoImpl.this.__db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    SleepDaoImpl.this.__db.endTransaction();
                    // The statement is released after endTransaction, whether or not the update
                    // threw, so the next delete can acquire it again.
                    SleepDaoImpl.this.__preparedStmtOfDeleteSleepRecords.release(_stmt);
                }

                return result;
            }
        }, $completion);
    }

    @Override
    public Object getSleepRecords(long userId, String watchId, Continuation<? super List<Y007Sleep>> $completion) {
        // A fresh query is acquired and bound on the calling thread before execution. The 2 is its
        // argument count and matches the two placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM y007sleep where  userId = ? and watchId = ? order by dayTimestamp asc", 2);
        _statement.bindLong(1, userId);
        // As in the delete, a null watchId matches no rows, so the call completes with an empty
        // list.
        if (watchId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, watchId);
        }

        CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false flag runs this read outside a transaction.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<Y007Sleep>>() {
            @Override
            public List<Y007Sleep> call() throws Exception {
                Cursor _cursor = DBUtil.query(SleepDaoImpl.this.__db, _statement, false, null);

                List<Y007Sleep> records;
                try {
                    // Column positions are resolved by name once per query. A missing column makes
                    // getColumnIndexOrThrow throw before any row is read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfDayTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "dayTimestamp");
                    int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
                    int _cursorIndexOfSleepType = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepType");
                    int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    int _cursorIndexOfStatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "statTime");
                    int _cursorIndexOfWatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "watchId");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    int _cursorIndexOfRt = CursorUtil.getColumnIndexOrThrow(_cursor, "rt");
                    ArrayList<Y007Sleep> _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        long _tmpDayTimestamp = _cursor.getLong(_cursorIndexOfDayTimestamp);
                        long _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        long _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        int _tmpQuality = _cursor.getInt(_cursorIndexOfQuality);
                        int _tmpSleepType = _cursor.getInt(_cursorIndexOfSleepType);
                        long _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        long _tmpStatTime = _cursor.getLong(_cursorIndexOfStatTime);
                        String _tmpWatchId;
                        // watchId and code are the only columns read with a null check; a NULL in
                        // either becomes a null field on the entity.
                        if (_cursor.isNull(_cursorIndexOfWatchId)) {
                            _tmpWatchId = null;
                        } else {
                            _tmpWatchId = _cursor.getString(_cursorIndexOfWatchId);
                        }

                        int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }

                        int _tmpRt = _cursor.getInt(_cursorIndexOfRt);
                        // Constructor arguments follow the same column order as the column list in
                        // SleepInsertAdapter.
                        Y007Sleep _item = new Y007Sleep(_tmpId, _tmpDayTimestamp, _tmpDuration, _tmpEndTime, _tmpQuality, _tmpSleepType, _tmpStartTime, _tmpStatTime, _tmpWatchId, _tmpUserId, _tmpCode, _tmpRt);
                        _result.add(_item);
                    }

                    records = _result;
                } finally {
                    // The cursor is closed and the query released in finally, so both happen even
                    // when a column lookup throws.
                    _cursor.close();
                    _statement.release();
                }

                return records;
            }
        }, $completion);
    }
    /**
     * Shared DELETE used by deleteSleepRecords. It is built from the text in createQuery and
     * reused between acquire and release.
     */
    public static final class SleepDeleteStatement extends SharedSQLiteStatement {
        public SleepDeleteStatement(RoomDatabase __db) {
            super(__db);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM y007sleep WHERE userId = ? and watchId = ? and  dayTimestamp <= ?";
        }
    }

    public static final class SleepInsertAdapter extends EntityInsertionAdapter<Y007Sleep> {
        public SleepInsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "INSERT OR REPLACE INTO `y007sleep` (`id`,`dayTimestamp`,`duration`,`endTime`,`quality`,`sleepType`,`startTime`,`statTime`,`watchId`,`userId`,`code`,`rt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, Y007Sleep entity) {
            // Bind indices 1 to 12 must match the column list in createQuery one for one.
            // Reordering either side stores values in the wrong columns.
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getDayTimestamp());
            statement.bindLong(3, entity.getDuration());
            statement.bindLong(4, entity.getEndTime());
            statement.bindLong(5, entity.getQuality());
            statement.bindLong(6, entity.getSleepType());
            statement.bindLong(7, entity.getStartTime());
            statement.bindLong(8, entity.getStatTime());
            // A null watchId or code binds SQL NULL instead of calling bindString.
            if (entity.getWatchId() == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, entity.getWatchId());
            }

            statement.bindLong(10, entity.getUserId());
            if (entity.getCode() == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, entity.getCode());
            }

            statement.bindLong(12, entity.getRt());
        }
    }
}
