/*
 * Stores and reads watch records in the deviceInfo table of one RoomDatabase, turning each row and
 * its group of dial_ columns into a YheDeviceInfo that may carry a WatchDailInfo. Writes go
 * through adapter objects built once in the constructor: each call acquires a statement, binds
 * arguments by position, runs it inside a transaction and releases it afterwards. Reads bind a
 * RoomSQLiteQuery and either run once through CoroutinesRoom.execute or, for getDevicesByUser,
 * feed a Flow that queries again when deviceInfo changes. Dial and field updates hand task objects
 * holding this DAO to withTransaction, and the remaining interface members forward to
 * YheDeviceDao.DefaultImpls.
 */
package com.health.yanhe.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.health.yanhe.room.database.WatchDailInfo;
import com.health.yanhe.room.database.YheDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import tb.DeviceInsertTask;
import tb.DeviceUpdateTask;
import tb.DeviceStringIntInvoker;
import tb.DeviceStringIntFlagInvoker;
import tb.DeviceStringDailyInfoInvoker;
import tb.DeviceStringDeviceInfoInvoker;
import tb.DeviceStringThreeStringInvoker;
import tb.DeviceStringFourStringInvoker;

/**
 * All fields are final and set in the constructor, and no method keeps per-call state in them.
 * Each write relies on a database transaction so that it applies fully or not at all, and each
 * read builds fresh result objects from its own cursor.
 */
public final class DeviceDaoImpl implements YheDeviceDao {
    /**
     * The database behind every query, transaction and adapter in this class; the dial and field
     * update methods also pass it to withTransaction so their task objects run inside its
     * transaction.
     */
    public final RoomDatabase __db;
    /**
     * Used by insertDeviceInfo and by saveDevice for a record whose id is still 0 after the sn and
     * userId lookup.
     */
    public final DeviceInsertAdapter __insertAdapterOfYheDeviceInfo;
    /**
     * Only saveDevice uses this adapter, for a record whose id was nonzero on entry or was filled
     * in by the lookup.
     */
    public final DeviceReplaceAdapter __replaceAdapterOfYheDeviceInfo;
    /**
     * Its statement takes one long argument, which deleteDevicesByUser binds to userId at position
     * 1.
     */
    public final DeviceDeleteAdapter __deleteAdapterOfYheDeviceInfo;
    /**
     * Its statement takes sn at position 1 and bindTime at position 2; updateBindTimeBySn must
     * bind in that order.
     */
    public final DeviceBindTimeUpdateAdapter __bindTimeUpdateAdapterOfYheDeviceInfo;
    /**
     * Its statement takes the reverse order of the bind-time one: upload at position 1 and sn at
     * position 2.
     */
    public final DeviceUploadUpdateAdapter __uploadUpdateAdapterOfYheDeviceInfo;
    /**
     * Its statement takes no arguments; clearAllDevices runs it as it is.
     */
    public final DeviceClearAdapter __clearAdapterOfYheDeviceInfo;
    /**
     * Its statement takes sn at position 1 and userId at position 2, bound inside the callable of
     * deleteDeviceBySn.
     */
    public final DeviceDeleteBySnAdapter __deleteBySnAdapterOfYheDeviceInfo;

    /**
     * Builds each adapter once against the same database, so later calls only acquire and release
     * statements instead of creating adapters on every call.
     */
    public DeviceDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfYheDeviceInfo = new DeviceInsertAdapter(__db);
        this.__replaceAdapterOfYheDeviceInfo = new DeviceReplaceAdapter(__db);
        this.__deleteAdapterOfYheDeviceInfo = new DeviceDeleteAdapter(__db);
        this.__bindTimeUpdateAdapterOfYheDeviceInfo = new DeviceBindTimeUpdateAdapter(__db);
        this.__uploadUpdateAdapterOfYheDeviceInfo = new DeviceUploadUpdateAdapter(__db);
        this.__clearAdapterOfYheDeviceInfo = new DeviceClearAdapter(__db);;
        this.__deleteBySnAdapterOfYheDeviceInfo = new DeviceDeleteBySnAdapter(__db);
    }

    /**
     * Suspending insert: the true flag asks CoroutinesRoom to run the callable in a transaction
     * context, and the Continuation resumes with Unit once the callable returns. If the insert
     * throws, the exception passes through to the suspended caller after the transaction is ended.
     */
    public Object insertDeviceInfo(final YheDeviceInfo info,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertAdapterOfYheDeviceInfo.insert(info);
                    // Marking success just before returning is what lets endTransaction commit; if
                    // insert throws, this line is skipped and the finally block rolls the insert
                    // back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on every path, so a failed insert never leaves a transaction open on
                    // the connection.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Chooses between inserting info and passing it to the replace adapter's handle, in one
     * transaction. It can change the caller's object: a found row id is written back with setId.
     * Example: info with id 0, sn "S1" and userId 7, while row 12 holds "S1" for user 7, gets id
     * 12 and goes to handle; with no such row its id stays 0 and it is inserted.
     */
    @Override
    public Object saveDevice(final YheDeviceInfo info, final Continuation<? super Unit> $completion)
    {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // A watch without an id (just paired) takes the id of this user's row for its sn, or
                    // becomes a new row. handle runs inside the transaction opened above, so a failure
                    // leaves the table unchanged.
                    if (info.getId() == 0) {
                        // Binds sn and userId through SimpleSQLiteQuery. A null sn binds NULL, and
                        // sn = NULL is never true in SQL, so a record without an sn never matches
                        // and always falls through to the insert.
                        Cursor c = __db.query(new androidx.sqlite.db.SimpleSQLiteQuery(
                                "SELECT id FROM deviceInfo WHERE sn = ? AND userId = ?", new Object[]{info.getSn(), info.getUserId()}));
                        try {
                            // Only the first matching row's id is taken; with no ORDER BY, which
                            // row comes first is not fixed when several rows share this sn and
                            // userId.
                            if (c.moveToFirst()) info.setId(c.getLong(0));
                        } finally {
                            // Closing in finally frees the cursor even if getLong throws, before
                            // the write below uses the same transaction.
                            c.close();
                        }
                    }
                    // The id is tested again after the lookup. A record that arrived with a
                    // nonzero id skipped the lookup entirely and goes straight to handle, whatever
                    // its sn or userId.
                    if (info.getId() == 0) __insertAdapterOfYheDeviceInfo.insert(info);
                    else __replaceAdapterOfYheDeviceInfo.handle(info);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Blocking, non-suspend update that runs on the calling thread; Room's beginTransaction
     * rejects the main thread unless main-thread queries are enabled for this database.
     */
    @Override
    public void updateBindTimeBySn(final String sn, final long bindTime) {
        // Throws if the calling context belongs to a suspending Room transaction, where this
        // blocking path must not be entered.
        __db.assertNotSuspendingTransaction();
        // Each acquire has to be matched by the release in the finally block below, so that the
        // adapter can hand the statement out again on the next call.
        final SupportSQLiteStatement _stmt = __bindTimeUpdateAdapterOfYheDeviceInfo.acquire();
        int _argIndex = 1;
        // A null sn is bound as SQL NULL rather than passed to bindString.
        if (sn == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, sn);
        }
        // Positions must follow the placeholder order of the adapter's statement: sn first, then
        // bindTime. Swapping them would bind each value to the other's placeholder.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, bindTime);
        __db.beginTransaction();
        try {
            // The affected-row count returned here is ignored, so a call that changes no rows
            // still completes without error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction and on every path, including a failed execute, so a
            // thrown exception does not keep the statement checked out.
            __bindTimeUpdateAdapterOfYheDeviceInfo.release(_stmt);
        }
    }

    /**
     * Same blocking pattern as updateBindTimeBySn, but the binding order is reversed: upload goes
     * to position 1 and sn to position 2.
     */
    @Override
    public void updateUploadBySn(final String sn, final long upload) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __uploadUpdateAdapterOfYheDeviceInfo.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, upload);
        _argIndex = 2;
        // A null sn binds NULL at position 2, in the same way as in updateBindTimeBySn.
        if (sn == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, sn);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __uploadUpdateAdapterOfYheDeviceInfo.release(_stmt);
        }
    }

    /**
     * Returns a cold Flow: nothing is queried until it is collected, after which Room runs call
     * again after each change to deviceInfo and emits a fresh list. The statement is bound once
     * here and shared by every one of those runs.
     */
    @Override
    public Flow<List<YheDeviceInfo>> getDevicesByUser(final long userId) {
        // Larger bindtime values come first: rows with bindtime 100, 300 and 200 are emitted as
        // 300, 200, 100.
        final String _sql = "SELECT * FROM deviceInfo WHERE userId = ?  ORDER BY bindtime Desc";
        // One argument slot, for the single userId placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        // false means the query runs without a transaction; the table array names deviceInfo as
        // the table whose invalidation makes the Flow query again.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"deviceInfo"},
                new Callable<List<YheDeviceInfo>>() {
                    @Override
                    public List<YheDeviceInfo> call() throws Exception {
                        // With maybeCopy false, DBUtil.query hands back the cursor as it is,
                        // without copying its rows into memory first.
                        final Cursor _cursor = DBUtil.query(__db, _statement, false);
                        try {
                            // Columns are resolved by name, so the column order produced by SELECT
                            // * does not matter; a missing column throws here, before any row is
                            // read.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                            final int _cursorIndexOfRomVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "romVersion");
                            final int _cursorIndexOfY007RomVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "y007romVersion");
                            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
                            final int _cursorIndexOfAutoConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "autoConnect");
                            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                            final int _cursorIndexOfBindtime = CursorUtil.getColumnIndexOrThrow(_cursor, "bindtime");
                            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
                            final int _cursorIndexOfDialType = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_type");
                            final int _cursorIndexOfDialDialId = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_dialId");
                            final int _cursorIndexOfDialSize = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_size");
                            final int _cursorIndexOfDialImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_imgUrl");
                            final int _cursorIndexOfDialFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_fileUrl");
                            final int _cursorIndexOfDialName = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_name");
                            final int _cursorIndexOfDialDialPos = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_dialPos");
                            final int _cursorIndexOfDialCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_current");
                            final int _cursorIndexOfDialLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_local");
                            final int _cursorIndexOfDialPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_preset");
                            final int _cursorIndexOfDialDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_download");
                            // Sized to the row count so the list does not grow while filling; an
                            // empty result gives an empty list, never null.
                            final List<YheDeviceInfo> _result = new ArrayList<YheDeviceInfo>(_cursor.getCount());
                            // The cursor starts before the first row, so moveToNext visits every
                            // row exactly once and stops at the end.
                            while (_cursor.moveToNext()) {
                                final YheDeviceInfo _item;
                                final long _tmpId;
                                // id, romVersion, autoConnect, userId, bindtime and upload are
                                // read without null checks; with an SQLite cursor a NULL in any of
                                // them reads as 0.
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final String _tmpSn;
                                // Text columns map NULL to a null String, so fields such as sn and
                                // mac may be null on the returned objects.
                                if (_cursor.isNull(_cursorIndexOfSn)) {
                                    _tmpSn = null;
                                } else {
                                    _tmpSn = _cursor.getString(_cursorIndexOfSn);
                                }
                                final String _tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                final String _tmpMac;
                                if (_cursor.isNull(_cursorIndexOfMac)) {
                                    _tmpMac = null;
                                } else {
                                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                                }
                                final String _tmpUuid;
                                if (_cursor.isNull(_cursorIndexOfUuid)) {
                                    _tmpUuid = null;
                                } else {
                                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                                }
                                final int _tmpRomVersion;
                                _tmpRomVersion = _cursor.getInt(_cursorIndexOfRomVersion);
                                final String _tmpY007romVersion;
                                if (_cursor.isNull(_cursorIndexOfY007RomVersion)) {
                                    _tmpY007romVersion = null;
                                } else {
                                    _tmpY007romVersion = _cursor.getString(_cursorIndexOfY007RomVersion);
                                }
                                final String _tmpDeviceType;
                                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                                    _tmpDeviceType = null;
                                } else {
                                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                                }
                                final int _tmpAutoConnect;
                                _tmpAutoConnect = _cursor.getInt(_cursorIndexOfAutoConnect);
                                final long _tmpUserId;
                                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                                final long _tmpBindtime;
                                _tmpBindtime = _cursor.getLong(_cursorIndexOfBindtime);
                                final int _tmpUpload;
                                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                                // The embedded dial stays null only when every one of its columns is null.
                                final WatchDailInfo _tmpDial;
                                if (!(_cursor.isNull(_cursorIndexOfDialType) && _cursor.isNull(_cursorIndexOfDialDialId) && _cursor.isNull(_cursorIndexOfDialSize) && _cursor.isNull(_cursorIndexOfDialImgUrl) && _cursor.isNull(_cursorIndexOfDialFileUrl) && _cursor.isNull(_cursorIndexOfDialName) && _cursor.isNull(_cursorIndexOfDialDialPos) && _cursor.isNull(_cursorIndexOfDialCurrent) && _cursor.isNull(_cursorIndexOfDialLocal) && _cursor.isNull(_cursorIndexOfDialPreset) && _cursor.isNull(_cursorIndexOfDialDownload))) {
                                    final int _tmpType;
                                    // Once any dial column is set, all of them are read: NULL
                                    // numbers become 0 and NULL flags false. Example: a row with
                                    // only dial_name set yields a dial with type 0, dialId 0, size
                                    // 0, dialPos 0, preset 0, and current, local and download all
                                    // false.
                                    _tmpType = _cursor.getInt(_cursorIndexOfDialType);
                                    final long _tmpDialId;
                                    _tmpDialId = _cursor.getLong(_cursorIndexOfDialDialId);
                                    final int _tmpSize;
                                    _tmpSize = _cursor.getInt(_cursorIndexOfDialSize);
                                    final String _tmpImgUrl;
                                    if (_cursor.isNull(_cursorIndexOfDialImgUrl)) {
                                        _tmpImgUrl = null;
                                    } else {
                                        _tmpImgUrl = _cursor.getString(_cursorIndexOfDialImgUrl);
                                    }
                                    final String _tmpFileUrl;
                                    if (_cursor.isNull(_cursorIndexOfDialFileUrl)) {
                                        _tmpFileUrl = null;
                                    } else {
                                        _tmpFileUrl = _cursor.getString(_cursorIndexOfDialFileUrl);
                                    }
                                    final String _tmpName_1;
                                    if (_cursor.isNull(_cursorIndexOfDialName)) {
                                        _tmpName_1 = null;
                                    } else {
                                        _tmpName_1 = _cursor.getString(_cursorIndexOfDialName);
                                    }
                                    final long _tmpDialPos;
                                    _tmpDialPos = _cursor.getLong(_cursorIndexOfDialDialPos);
                                    final boolean _tmpCurrent;
                                    // Any nonzero value counts as true, so a stored 2 reads as
                                    // true the same way 1 does.
                                    _tmpCurrent = _cursor.getInt(_cursorIndexOfDialCurrent) != 0;
                                    final boolean _tmpLocal;
                                    _tmpLocal = _cursor.getInt(_cursorIndexOfDialLocal) != 0;
                                    final int _tmpPreset;
                                    _tmpPreset = _cursor.getInt(_cursorIndexOfDialPreset);
                                    final boolean _tmpDownload;
                                    _tmpDownload = _cursor.getInt(_cursorIndexOfDialDownload) != 0;
                                    // The eleven values are passed in the order the WatchDailInfo
                                    // constructor expects, which is also the order the dial
                                    // columns are looked up above.
                                    _tmpDial = new WatchDailInfo(_tmpType,_tmpDialId,_tmpSize,_tmpImgUrl,_tmpFileUrl,_tmpName_1,_tmpDialPos,_tmpCurrent,_tmpLocal,_tmpPreset,_tmpDownload);
                                } else  {
                                    _tmpDial = null;
                                }
                                // The dial is passed between y007romVersion and deviceType, not in
                                // column lookup order; any change to the YheDeviceInfo constructor
                                // must keep every argument in the matching place.
                                _item = new YheDeviceInfo(_tmpId,_tmpSn,_tmpName,_tmpMac,_tmpUuid,_tmpRomVersion,_tmpY007romVersion,_tmpDial,_tmpDeviceType,_tmpAutoConnect,_tmpUserId,_tmpBindtime,_tmpUpload);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // Closes the cursor after each run, but the statement stays open
                            // because the next emission reuses it.
                            _cursor.close();
                        }
                    }

                    // The statement is released only when this callable is garbage collected,
                    // since the Flow can call it many times; releasing it at the end of call would
                    // hand it back while later runs still need it.
                    @Override
                    public final void finalize() {
                        _statement.release();
                    }
                });
    }

    /**
     * One-shot form of getDevicesByUser with the same filter and order: it runs the query once on
     * a coroutine and resumes with the list.
     */
    @Override
    public Object loadDevicesByUser(final long userId,
            final Continuation<? super List<YheDeviceInfo>> $completion) {
        final String _sql = "SELECT * FROM deviceInfo  WHERE userId = ? ORDER BY bindtime Desc";
        // Acquired anew for each call and released in the finally block of the callable, since
        // this query runs only once.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        // Handed to CoroutinesRoom.execute, which cancels it if the calling coroutine is cancelled
        // before the callable finishes.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means no transaction is opened for this read.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<YheDeviceInfo>>() {
            @Override
            public List<YheDeviceInfo> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Row mapping is the same column for column in all five reading methods; a
                    // change to the table's columns has to be repeated in each of them.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfRomVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "romVersion");
                    final int _cursorIndexOfY007RomVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "y007romVersion");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
                    final int _cursorIndexOfAutoConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "autoConnect");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfBindtime = CursorUtil.getColumnIndexOrThrow(_cursor, "bindtime");
                    final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
                    final int _cursorIndexOfDialType = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_type");
                    final int _cursorIndexOfDialDialId = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_dialId");
                    final int _cursorIndexOfDialSize = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_size");
                    final int _cursorIndexOfDialImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_imgUrl");
                    final int _cursorIndexOfDialFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_fileUrl");
                    final int _cursorIndexOfDialName = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_name");
                    final int _cursorIndexOfDialDialPos = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_dialPos");
                    final int _cursorIndexOfDialCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_current");
                    final int _cursorIndexOfDialLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_local");
                    final int _cursorIndexOfDialPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_preset");
                    final int _cursorIndexOfDialDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_download");
                    // An empty result resumes the caller with an empty list, not null.
                    final List<YheDeviceInfo> _result = new ArrayList<YheDeviceInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final YheDeviceInfo _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpSn;
                        if (_cursor.isNull(_cursorIndexOfSn)) {
                            _tmpSn = null;
                        } else {
                            _tmpSn = _cursor.getString(_cursorIndexOfSn);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpMac;
                        if (_cursor.isNull(_cursorIndexOfMac)) {
                            _tmpMac = null;
                        } else {
                            _tmpMac = _cursor.getString(_cursorIndexOfMac);
                        }
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        final int _tmpRomVersion;
                        _tmpRomVersion = _cursor.getInt(_cursorIndexOfRomVersion);
                        final String _tmpY007romVersion;
                        if (_cursor.isNull(_cursorIndexOfY007RomVersion)) {
                            _tmpY007romVersion = null;
                        } else {
                            _tmpY007romVersion = _cursor.getString(_cursorIndexOfY007RomVersion);
                        }
                        final String _tmpDeviceType;
                        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                            _tmpDeviceType = null;
                        } else {
                            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                        }
                        final int _tmpAutoConnect;
                        _tmpAutoConnect = _cursor.getInt(_cursorIndexOfAutoConnect);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final long _tmpBindtime;
                        _tmpBindtime = _cursor.getLong(_cursorIndexOfBindtime);
                        final int _tmpUpload;
                        _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                        final WatchDailInfo _tmpDial;
                        if (!(_cursor.isNull(_cursorIndexOfDialType) && _cursor.isNull(_cursorIndexOfDialDialId) && _cursor.isNull(_cursorIndexOfDialSize) && _cursor.isNull(_cursorIndexOfDialImgUrl) && _cursor.isNull(_cursorIndexOfDialFileUrl) && _cursor.isNull(_cursorIndexOfDialName) && _cursor.isNull(_cursorIndexOfDialDialPos) && _cursor.isNull(_cursorIndexOfDialCurrent) && _cursor.isNull(_cursorIndexOfDialLocal) && _cursor.isNull(_cursorIndexOfDialPreset) && _cursor.isNull(_cursorIndexOfDialDownload))) {
                            final int _tmpType;
                            _tmpType = _cursor.getInt(_cursorIndexOfDialType);
                            final long _tmpDialId;
                            _tmpDialId = _cursor.getLong(_cursorIndexOfDialDialId);
                            final int _tmpSize;
                            _tmpSize = _cursor.getInt(_cursorIndexOfDialSize);
                            final String _tmpImgUrl;
                            if (_cursor.isNull(_cursorIndexOfDialImgUrl)) {
                                _tmpImgUrl = null;
                            } else {
                                _tmpImgUrl = _cursor.getString(_cursorIndexOfDialImgUrl);
                            }
                            final String _tmpFileUrl;
                            if (_cursor.isNull(_cursorIndexOfDialFileUrl)) {
                                _tmpFileUrl = null;
                            } else {
                                _tmpFileUrl = _cursor.getString(_cursorIndexOfDialFileUrl);
                            }
                            final String _tmpName_1;
                            if (_cursor.isNull(_cursorIndexOfDialName)) {
                                _tmpName_1 = null;
                            } else {
                                _tmpName_1 = _cursor.getString(_cursorIndexOfDialName);
                            }
                            final long _tmpDialPos;
                            _tmpDialPos = _cursor.getLong(_cursorIndexOfDialDialPos);
                            final boolean _tmpCurrent;
                            _tmpCurrent = _cursor.getInt(_cursorIndexOfDialCurrent) != 0;
                            final boolean _tmpLocal;
                            _tmpLocal = _cursor.getInt(_cursorIndexOfDialLocal) != 0;
                            final int _tmpPreset;
                            _tmpPreset = _cursor.getInt(_cursorIndexOfDialPreset);
                            final boolean _tmpDownload;
                            _tmpDownload = _cursor.getInt(_cursorIndexOfDialDownload) != 0;
                            _tmpDial = new WatchDailInfo(_tmpType,_tmpDialId,_tmpSize,_tmpImgUrl,_tmpFileUrl,_tmpName_1,_tmpDialPos,_tmpCurrent,_tmpLocal,_tmpPreset,_tmpDownload);
                        } else {
                            _tmpDial = null;
                        }
                        // Same constructor argument order as in getDevicesByUser, with the dial
                        // placed before deviceType.
                        _item = new YheDeviceInfo(_tmpId,_tmpSn,_tmpName,_tmpMac,_tmpUuid,_tmpRomVersion,_tmpY007romVersion,_tmpDial,_tmpDeviceType,_tmpAutoConnect,_tmpUserId,_tmpBindtime,_tmpUpload);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Both the cursor and the statement are freed here, on success and on failure
                    // alike.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Resumes with the first row for this user and sn, or with null when no row matches.
     */
    @Override
    public Object findDeviceBySn(final String sn, final long userId,
            final Continuation<? super YheDeviceInfo> $completion) {
        final String _sql = "SELECT * FROM deviceInfo  WHERE userId = ? AND sn = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // userId fills the first placeholder and sn the second, following this SQL's WHERE clause,
        // which names userId first.
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        // A null sn binds NULL, and sn = NULL matches no row in SQL, so a null sn always resumes
        // the caller with null.
        if (sn == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sn);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<YheDeviceInfo>() {
            @Override
            public YheDeviceInfo call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfRomVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "romVersion");
                    final int _cursorIndexOfY007RomVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "y007romVersion");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
                    final int _cursorIndexOfAutoConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "autoConnect");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfBindtime = CursorUtil.getColumnIndexOrThrow(_cursor, "bindtime");
                    final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
                    final int _cursorIndexOfDialType = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_type");
                    final int _cursorIndexOfDialDialId = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_dialId");
                    final int _cursorIndexOfDialSize = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_size");
                    final int _cursorIndexOfDialImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_imgUrl");
                    final int _cursorIndexOfDialFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_fileUrl");
                    final int _cursorIndexOfDialName = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_name");
                    final int _cursorIndexOfDialDialPos = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_dialPos");
                    final int _cursorIndexOfDialCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_current");
                    final int _cursorIndexOfDialLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_local");
                    final int _cursorIndexOfDialPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_preset");
                    final int _cursorIndexOfDialDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_download");
                    final YheDeviceInfo _result;
                    // moveToFirst is false on an empty cursor, which leads to the null result
                    // below; any further matching rows are ignored.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpSn;
                        if (_cursor.isNull(_cursorIndexOfSn)) {
                            _tmpSn = null;
                        } else {
                            _tmpSn = _cursor.getString(_cursorIndexOfSn);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpMac;
                        if (_cursor.isNull(_cursorIndexOfMac)) {
                            _tmpMac = null;
                        } else {
                            _tmpMac = _cursor.getString(_cursorIndexOfMac);
                        }
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        final int _tmpRomVersion;
                        _tmpRomVersion = _cursor.getInt(_cursorIndexOfRomVersion);
                        final String _tmpY007romVersion;
                        if (_cursor.isNull(_cursorIndexOfY007RomVersion)) {
                            _tmpY007romVersion = null;
                        } else {
                            _tmpY007romVersion = _cursor.getString(_cursorIndexOfY007RomVersion);
                        }
                        final String _tmpDeviceType;
                        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                            _tmpDeviceType = null;
                        } else {
                            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                        }
                        final int _tmpAutoConnect;
                        _tmpAutoConnect = _cursor.getInt(_cursorIndexOfAutoConnect);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final long _tmpBindtime;
                        _tmpBindtime = _cursor.getLong(_cursorIndexOfBindtime);
                        final int _tmpUpload;
                        _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                        final WatchDailInfo _tmpDial;
                        if (!(_cursor.isNull(_cursorIndexOfDialType) && _cursor.isNull(_cursorIndexOfDialDialId) && _cursor.isNull(_cursorIndexOfDialSize) && _cursor.isNull(_cursorIndexOfDialImgUrl) && _cursor.isNull(_cursorIndexOfDialFileUrl) && _cursor.isNull(_cursorIndexOfDialName) && _cursor.isNull(_cursorIndexOfDialDialPos) && _cursor.isNull(_cursorIndexOfDialCurrent) && _cursor.isNull(_cursorIndexOfDialLocal) && _cursor.isNull(_cursorIndexOfDialPreset) && _cursor.isNull(_cursorIndexOfDialDownload))) {
                            final int _tmpType;
                            _tmpType = _cursor.getInt(_cursorIndexOfDialType);
                            final long _tmpDialId;
                            _tmpDialId = _cursor.getLong(_cursorIndexOfDialDialId);
                            final int _tmpSize;
                            _tmpSize = _cursor.getInt(_cursorIndexOfDialSize);
                            final String _tmpImgUrl;
                            if (_cursor.isNull(_cursorIndexOfDialImgUrl)) {
                                _tmpImgUrl = null;
                            } else {
                                _tmpImgUrl = _cursor.getString(_cursorIndexOfDialImgUrl);
                            }
                            final String _tmpFileUrl;
                            if (_cursor.isNull(_cursorIndexOfDialFileUrl)) {
                                _tmpFileUrl = null;
                            } else {
                                _tmpFileUrl = _cursor.getString(_cursorIndexOfDialFileUrl);
                            }
                            final String _tmpName_1;
                            if (_cursor.isNull(_cursorIndexOfDialName)) {
                                _tmpName_1 = null;
                            } else {
                                _tmpName_1 = _cursor.getString(_cursorIndexOfDialName);
                            }
                            final long _tmpDialPos;
                            _tmpDialPos = _cursor.getLong(_cursorIndexOfDialDialPos);
                            final boolean _tmpCurrent;
                            _tmpCurrent = _cursor.getInt(_cursorIndexOfDialCurrent) != 0;
                            final boolean _tmpLocal;
                            _tmpLocal = _cursor.getInt(_cursorIndexOfDialLocal) != 0;
                            final int _tmpPreset;
                            _tmpPreset = _cursor.getInt(_cursorIndexOfDialPreset);
                            final boolean _tmpDownload;
                            _tmpDownload = _cursor.getInt(_cursorIndexOfDialDownload) != 0;
                            _tmpDial = new WatchDailInfo(_tmpType,_tmpDialId,_tmpSize,_tmpImgUrl,_tmpFileUrl,_tmpName_1,_tmpDialPos,_tmpCurrent,_tmpLocal,_tmpPreset,_tmpDownload);
                        } else {
                            _tmpDial = null;
                        }
                        // Built the same way as each list item in getDevicesByUser, but only for
                        // the first row.
                        _result = new YheDeviceInfo(_tmpId,_tmpSn,_tmpName,_tmpMac,_tmpUuid,_tmpRomVersion,_tmpY007romVersion,_tmpDial,_tmpDeviceType,_tmpAutoConnect,_tmpUserId,_tmpBindtime,_tmpUpload);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released in finally because this statement serves a single run.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Same lookup as findDeviceBySn but keyed on mac; resumes with null when no row matches.
     */
    @Override
    public Object findDeviceByMac(final String mac, final long userId,
            final Continuation<? super YheDeviceInfo> $completion) {
        final String _sql = "SELECT * FROM deviceInfo WHERE userId = ? AND  mac = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        // mac has no null branch here, unlike sn in the other methods, so a non-null mac is
        // expected.
        _statement.bindString(_argIndex, mac);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<YheDeviceInfo>() {
            @Override
            public YheDeviceInfo call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfRomVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "romVersion");
                    final int _cursorIndexOfY007RomVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "y007romVersion");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
                    final int _cursorIndexOfAutoConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "autoConnect");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfBindtime = CursorUtil.getColumnIndexOrThrow(_cursor, "bindtime");
                    final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
                    final int _cursorIndexOfDialType = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_type");
                    final int _cursorIndexOfDialDialId = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_dialId");
                    final int _cursorIndexOfDialSize = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_size");
                    final int _cursorIndexOfDialImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_imgUrl");
                    final int _cursorIndexOfDialFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_fileUrl");
                    final int _cursorIndexOfDialName = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_name");
                    final int _cursorIndexOfDialDialPos = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_dialPos");
                    final int _cursorIndexOfDialCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_current");
                    final int _cursorIndexOfDialLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_local");
                    final int _cursorIndexOfDialPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_preset");
                    final int _cursorIndexOfDialDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_download");
                    final YheDeviceInfo _result;
                    // Only the first row is mapped; rows after it, if any, are not read.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpSn;
                        if (_cursor.isNull(_cursorIndexOfSn)) {
                            _tmpSn = null;
                        } else {
                            _tmpSn = _cursor.getString(_cursorIndexOfSn);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpMac;
                        if (_cursor.isNull(_cursorIndexOfMac)) {
                            _tmpMac = null;
                        } else {
                            _tmpMac = _cursor.getString(_cursorIndexOfMac);
                        }
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        final int _tmpRomVersion;
                        _tmpRomVersion = _cursor.getInt(_cursorIndexOfRomVersion);
                        final String _tmpY007romVersion;
                        if (_cursor.isNull(_cursorIndexOfY007RomVersion)) {
                            _tmpY007romVersion = null;
                        } else {
                            _tmpY007romVersion = _cursor.getString(_cursorIndexOfY007RomVersion);
                        }
                        final String _tmpDeviceType;
                        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                            _tmpDeviceType = null;
                        } else {
                            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                        }
                        final int _tmpAutoConnect;
                        _tmpAutoConnect = _cursor.getInt(_cursorIndexOfAutoConnect);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final long _tmpBindtime;
                        _tmpBindtime = _cursor.getLong(_cursorIndexOfBindtime);
                        final int _tmpUpload;
                        _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                        final WatchDailInfo _tmpDial;
                        if (!(_cursor.isNull(_cursorIndexOfDialType) && _cursor.isNull(_cursorIndexOfDialDialId) && _cursor.isNull(_cursorIndexOfDialSize) && _cursor.isNull(_cursorIndexOfDialImgUrl) && _cursor.isNull(_cursorIndexOfDialFileUrl) && _cursor.isNull(_cursorIndexOfDialName) && _cursor.isNull(_cursorIndexOfDialDialPos) && _cursor.isNull(_cursorIndexOfDialCurrent) && _cursor.isNull(_cursorIndexOfDialLocal) && _cursor.isNull(_cursorIndexOfDialPreset) && _cursor.isNull(_cursorIndexOfDialDownload))) {
                            final int _tmpType;
                            _tmpType = _cursor.getInt(_cursorIndexOfDialType);
                            final long _tmpDialId;
                            _tmpDialId = _cursor.getLong(_cursorIndexOfDialDialId);
                            final int _tmpSize;
                            _tmpSize = _cursor.getInt(_cursorIndexOfDialSize);
                            final String _tmpImgUrl;
                            if (_cursor.isNull(_cursorIndexOfDialImgUrl)) {
                                _tmpImgUrl = null;
                            } else {
                                _tmpImgUrl = _cursor.getString(_cursorIndexOfDialImgUrl);
                            }
                            final String _tmpFileUrl;
                            if (_cursor.isNull(_cursorIndexOfDialFileUrl)) {
                                _tmpFileUrl = null;
                            } else {
                                _tmpFileUrl = _cursor.getString(_cursorIndexOfDialFileUrl);
                            }
                            final String _tmpName_1;
                            if (_cursor.isNull(_cursorIndexOfDialName)) {
                                _tmpName_1 = null;
                            } else {
                                _tmpName_1 = _cursor.getString(_cursorIndexOfDialName);
                            }
                            final long _tmpDialPos;
                            _tmpDialPos = _cursor.getLong(_cursorIndexOfDialDialPos);
                            final boolean _tmpCurrent;
                            _tmpCurrent = _cursor.getInt(_cursorIndexOfDialCurrent) != 0;
                            final boolean _tmpLocal;
                            _tmpLocal = _cursor.getInt(_cursorIndexOfDialLocal) != 0;
                            final int _tmpPreset;
                            _tmpPreset = _cursor.getInt(_cursorIndexOfDialPreset);
                            final boolean _tmpDownload;
                            _tmpDownload = _cursor.getInt(_cursorIndexOfDialDownload) != 0;
                            _tmpDial = new WatchDailInfo(_tmpType,_tmpDialId,_tmpSize,_tmpImgUrl,_tmpFileUrl,_tmpName_1,_tmpDialPos,_tmpCurrent,_tmpLocal,_tmpPreset,_tmpDownload);
                        }  else {
                            _tmpDial = null;
                        }
                        // Same constructor argument order as in the other readers, with the dial
                        // placed before deviceType.
                        _result = new YheDeviceInfo(_tmpId,_tmpSn,_tmpName,_tmpMac,_tmpUuid,_tmpRomVersion,_tmpY007romVersion,_tmpDial,_tmpDeviceType,_tmpAutoConnect,_tmpUserId,_tmpBindtime,_tmpUpload);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Blocking: runs the delete adapter's statement with userId as its only argument, in its own
     * transaction on the calling thread.
     */
    @Override
    public void deleteDevicesByUser(final long userId) {
        // Throws when called from a suspending Room transaction's context, as in the other
        // blocking writes.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __deleteAdapterOfYheDeviceInfo.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
            // The count of deleted rows is ignored, so a user with no rows completes without
            // error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The release stays in finally so a failed delete still frees the statement.
            __deleteAdapterOfYheDeviceInfo.release(_stmt);
        }
    }

    /**
     * Resumes with this user's rows whose upload is exactly 0, highest id first: ids 3, 9 and 5
     * come back as 9, 5, 3. A row with upload 1 or any other nonzero value is left out.
     */
    @Override
    public Object loadUnuploadedDevices(final long userId,
            final Continuation<? super List<YheDeviceInfo>> $completion) {
        final String _sql = "SELECT * FROM deviceInfo  WHERE userId = ? And upload = 0 ORDER BY id Desc";
        // One slot for userId; the upload filter is a literal in the SQL, not a bound argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<YheDeviceInfo>>() {
            @Override
            public List<YheDeviceInfo> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfRomVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "romVersion");
                    final int _cursorIndexOfY007RomVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "y007romVersion");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
                    final int _cursorIndexOfAutoConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "autoConnect");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfBindtime = CursorUtil.getColumnIndexOrThrow(_cursor, "bindtime");
                    final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
                    final int _cursorIndexOfDialType = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_type");
                    final int _cursorIndexOfDialDialId = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_dialId");
                    final int _cursorIndexOfDialSize = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_size");
                    final int _cursorIndexOfDialImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_imgUrl");
                    final int _cursorIndexOfDialFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_fileUrl");
                    final int _cursorIndexOfDialName = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_name");
                    final int _cursorIndexOfDialDialPos = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_dialPos");
                    final int _cursorIndexOfDialCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_current");
                    final int _cursorIndexOfDialLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_local");
                    final int _cursorIndexOfDialPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_preset");
                    final int _cursorIndexOfDialDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_download");
                    // An empty result resumes the caller with an empty list, not null.
                    final List<YheDeviceInfo> _result = new ArrayList<YheDeviceInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final YheDeviceInfo _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpSn;
                        if (_cursor.isNull(_cursorIndexOfSn)) {
                            _tmpSn = null;
                        } else {
                            _tmpSn = _cursor.getString(_cursorIndexOfSn);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpMac;
                        if (_cursor.isNull(_cursorIndexOfMac)) {
                            _tmpMac = null;
                        } else {
                            _tmpMac = _cursor.getString(_cursorIndexOfMac);
                        }
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        final int _tmpRomVersion;
                        _tmpRomVersion = _cursor.getInt(_cursorIndexOfRomVersion);
                        final String _tmpY007romVersion;
                        if (_cursor.isNull(_cursorIndexOfY007RomVersion)) {
                            _tmpY007romVersion = null;
                        } else {
                            _tmpY007romVersion = _cursor.getString(_cursorIndexOfY007RomVersion);
                        }
                        final String _tmpDeviceType;
                        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                            _tmpDeviceType = null;
                        } else {
                            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                        }
                        final int _tmpAutoConnect;
                        _tmpAutoConnect = _cursor.getInt(_cursorIndexOfAutoConnect);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final long _tmpBindtime;
                        _tmpBindtime = _cursor.getLong(_cursorIndexOfBindtime);
                        final int _tmpUpload;
                        _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                        final WatchDailInfo _tmpDial;
                        if (!(_cursor.isNull(_cursorIndexOfDialType) && _cursor.isNull(_cursorIndexOfDialDialId) && _cursor.isNull(_cursorIndexOfDialSize) && _cursor.isNull(_cursorIndexOfDialImgUrl) && _cursor.isNull(_cursorIndexOfDialFileUrl) && _cursor.isNull(_cursorIndexOfDialName) && _cursor.isNull(_cursorIndexOfDialDialPos) && _cursor.isNull(_cursorIndexOfDialCurrent) && _cursor.isNull(_cursorIndexOfDialLocal) && _cursor.isNull(_cursorIndexOfDialPreset) && _cursor.isNull(_cursorIndexOfDialDownload))) {
                            final int _tmpType;
                            _tmpType = _cursor.getInt(_cursorIndexOfDialType);
                            final long _tmpDialId;
                            _tmpDialId = _cursor.getLong(_cursorIndexOfDialDialId);
                            final int _tmpSize;
                            _tmpSize = _cursor.getInt(_cursorIndexOfDialSize);
                            final String _tmpImgUrl;
                            if (_cursor.isNull(_cursorIndexOfDialImgUrl)) {
                                _tmpImgUrl = null;
                            } else {
                                _tmpImgUrl = _cursor.getString(_cursorIndexOfDialImgUrl);
                            }
                            final String _tmpFileUrl;
                            if (_cursor.isNull(_cursorIndexOfDialFileUrl)) {
                                _tmpFileUrl = null;
                            } else {
                                _tmpFileUrl = _cursor.getString(_cursorIndexOfDialFileUrl);
                            }
                            final String _tmpName_1;
                            if (_cursor.isNull(_cursorIndexOfDialName)) {
                                _tmpName_1 = null;
                            } else {
                                _tmpName_1 = _cursor.getString(_cursorIndexOfDialName);
                            }
                            final long _tmpDialPos;
                            _tmpDialPos = _cursor.getLong(_cursorIndexOfDialDialPos);
                            final boolean _tmpCurrent;
                            _tmpCurrent = _cursor.getInt(_cursorIndexOfDialCurrent) != 0;
                            final boolean _tmpLocal;
                            _tmpLocal = _cursor.getInt(_cursorIndexOfDialLocal) != 0;
                            final int _tmpPreset;
                            _tmpPreset = _cursor.getInt(_cursorIndexOfDialPreset);
                            final boolean _tmpDownload;
                            _tmpDownload = _cursor.getInt(_cursorIndexOfDialDownload) != 0;
                            _tmpDial = new WatchDailInfo(_tmpType,_tmpDialId,_tmpSize,_tmpImgUrl,_tmpFileUrl,_tmpName_1,_tmpDialPos,_tmpCurrent,_tmpLocal,_tmpPreset,_tmpDownload);
                        } else  {
                            _tmpDial = null;
                        }
                        _item = new YheDeviceInfo(_tmpId,_tmpSn,_tmpName,_tmpMac,_tmpUuid,_tmpRomVersion,_tmpY007romVersion,_tmpDial,_tmpDeviceType,_tmpAutoConnect,_tmpUserId,_tmpBindtime,_tmpUpload);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The statement belongs to this one call, so it is freed together with the
                    // cursor.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Suspending delete: unlike the blocking writes, the statement is acquired and bound inside
     * the callable, so all of it runs where CoroutinesRoom places the transaction.
     */
    @Override
    public Object deleteDeviceBySn(final String sn, final long userId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __deleteBySnAdapterOfYheDeviceInfo.acquire();
                // A null sn binds NULL at position 1 instead of going to bindString.
                if (sn == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, sn);
                }
                // userId goes to position 2 after sn; findDeviceBySn binds the same two values in
                // the opposite order because its SQL lists userId first.
                _stmt.bindLong(2, userId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    // Returning from inside the try still runs the finally block, so the
                    // transaction ends and the statement is released before the caller resumes.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __deleteBySnAdapterOfYheDeviceInfo.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Runs the clear adapter's argument-free statement in one transaction and resumes with Unit.
     */
    @Override
    public Object clearAllDevices(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __clearAdapterOfYheDeviceInfo.acquire();
                __db.beginTransaction();
                try {
                    // The affected-row count is ignored, so an empty table completes the same way
                    // as a full one.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __clearAdapterOfYheDeviceInfo.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * withTransaction runs the task as a suspending block inside one transaction, committing when
     * it returns and rolling back if it throws. The task gets this DAO, so the DAO calls it makes
     * from the block fall inside that same transaction.
     */
    @Override
    public Object updateDialBySn(final String sn, final String dialId,
            final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new DeviceUpdateTask(this ,sn,dialId,1), $completion);
    }

    /**
     * Same transaction wrapping as updateDialBySn, with sn and dialType handed to its task object.
     */
    @Override
    public Object updateDialType(final String sn, final int dialType,
            final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new DeviceStringIntFlagInvoker(this ,sn,dialType), $completion);
    }

    /**
     * Passes the whole WatchDailInfo with its sn to the task, so every change the task makes
     * commits together or not at all.
     */
    @Override
    public Object updateDialInfo(final String sn, final WatchDailInfo dialInfo,
            final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new DeviceStringDailyInfoInvoker(this ,sn,dialInfo), $completion);
    }

    /**
     * The three strings are passed on as name, fileUrl and imgUrl in that order; they share one
     * type, so mixing them up would not be caught at compile time.
     */
    @Override
    public Object updateDialDetails(final String sn, final String name, final String fileUrl,
            final String imgUrl, final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new DeviceStringFourStringInvoker(this ,sn,name,fileUrl,imgUrl), $completion);
    }

    /**
     * Suspending and keyed by sn like updateUploadBySn, but it takes an int and runs through a
     * task inside withTransaction rather than through the upload adapter.
     */
    @Override
    public Object updateUpload(final String sn, final int upload,
            final Continuation<? super Unit> $completion) {
        return  RoomDatabaseKt.withTransaction(__db, new DeviceStringIntInvoker(this ,sn,upload), $completion);
    }

    /**
     * Hands deviceInfo to DeviceInsertTask inside one transaction; a throw from the task rolls
     * back whatever it had written.
     */
    @Override
    public Object updateDeviceInfo(final YheDeviceInfo deviceInfo,
            final Continuation<? super Unit> $completion) {
        return  RoomDatabaseKt.withTransaction(__db, new DeviceInsertTask(this ,deviceInfo,3), $completion);
    }

    /**
     * sn is passed separately from deviceInfo, so the task receives both the key and the record.
     */
    @Override
    public Object updateDeviceInfoBySn(final String sn, final YheDeviceInfo deviceInfo,
            final Continuation<? super Unit> $completion) {
        return  RoomDatabaseKt.withTransaction(__db, new DeviceStringDeviceInfoInvoker(this ,sn,deviceInfo), $completion);
    }

    /**
     * name and type are both strings and are passed in that order, so they must not be swapped at
     * the call site.
     */
    @Override
    public Object updateDeviceNames(final String sn, final String name, final String type,
            final Continuation<? super Unit> $completion) {
        return  RoomDatabaseKt.withTransaction(__db, new DeviceStringThreeStringInvoker(this ,sn,name,type), $completion);
    }

    /**
     * Forwards to the default body held in YheDeviceDao.DefaultImpls, passing this DAO so that
     * body can call the members above.
     */
    @Override
    public Flow<List<YheDeviceInfo>> flowAllDevice() {
        return YheDeviceDao.DefaultImpls.flowAllDevice(this);
    }

    /**
     * Delegates the same way; the result comes entirely from the default body in
     * YheDeviceDao.DefaultImpls.
     */
    @Override
    public Object getAllDevice(final Continuation<? super List<YheDeviceInfo>> $completion) {
        return YheDeviceDao.DefaultImpls.getAllDevice(this, $completion);
    }

    /**
     * Forwards sn and romVersion unchanged, with this DAO, to the interface's default body.
     */
    @Override
    public Object updateRoomVersion(final String sn, final int romVersion, final Continuation<? super Unit> $completion) {
        return YheDeviceDao.DefaultImpls.updateRoomVersion(this, sn, romVersion, $completion);
    }

    /**
     * Forwards sn and state unchanged, with this DAO, to the interface's default body.
     */
    @Override
    public Object updateConnectState(final String sn, final int state, final Continuation<? super Unit> $completion) {
        return YheDeviceDao.DefaultImpls.updateConnectState(this, sn, state, $completion);
    }

    /**
     * Forwards sn and otaVersion unchanged, with this DAO, to the interface's default body.
     */
    @Override
    public Object updateOtaVersion(final String sn, final String otaVersion, final Continuation<? super Unit> $completion) {
        return YheDeviceDao.DefaultImpls.updateOtaVersion(this, sn, otaVersion, $completion);
    }

    /**
     * The list comes entirely from the default body in YheDeviceDao.DefaultImpls, which receives
     * this DAO.
     */
    @Override
    public Object checkWatchHasBindDevice(final Continuation<? super List<YheDeviceInfo>> $completion) {
        return YheDeviceDao.DefaultImpls.checkWatchHasBindDevice(this, $completion);
    }

    /**
     * Looks up by mac alone, with no userId argument, through the interface's default body.
     */
    @Override
    public Object getDevice(final String mac, final Continuation<? super YheDeviceInfo> $completion) {
        return YheDeviceDao.DefaultImpls.getDevice(this, mac, $completion);
    }

    /**
     * Takes no filter argument; whatever selection applies is made in the default body.
     */
    @Override
    public Object getDevices(final Continuation<? super List<YheDeviceInfo>> $completion) {
        return YheDeviceDao.DefaultImpls.getDevices(this, $completion);
    }

    /**
     * Takes sn alone, without a userId, unlike findDeviceBySn above; the lookup happens in the
     * default body.
     */
    @Override
    public Object findBySn(final String sn, final Continuation<? super YheDeviceInfo> $completion) {
        return YheDeviceDao.DefaultImpls.findBySn(this, sn, $completion);
    }

    /**
     * Forwards sn and this DAO to the default body, which performs the whole operation.
     */
    @Override
    public Object unbind(final String sn, final Continuation<? super Unit> $completion) {
        return YheDeviceDao.DefaultImpls.unbind(this, sn, $completion);
    }
}
