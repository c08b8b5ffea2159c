/*
 * Implements UserDao on top of one RoomDatabase: it reads the user rows and profile rows, writes
 * them, clears them, and runs update blocks against them. Reads come in two forms. One-shot
 * suspending queries go through CoroutinesRoom.execute, and their Callable closes the cursor and
 * releases the statement before returning. Flows come from CoroutinesRoom.createFlow, which runs
 * the same Callable again after each change to an observed table and releases the statement only
 * in finalize. The user-with-profile reads first collect userIds from the user table, then fill a
 * LongSparseArray through __fetchRelationshipUserinfoAscomHealthYanheRoomDatabaseUserInfoEntity,
 * all inside one transaction; the getGuest methods select rows with userId -1 and the others
 * exclude them. Every write runs in a transaction on the shared __db, opened either inside a
 * Callable or by RoomDatabaseKt.withTransaction around a block object that receives this DAO.
 */
package com.health.yanhe.room.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import app.camera.internal.FallbackInserter;

import androidx.room.RoomSQLiteQuery;

import com.health.yanhe.module.bean.CurrentVipView;
import com.health.yanhe.room.database.UserAndInfo;
import com.health.yanhe.room.database.UserEntity;
import com.health.yanhe.room.database.UserInfoEntity;

import androidx.room.util.DBUtil;

import androidx.collection.LongSparseArray;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import transactions.FloatFieldApplyBlock;
import transactions.FloatFieldSaveBlock;
import transactions.FloatFieldUpdateBlock;
import transactions.IntFieldApplyBlock;
import transactions.IntFieldBlock;
import transactions.IntFieldSaveBlock;
import transactions.IntFieldSetBlock;
import transactions.IntPairBlock;
import transactions.MixedFieldsBlock;
import transactions.TextFieldApplyBlock;
import transactions.TextFieldSaveBlock;
import transactions.TextFieldSetBlock;
import transactions.TextFieldStoreBlock;
import transactions.TextFieldUpdateBlock;
import transactions.UserTaskBlock;
import transactions.UserUpdateBlock;
import transactions.UserWithInfoBlock;
import transactions.VipViewBlock;

/**
 * Holds one RoomDatabase and four helpers built from it in the constructor; those five final
 * fields are all the state the class keeps, so every method works only through __db and these
 * helpers.
 */
public final class UserDao_Impl implements UserDao {
    /**
     * Shared by every method here. A transaction begun on it inside a Callable also covers the
     * statements run by __fetchRelationshipUserinfoAscomHealthYanheRoomDatabaseUserInfoEntity when
     * that helper is called inside it.
     */
    public final RoomDatabase __db;

    /**
     * Reusable statement for clearUsers, which takes it with acquire() and hands it back with
     * release(_stmt) in a finally block, so it is returned even when the delete throws.
     */
    public final ClearUserStatement __preparedStmtOfClearUser;

    /**
     * Reusable statement for clearUserInfos, taken and handed back the same way as the one for
     * clearUsers.
     */
    public final ClearUserInfoStatement __preparedStmtOfClearUserInfo;

    /**
     * Built from an insert adapter and a replace adapter for UserEntity; insertUser uses it only
     * through insertWithFallback, so how the two adapters are chosen lies inside that call.
     */
    public final FallbackInserter __insertionAdapterOfUserEntity;

    /**
     * Same pairing of insert and replace adapters for UserInfoEntity; insertUserInfo and
     * replaceUserInfo both call insertWithFallback on this one object.
     */
    public final FallbackInserter __insertionAdapterOfUserInfoEntity;

    /**
     * Every helper is built from the same database passed in, so all prepared statements and
     * adapters act on that one database and share its transactions.
     */
    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfClearUser = new ClearUserStatement(__db);
        this.__preparedStmtOfClearUserInfo = new ClearUserInfoStatement(__db);
        this.__insertionAdapterOfUserEntity = new FallbackInserter(new InsertUserEntityAdapter(__db), new ReplaceUserEntityAdapter(__db));
        this.__insertionAdapterOfUserInfoEntity = new FallbackInserter(new InsertUserInfoEntityAdapter(__db), new ReplaceUserInfoEntityAdapter(__db));
    }

    /**
     * Loads the first userinfo row whose userId is not -1, together with its three view columns,
     * and returns it or null when there is none. Returns Object by the Kotlin suspend convention:
     * either the finished value or a marker that the call suspended, with the value then delivered
     * to $completion. The second argument false means no transaction is opened, and the
     * CancellationSignal lets Room stop the query if the calling coroutine is cancelled.
     */
    @Override
    public Object getUserInfo(final Continuation<? super UserInfoEntity> $completion) {
        // The unprefixed columns id, name and maxExpires come first, at cursor indexes 0 to 2, and
        // the userinfo columns follow at 3 to 25. The reads below use these fixed indexes, so the
        // column list and the indexes must change together. limit 1 keeps one row, and with no
        // ORDER BY the choice among several matching rows is left to SQLite.
        final String _sql = "SELECT `id`, `name`, `maxExpires`, `userinfo`.`userId` AS `userId`, `userinfo`.`birth` AS `birth`, `userinfo`.`bpRawTs` AS `bpRawTs`, `userinfo`.`bpType` AS `bpType`, `userinfo`.`email` AS `email`, `userinfo`.`gender` AS `gender`, `userinfo`.`haspwd` AS `haspwd`, `userinfo`.`headImgUrl` AS `headImgUrl`, `userinfo`.`height` AS `height`, `userinfo`.`mobile` AS `mobile`, `userinfo`.`nheight` AS `nheight`, `userinfo`.`nickName` AS `nickName`, `userinfo`.`nweight` AS `nweight`, `userinfo`.`prefix` AS `prefix`, `userinfo`.`setting` AS `setting`, `userinfo`.`targetBpHigh` AS `targetBpHigh`, `userinfo`.`targetStep` AS `targetStep`, `userinfo`.`targetBpLow` AS `targetBpLow`, `userinfo`.`targetWeight` AS `targetWeight`, `userinfo`.`unit` AS `unit`, `userinfo`.`userName` AS `userName`, `userinfo`.`weight` AS `weight`, `userinfo`.`zeroSixRawTs` AS `zeroSixRawTs` FROM userinfo  " + " WHERE userId != -1 limit 1";
        // Zero bind arguments, since the SQL has no placeholders; the statement is released in the
        // finally block after its single use.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserInfoEntity>() {
            @Override
            public UserInfoEntity call() throws Exception {
                // The cursor is read once from the first row and closed in the finally block
                // below.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final UserInfoEntity _result;
                    // An empty table, or one where every row has userId -1, leaves moveToFirst
                    // false, and the method then returns null instead of throwing.
                    if(_cursor.moveToFirst()) {
                        final long _tmpUserId;
                        // userId is read from index 3, not 0, because the three view columns were
                        // selected ahead of it.
                        _tmpUserId = _cursor.getLong(3);
                        final String _tmpBirth;
                        // Text columns are checked with isNull before reading, so a NULL in the
                        // row reaches the entity as a null String; the numeric columns below are
                        // read without that check.
                        if (_cursor.isNull(4)) {
                            _tmpBirth = null;
                        } else {
                            _tmpBirth = _cursor.getString(4);
                        }
                        final long _tmpBpRawTs;
                        _tmpBpRawTs = _cursor.getLong(5);
                        final int _tmpBpType;
                        _tmpBpType = _cursor.getInt(6);
                        final String _tmpEmail;
                        if (_cursor.isNull(7)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(7);
                        }
                        final String _tmpGender;
                        if (_cursor.isNull(8)) {
                            _tmpGender = null;
                        } else {
                            _tmpGender = _cursor.getString(8);
                        }
                        // haspwd is stored as an integer: any nonzero value, such as 1 or 2,
                        // becomes true, and only 0 becomes false.
                        final boolean _tmpHaspwd;
                        final int _tmp;
                        _tmp = _cursor.getInt(9);
                        _tmpHaspwd = _tmp != 0;
                        final String _tmpHeadImgUrl;
                        if (_cursor.isNull(10)) {
                            _tmpHeadImgUrl = null;
                        } else {
                            _tmpHeadImgUrl = _cursor.getString(10);
                        }
                        final float _tmpHeight;
                        _tmpHeight = _cursor.getFloat(11);
                        final String _tmpMobile;
                        if (_cursor.isNull(12)) {
                            _tmpMobile = null;
                        } else {
                            _tmpMobile = _cursor.getString(12);
                        }
                        final float _tmpNheight;
                        _tmpNheight = _cursor.getFloat(13);
                        final String _tmpNickName;
                        if (_cursor.isNull(14)) {
                            _tmpNickName = null;
                        } else {
                            _tmpNickName = _cursor.getString(14);
                        }
                        final float _tmpNweight;
                        _tmpNweight = _cursor.getFloat(15);
                        final String _tmpPrefix;
                        if (_cursor.isNull(16)) {
                            _tmpPrefix = null;
                        } else {
                            _tmpPrefix = _cursor.getString(16);
                        }
                        final String _tmpSetting;
                        if (_cursor.isNull(17)) {
                            _tmpSetting = null;
                        } else {
                            _tmpSetting = _cursor.getString(17);
                        }
                        final int _tmpTargetBpHigh;
                        _tmpTargetBpHigh = _cursor.getInt(18);
                        final int _tmpTargetStep;
                        _tmpTargetStep = _cursor.getInt(19);
                        final int _tmpTargetBpLow;
                        _tmpTargetBpLow = _cursor.getInt(20);
                        final float _tmpTargetWeight;
                        _tmpTargetWeight = _cursor.getFloat(21);
                        final int _tmpUnit;
                        _tmpUnit = _cursor.getInt(22);
                        final String _tmpUserName;
                        if (_cursor.isNull(23)) {
                            _tmpUserName = null;
                        } else {
                            _tmpUserName = _cursor.getString(23);
                        }
                        final float _tmpWeight;
                        _tmpWeight = _cursor.getFloat(24);
                        final long _tmpZeroSixRawTs;
                        _tmpZeroSixRawTs = _cursor.getLong(25);
                        // The view is assembled from indexes 0 to 2 and handed to the entity as
                        // one CurrentVipView object, not as three separate fields.
                        final CurrentVipView _tmpCurrentVipView;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(0);
                        final String _tmpName;
                        if (_cursor.isNull(1)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(1);
                        }
                        final String _tmpMaxExpires;
                        if (_cursor.isNull(2)) {
                            _tmpMaxExpires = null;
                        } else {
                            _tmpMaxExpires = _cursor.getString(2);
                        }
                        _tmpCurrentVipView = new CurrentVipView(_tmpId,_tmpName,_tmpMaxExpires);
                        // Arguments follow the UserInfoEntity constructor, not the cursor order:
                        // the view object goes fifth, between bpType and email, although its
                        // columns were read first.
                        _result = new UserInfoEntity(_tmpUserId,_tmpBirth,_tmpBpRawTs,_tmpBpType,_tmpCurrentVipView,_tmpEmail,_tmpGender,_tmpHaspwd,_tmpHeadImgUrl,_tmpHeight,_tmpMobile,_tmpNheight,_tmpNickName,_tmpNweight,_tmpPrefix,_tmpSetting,_tmpTargetBpHigh,_tmpTargetStep,_tmpTargetBpLow,_tmpTargetWeight,_tmpUnit,_tmpUserName,_tmpWeight,_tmpZeroSixRawTs);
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
     * Returns the first user whose userId is not -1, paired with its profile, or null when no such
     * user exists. The user read and the profile read run inside one transaction, begun by the
     * Callable itself, so both see the same state of the database. A user with no matching
     * userinfo row still yields a result, with a null profile.
     */
    @Override
    public Object getUserAndInfo(final Continuation<? super UserAndInfo> $completion) {
        // Only the user table is queried here; the profile comes from a second query keyed on the
        // userId found in column 0.
        final String _sql = "SELECT `user`.`userId` AS `userId`, `user`.`token` AS `token`, `user`.`watchDeviceId` AS `watchDeviceId` FROM user " + "WHERE userId != -1 limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<UserAndInfo>() {
            @Override
            public UserAndInfo call() throws Exception {
                __db.beginTransaction();
                try {
                    final UserAndInfo _result;
                    // This cursor is walked twice: once to gather keys, then once more to build
                    // the result.
                    final Cursor _cursor = DBUtil.query(__db, _statement, true);
                    try {
                        // Maps userId to profile. Keys go in first with null values; the fetch
                        // helper replaces each null with the entity it finds, and keys with no
                        // profile row stay null.
                        final LongSparseArray<UserInfoEntity> _collectionUserInfo = new LongSparseArray<UserInfoEntity>();
                        // With limit 1 this loop sees at most one row, so the map ends with zero
                        // or one key; the same code would also handle more rows, and repeated
                        // userIds would collapse into a single key.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(0);
                            _collectionUserInfo.put(_tmpKey, null);
                        }
                        // Resets the cursor to before its first row after the key scan has run it
                        // to the end, so that reading the result starts again from row 0.
                        _cursor.moveToPosition(-1);
                        // Has to run after the key scan and before the result is built, because it
                        // fills the map in place and the lookup below reads from that map.
                        __fetchRelationshipUserinfoAscomHealthYanheRoomDatabaseUserInfoEntity(_collectionUserInfo);
                        if (_cursor.moveToFirst()) {
                            final UserEntity _tmpUser;
                            final long _tmpUserId;
                            _tmpUserId = _cursor.getLong(0);
                            final String _tmpToken;
                            if (_cursor.isNull(1)) {
                                _tmpToken = null;
                            } else {
                                _tmpToken = _cursor.getString(1);
                            }
                            final String _tmpWatchDeviceId;
                            if (_cursor.isNull(2)) {
                                _tmpWatchDeviceId = null;
                            } else {
                                _tmpWatchDeviceId = _cursor.getString(2);
                            }
                            _tmpUser = new UserEntity(_tmpUserId,_tmpToken,_tmpWatchDeviceId);
                            final UserInfoEntity _tmpInfo;
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(0);
                            // get with a null default yields null both for a user without a
                            // profile row and for a key that the fetch left unfilled.
                            _tmpInfo = _collectionUserInfo.get(_tmpKey_1, null);
                            _result = new UserAndInfo(_tmpUser,_tmpInfo);
                        } else {
                            _result = null;
                        }
                        // Marked successful only once the result is built; if anything above
                        // throws, endTransaction in the outer finally ends the transaction without
                        // this mark and it is rolled back.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The inner finally closes the cursor and releases the statement before
                        // the outer finally ends the transaction, so both are finished while the
                        // transaction is still open.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Fills _map in place. For each key it looks up the userinfo row with that userId, builds a
     * UserInfoEntity with its view, and stores it under the key; keys without a row keep the value
     * they had, which both callers here set to null. It opens no transaction of its own, and both
     * callers here run it inside theirs.
     */
    public void __fetchRelationshipUserinfoAscomHealthYanheRoomDatabaseUserInfoEntity(
            final LongSparseArray<UserInfoEntity> _map) {
        // With no keys there is nothing to look up, so it returns before building SQL or querying.
        if (_map.size() == 0) {
            return;
        }
        // check if the size is too big, if so divide;
        if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Each key needs one bound parameter, so a map larger than MAX_BIND_PARAMETER_CNT is
            // split into chunks of at most that many keys. With a limit of 999 and 2100 keys, the
            // loop sends two chunks of 999 and the 102 keys left over go through the call after
            // the loop.
            LongSparseArray<UserInfoEntity> _tmpInnerMap = new LongSparseArray<UserInfoEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            // Walks the keys in keyAt order, which LongSparseArray keeps ascending; the values in
            // _map are not read here, and each key is copied into the chunk with null.
            while (_mapIndex < _limit) {
                final long _tmpKey = _map.keyAt(_mapIndex);
                _tmpInnerMap.put(_tmpKey, null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    // A full chunk has exactly the limit, which is not above it, so this recursive
                    // call takes the direct query path below and never splits again.
                    __fetchRelationshipUserinfoAscomHealthYanheRoomDatabaseUserInfoEntity(_tmpInnerMap);
                    // putAll copies the chunk's filled entries back into _map under the same keys;
                    // a fresh chunk then starts and _tmpIndex goes back to 0.
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<UserInfoEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the keys that did not fill a whole chunk. When the key count is an exact
            // multiple of the limit, for example 1998 with a limit of 999, _tmpIndex is 0 here and
            // this step is skipped.
            if(_tmpIndex > 0) {
                __fetchRelationshipUserinfoAscomHealthYanheRoomDatabaseUserInfoEntity(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            // Every key has been handled through the chunks, so the single query below must not
            // also run for the whole map.
            return;
        }
        // The column order here differs from getUserInfo: userId comes first at index 0, and id,
        // name and maxExpires come last at 23 to 25. The fixed indexes below follow this string,
        // not the one in getUserInfo.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `userId`,`birth`,`bpRawTs`,`bpType`,`email`,`gender`,`haspwd`,`headImgUrl`,`height`,`mobile`,`nheight`,`nickName`,`nweight`,`prefix`,`setting`,`targetBpHigh`,`targetStep`,`targetBpLow`,`targetWeight`,`unit`,`userName`,`weight`,`zeroSixRawTs`,`id`,`name`,`maxExpires` FROM `userinfo` WHERE `userId` IN (");
        final int _inputSize = _map.size();
        // Appends one ? per key, with commas only between them; for 3 keys the SQL ends with IN
        // (?,?,?).
        for (int i = 0; i < _inputSize; i++) {
            _stringBuilder.append("?");
            if (i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the number of placeholders, since the SQL has no other
        // parameters.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite bind indexes start at 1, so key i of the map goes to parameter i + 1, matching
        // the placeholder order built above.
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // The lookup cursor is read in one pass and closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // Finds the key column by name rather than assuming index 0; if no userId column is
            // found, it returns at once and every key keeps its null value.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "userId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed positions taken from the SELECT list above and not looked up by name, so a
            // change to that list needs a matching change here.
            final int _cursorIndexOfUserId = 0;
            final int _cursorIndexOfBirth = 1;
            final int _cursorIndexOfBpRawTs = 2;
            final int _cursorIndexOfBpType = 3;
            final int _cursorIndexOfEmail = 4;
            final int _cursorIndexOfGender = 5;
            final int _cursorIndexOfHaspwd = 6;
            final int _cursorIndexOfHeadImgUrl = 7;
            final int _cursorIndexOfHeight = 8;
            final int _cursorIndexOfMobile = 9;
            final int _cursorIndexOfNheight = 10;
            final int _cursorIndexOfNickName = 11;
            final int _cursorIndexOfNweight = 12;
            final int _cursorIndexOfPrefix = 13;
            final int _cursorIndexOfSetting = 14;
            final int _cursorIndexOfTargetBpHigh = 15;
            final int _cursorIndexOfTargetStep = 16;
            final int _cursorIndexOfTargetBpLow = 17;
            final int _cursorIndexOfTargetWeight = 18;
            final int _cursorIndexOfUnit = 19;
            final int _cursorIndexOfUserName = 20;
            final int _cursorIndexOfWeight = 21;
            final int _cursorIndexOfZeroSixRawTs = 22;
            final int _cursorIndexOfId = 23;
            final int _cursorIndexOfName = 24;
            final int _cursorIndexOfMaxExpires = 25;
            // Each result row is matched back to its map entry through its userId, and a row whose
            // key is not in the map is skipped.
            while (_cursor.moveToNext()) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
                if (_map.containsKey(_tmpKey_1)) {
                    final UserInfoEntity _item_1;
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    final String _tmpBirth;
                    if (_cursor.isNull(_cursorIndexOfBirth)) {
                        _tmpBirth = null;
                    } else {
                        _tmpBirth = _cursor.getString(_cursorIndexOfBirth);
                    }
                    final long _tmpBpRawTs;
                    _tmpBpRawTs = _cursor.getLong(_cursorIndexOfBpRawTs);
                    final int _tmpBpType;
                    _tmpBpType = _cursor.getInt(_cursorIndexOfBpType);
                    final String _tmpEmail;
                    if (_cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpEmail = null;
                    } else {
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                    }
                    final String _tmpGender;
                    if (_cursor.isNull(_cursorIndexOfGender)) {
                        _tmpGender = null;
                    } else {
                        _tmpGender = _cursor.getString(_cursorIndexOfGender);
                    }
                    final boolean _tmpHaspwd;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfHaspwd);
                    // As in getUserInfo, a nonzero stored integer becomes true and 0 becomes
                    // false.
                    _tmpHaspwd = _tmp != 0;
                    final String _tmpHeadImgUrl;
                    if (_cursor.isNull(_cursorIndexOfHeadImgUrl)) {
                        _tmpHeadImgUrl = null;
                    } else {
                        _tmpHeadImgUrl = _cursor.getString(_cursorIndexOfHeadImgUrl);
                    }
                    final float _tmpHeight;
                    _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
                    final String _tmpMobile;
                    if (_cursor.isNull(_cursorIndexOfMobile)) {
                        _tmpMobile = null;
                    } else {
                        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                    }
                    final float _tmpNheight;
                    _tmpNheight = _cursor.getFloat(_cursorIndexOfNheight);
                    final String _tmpNickName;
                    if (_cursor.isNull(_cursorIndexOfNickName)) {
                        _tmpNickName = null;
                    } else {
                        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                    }
                    final float _tmpNweight;
                    _tmpNweight = _cursor.getFloat(_cursorIndexOfNweight);
                    final String _tmpPrefix;
                    if (_cursor.isNull(_cursorIndexOfPrefix)) {
                        _tmpPrefix = null;
                    } else {
                        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
                    }
                    final String _tmpSetting;
                    if (_cursor.isNull(_cursorIndexOfSetting)) {
                        _tmpSetting = null;
                    } else {
                        _tmpSetting = _cursor.getString(_cursorIndexOfSetting);
                    }
                    final int _tmpTargetBpHigh;
                    _tmpTargetBpHigh = _cursor.getInt(_cursorIndexOfTargetBpHigh);
                    final int _tmpTargetStep;
                    _tmpTargetStep = _cursor.getInt(_cursorIndexOfTargetStep);
                    final int _tmpTargetBpLow;
                    _tmpTargetBpLow = _cursor.getInt(_cursorIndexOfTargetBpLow);
                    final float _tmpTargetWeight;
                    _tmpTargetWeight = _cursor.getFloat(_cursorIndexOfTargetWeight);
                    final int _tmpUnit;
                    _tmpUnit = _cursor.getInt(_cursorIndexOfUnit);
                    final String _tmpUserName;
                    if (_cursor.isNull(_cursorIndexOfUserName)) {
                        _tmpUserName = null;
                    } else {
                        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                    }
                    final float _tmpWeight;
                    _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                    final long _tmpZeroSixRawTs;
                    _tmpZeroSixRawTs = _cursor.getLong(_cursorIndexOfZeroSixRawTs);
                    final CurrentVipView _tmpCurrentVipView;
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpMaxExpires;
                    if (_cursor.isNull(_cursorIndexOfMaxExpires)) {
                        _tmpMaxExpires = null;
                    } else {
                        _tmpMaxExpires = _cursor.getString(_cursorIndexOfMaxExpires);
                    }
                    // The view built from the last three columns is passed into the entity as its
                    // fifth argument.
                    _tmpCurrentVipView = new CurrentVipView(_tmpId,_tmpName,_tmpMaxExpires);
                    _item_1 = new UserInfoEntity(_tmpUserId,_tmpBirth,_tmpBpRawTs,_tmpBpType,_tmpCurrentVipView,_tmpEmail,_tmpGender,_tmpHaspwd,_tmpHeadImgUrl,_tmpHeight,_tmpMobile,_tmpNheight,_tmpNickName,_tmpNweight,_tmpPrefix,_tmpSetting,_tmpTargetBpHigh,_tmpTargetStep,_tmpTargetBpLow,_tmpTargetWeight,_tmpUnit,_tmpUserName,_tmpWeight,_tmpZeroSixRawTs);
                    // Replaces the null placeholder under this key; if two rows shared a userId,
                    // the row read later would overwrite the earlier one.
                    _map.put(_tmpKey_1, _item_1);
                }
            }
        } finally {
            // Only the cursor is closed here; the caller's transaction stays open.
            _cursor.close();
        }
    }

    /**
     * Returns the first user whose userId is not -1, mapped to a UserEntity, or null when none
     * exists; the profile is not loaded. No transaction is opened, and cancellation of the caller
     * is passed to the query through the CancellationSignal.
     */
    public Object getUser(final Continuation<? super UserEntity> $completion) {
        // Columns 0 to 2 are userId, token and watchDeviceId, in the order the reads below use.
        final String _sql = "SELECT `user`.`userId` AS `userId`, `user`.`token` AS `token`, `user`.`watchDeviceId` AS `watchDeviceId` FROM user " + " WHERE userId != -1 limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserEntity>() {
            @Override
            public UserEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final UserEntity _result;
                    // moveToFirst is false on an empty table or when only the row with userId -1
                    // is present, and null is then returned.
                    if(_cursor.moveToFirst()) {
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(0);
                        final String _tmpToken;
                        if (_cursor.isNull(1)) {
                            _tmpToken = null;
                        } else {
                            _tmpToken = _cursor.getString(1);
                        }
                        final String _tmpWatchDeviceId;
                        if (_cursor.isNull(2)) {
                            _tmpWatchDeviceId = null;
                        } else {
                            _tmpWatchDeviceId = _cursor.getString(2);
                        }
                        // Only the first row is mapped; limit 1 already keeps the cursor to at
                        // most one row.
                        _result = new UserEntity(_tmpUserId,_tmpToken,_tmpWatchDeviceId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor and releases the statement on every path, since this query
                    // runs only once.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Emits the first user whose userId is not -1, or null, and queries again whenever Room
     * reports a change to the user table; writes that touch only other tables do not trigger a new
     * emission. The false argument means each run is not wrapped in a transaction.
     */
    @Override
    public Flow<UserEntity> getUserFlow() {
        final String _sql = "SELECT `user`.`userId` AS `userId`, `user`.`token` AS `token`, `user`.`watchDeviceId` AS `watchDeviceId` FROM user " + "WHERE userId != -1 limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The observed table list is what drives the re-runs, so any table the Callable reads must
        // be named here for its changes to produce a new emission.
        return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"user"}, new Callable<UserEntity>() {
            @Override
            public UserEntity call() throws Exception {
                // Every run queries again with the same _statement, which has no bind arguments,
                // so nothing has to be bound again between runs.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final UserEntity _result;
                    // An empty result emits null rather than ending the flow.
                    if(_cursor.moveToFirst()) {
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(0);
                        final String _tmpToken;
                        if (_cursor.isNull(1)) {
                            _tmpToken = null;
                        } else {
                            _tmpToken = _cursor.getString(1);
                        }
                        final String _tmpWatchDeviceId;
                        if (_cursor.isNull(2)) {
                            _tmpWatchDeviceId = null;
                        } else {
                            _tmpWatchDeviceId = _cursor.getString(2);
                        }
                        _result = new UserEntity(_tmpUserId,_tmpToken,_tmpWatchDeviceId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed, since the statement is needed for the next run.
                    _cursor.close();
                }
            }

            // Every emission re-runs call() with the same _statement. Unlike the one-shot queries,
            // call() therefore does not release it after reading; that is left to
            // finalize().
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Counterpart of getUser with the filter flipped to userId == -1: it returns that row or null,
     * reading the same three columns at the same indexes.
     */
    @Override
    public Object getGuestUser(final Continuation<? super UserEntity> $completion) {
        // The filter userId == -1 is the only change from getUser's query; the column list and
        // limit 1 are the same.
        final String _sql = "SELECT `user`.`userId` AS `userId`, `user`.`token` AS `token`, `user`.`watchDeviceId` AS `watchDeviceId` FROM user  WHERE userId == -1 limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserEntity>() {
            @Override
            public UserEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final UserEntity _result;
                    // No row with userId -1 leads to a null result.
                    if(_cursor.moveToFirst()) {
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(0);
                        final String _tmpToken;
                        if (_cursor.isNull(1)) {
                            _tmpToken = null;
                        } else {
                            _tmpToken = _cursor.getString(1);
                        }
                        final String _tmpWatchDeviceId;
                        if (_cursor.isNull(2)) {
                            _tmpWatchDeviceId = null;
                        } else {
                            _tmpWatchDeviceId = _cursor.getString(2);
                        }
                        _result = new UserEntity(_tmpUserId,_tmpToken,_tmpWatchDeviceId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Released after the single use, as in getUser.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Flow form of getUserAndInfo: every run repeats the same two-step read inside a transaction,
     * and a change to either userinfo or user triggers a new run, so editing only the profile also
     * produces a new emission.
     */
    @Override
    public Flow<UserAndInfo> getUserAndInfoFlow() {
        final String _sql = "SELECT `user`.`userId` AS `userId`, `user`.`token` AS `token`, `user`.`watchDeviceId` AS `watchDeviceId` FROM user " + "WHERE userId != -1 limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Both tables are listed because every run reads both: the user row here and the profile
        // rows in the fetch helper.
        return androidx.room.CoroutinesRoom.createFlow(__db, true, new String[]{"userinfo","user"}, new Callable<UserAndInfo>() {
            @Override
            public UserAndInfo call() throws Exception {
                // The Callable opens its own transaction, as getUserAndInfo does, so the user read
                // and the profile read in one run see the same state.
                __db.beginTransaction();
                try {
                    final UserAndInfo _result;
                    final Cursor _cursor = DBUtil.query(__db, _statement, true);
                    try {
                        // A new map for every run, so a profile from an earlier emission never
                        // carries over into a later one.
                        final LongSparseArray<UserInfoEntity> _collectionUserInfo = new LongSparseArray<UserInfoEntity>();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(0);
                            _collectionUserInfo.put(_tmpKey, null);
                        }
                        // Resets the cursor after the key scan, so the result is built again from
                        // row 0.
                        _cursor.moveToPosition(-1);
                        // Fills the map before the lookup below, the same order getUserAndInfo
                        // needs.
                        __fetchRelationshipUserinfoAscomHealthYanheRoomDatabaseUserInfoEntity(_collectionUserInfo);
                        if (_cursor.moveToFirst()) {
                            final UserEntity _tmpUser;
                            final long _tmpUserId;
                            _tmpUserId = _cursor.getLong(0);
                            final String _tmpToken;
                            if (_cursor.isNull(1)) {
                                _tmpToken = null;
                            } else {
                                _tmpToken = _cursor.getString(1);
                            }
                            final String _tmpWatchDeviceId;
                            if (_cursor.isNull(2)) {
                                _tmpWatchDeviceId = null;
                            } else {
                                _tmpWatchDeviceId = _cursor.getString(2);
                            }
                            _tmpUser = new UserEntity(_tmpUserId,_tmpToken,_tmpWatchDeviceId);
                            final UserInfoEntity _tmpInfo;
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(0);
                            // null when the user has no profile row yet; the emission still
                            // carries the user.
                            _tmpInfo = _collectionUserInfo.get(_tmpKey_1, null);
                            _result = new UserAndInfo(_tmpUser,_tmpInfo);
                        } else {
                            _result = null;
                        }
                        // Marked successful only after the result exists; on an exception
                        // endTransaction below ends the transaction without it.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Closes only the cursor, so the statement stays available for later runs.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // call() may run many times and so cannot release the statement itself; it is freed
            // here once the Callable is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the userinfo row whose userId is -1, with its view, or null, and queries again after
     * changes to that table. No transaction wraps each run.
     */
    @Override
    public Flow<UserInfoEntity> getGuestInfoFlow() {
        // The table is written userInfo here and userinfo elsewhere; SQLite matches table names
        // without regard to case, so both name the same table. The column layout matches
        // getUserInfo: view columns at 0 to 2 and profile columns at 3 to 25.
        final String _sql = "SELECT `id`, `name`, `maxExpires`, `userInfo`.`userId` AS `userId`, `userInfo`.`birth` AS `birth`, `userInfo`.`bpRawTs` AS `bpRawTs`, `userInfo`.`bpType` AS `bpType`, `userInfo`.`email` AS `email`, `userInfo`.`gender` AS `gender`, `userInfo`.`haspwd` AS `haspwd`, `userInfo`.`headImgUrl` AS `headImgUrl`, `userInfo`.`height` AS `height`, `userInfo`.`mobile` AS `mobile`, `userInfo`.`nheight` AS `nheight`, `userInfo`.`nickName` AS `nickName`, `userInfo`.`nweight` AS `nweight`, `userInfo`.`prefix` AS `prefix`, `userInfo`.`setting` AS `setting`, `userInfo`.`targetBpHigh` AS `targetBpHigh`, `userInfo`.`targetStep` AS `targetStep`, `userInfo`.`targetBpLow` AS `targetBpLow`, `userInfo`.`targetWeight` AS `targetWeight`, `userInfo`.`unit` AS `unit`, `userInfo`.`userName` AS `userName`, `userInfo`.`weight` AS `weight`, `userInfo`.`zeroSixRawTs` AS `zeroSixRawTs` FROM userInfo WHERE userId == -1 limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The observed table name is given as userInfo, the same spelling the query uses.
        return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"userInfo"}, new Callable<UserInfoEntity>() {
            @Override
            public UserInfoEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final UserInfoEntity _result;
                    if(_cursor.moveToFirst()) {
                        final long _tmpUserId;
                        // Same index mapping as getUserInfo, starting with userId at 3.
                        _tmpUserId = _cursor.getLong(3);
                        final String _tmpBirth;
                        if (_cursor.isNull(4)) {
                            _tmpBirth = null;
                        } else {
                            _tmpBirth = _cursor.getString(4);
                        }
                        final long _tmpBpRawTs;
                        _tmpBpRawTs = _cursor.getLong(5);
                        final int _tmpBpType;
                        _tmpBpType = _cursor.getInt(6);
                        final String _tmpEmail;
                        if (_cursor.isNull(7)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(7);
                        }
                        final String _tmpGender;
                        if (_cursor.isNull(8)) {
                            _tmpGender = null;
                        } else {
                            _tmpGender = _cursor.getString(8);
                        }
                        final boolean _tmpHaspwd;
                        final int _tmp;
                        _tmp = _cursor.getInt(9);
                        // A nonzero integer becomes true, and only 0 becomes false.
                        _tmpHaspwd = _tmp != 0;
                        final String _tmpHeadImgUrl;
                        if (_cursor.isNull(10)) {
                            _tmpHeadImgUrl = null;
                        } else {
                            _tmpHeadImgUrl = _cursor.getString(10);
                        }
                        final float _tmpHeight;
                        _tmpHeight = _cursor.getFloat(11);
                        final String _tmpMobile;
                        if (_cursor.isNull(12)) {
                            _tmpMobile = null;
                        } else {
                            _tmpMobile = _cursor.getString(12);
                        }
                        final float _tmpNheight;
                        _tmpNheight = _cursor.getFloat(13);
                        final String _tmpNickName;
                        if (_cursor.isNull(14)) {
                            _tmpNickName = null;
                        } else {
                            _tmpNickName = _cursor.getString(14);
                        }
                        final float _tmpNweight;
                        _tmpNweight = _cursor.getFloat(15);
                        final String _tmpPrefix;
                        if (_cursor.isNull(16)) {
                            _tmpPrefix = null;
                        } else {
                            _tmpPrefix = _cursor.getString(16);
                        }
                        final String _tmpSetting;
                        if (_cursor.isNull(17)) {
                            _tmpSetting = null;
                        } else {
                            _tmpSetting = _cursor.getString(17);
                        }
                        final int _tmpTargetBpHigh;
                        _tmpTargetBpHigh = _cursor.getInt(18);
                        final int _tmpTargetStep;
                        _tmpTargetStep = _cursor.getInt(19);
                        final int _tmpTargetBpLow;
                        _tmpTargetBpLow = _cursor.getInt(20);
                        final float _tmpTargetWeight;
                        _tmpTargetWeight = _cursor.getFloat(21);
                        final int _tmpUnit;
                        _tmpUnit = _cursor.getInt(22);
                        final String _tmpUserName;
                        if (_cursor.isNull(23)) {
                            _tmpUserName = null;
                        } else {
                            _tmpUserName = _cursor.getString(23);
                        }
                        final float _tmpWeight;
                        _tmpWeight = _cursor.getFloat(24);
                        final long _tmpZeroSixRawTs;
                        _tmpZeroSixRawTs = _cursor.getLong(25);
                        final CurrentVipView _tmpCurrentVipView;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(0);
                        final String _tmpName;
                        if (_cursor.isNull(1)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(1);
                        }
                        final String _tmpMaxExpires;
                        if (_cursor.isNull(2)) {
                            _tmpMaxExpires = null;
                        } else {
                            _tmpMaxExpires = _cursor.getString(2);
                        }
                        // The view is built from columns 0 to 2 and placed fifth among the
                        // entity's constructor arguments.
                        _tmpCurrentVipView = new CurrentVipView(_tmpId,_tmpName,_tmpMaxExpires);
                        _result = new UserInfoEntity(_tmpUserId,_tmpBirth,_tmpBpRawTs,_tmpBpType,_tmpCurrentVipView,_tmpEmail,_tmpGender,_tmpHaspwd,_tmpHeadImgUrl,_tmpHeight,_tmpMobile,_tmpNheight,_tmpNickName,_tmpNweight,_tmpPrefix,_tmpSetting,_tmpTargetBpHigh,_tmpTargetStep,_tmpTargetBpLow,_tmpTargetWeight,_tmpUnit,_tmpUserName,_tmpWeight,_tmpZeroSixRawTs);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor after each run; the statement is released in finalize
                    // below.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Frees the statement that every run of call() shared.
                _statement.release();
            }
        });
    }

    /**
     * One-shot form of getGuestInfoFlow: it reads the userinfo row with userId -1 once and returns
     * it, or null, with no transaction around the read.
     */
    @Override
    public Object getGuestInfo(final Continuation<? super UserInfoEntity> $completion) {
        // Same column order as getUserInfo, with the filter flipped to userId == -1.
        final String _sql = "SELECT `id`, `name`, `maxExpires`, `userinfo`.`userId` AS `userId`, `userinfo`.`birth` AS `birth`, `userinfo`.`bpRawTs` AS `bpRawTs`, `userinfo`.`bpType` AS `bpType`, `userinfo`.`email` AS `email`, `userinfo`.`gender` AS `gender`, `userinfo`.`haspwd` AS `haspwd`, `userinfo`.`headImgUrl` AS `headImgUrl`, `userinfo`.`height` AS `height`, `userinfo`.`mobile` AS `mobile`, `userinfo`.`nheight` AS `nheight`, `userinfo`.`nickName` AS `nickName`, `userinfo`.`nweight` AS `nweight`, `userinfo`.`prefix` AS `prefix`, `userinfo`.`setting` AS `setting`, `userinfo`.`targetBpHigh` AS `targetBpHigh`, `userinfo`.`targetStep` AS `targetStep`, `userinfo`.`targetBpLow` AS `targetBpLow`, `userinfo`.`targetWeight` AS `targetWeight`, `userinfo`.`unit` AS `unit`, `userinfo`.`userName` AS `userName`, `userinfo`.`weight` AS `weight`, `userinfo`.`zeroSixRawTs` AS `zeroSixRawTs` FROM userinfo  " + " WHERE userId == -1 limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserInfoEntity>() {
            @Override
            public UserInfoEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final UserInfoEntity _result;
                    if(_cursor.moveToFirst()) {
                        final long _tmpUserId;
                        // userId again sits at index 3, after the three view columns.
                        _tmpUserId = _cursor.getLong(3);
                        final String _tmpBirth;
                        if (_cursor.isNull(4)) {
                            _tmpBirth = null;
                        } else {
                            _tmpBirth = _cursor.getString(4);
                        }
                        final long _tmpBpRawTs;
                        _tmpBpRawTs = _cursor.getLong(5);
                        final int _tmpBpType;
                        _tmpBpType = _cursor.getInt(6);
                        final String _tmpEmail;
                        if (_cursor.isNull(7)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(7);
                        }
                        final String _tmpGender;
                        if (_cursor.isNull(8)) {
                            _tmpGender = null;
                        } else {
                            _tmpGender = _cursor.getString(8);
                        }
                        final boolean _tmpHaspwd;
                        final int _tmp;
                        _tmp = _cursor.getInt(9);
                        // A nonzero stored integer becomes true, and 0 becomes false.
                        _tmpHaspwd = _tmp != 0;
                        final String _tmpHeadImgUrl;
                        if (_cursor.isNull(10)) {
                            _tmpHeadImgUrl = null;
                        } else {
                            _tmpHeadImgUrl = _cursor.getString(10);
                        }
                        final float _tmpHeight;
                        _tmpHeight = _cursor.getFloat(11);
                        final String _tmpMobile;
                        if (_cursor.isNull(12)) {
                            _tmpMobile = null;
                        } else {
                            _tmpMobile = _cursor.getString(12);
                        }
                        final float _tmpNheight;
                        _tmpNheight = _cursor.getFloat(13);
                        final String _tmpNickName;
                        if (_cursor.isNull(14)) {
                            _tmpNickName = null;
                        } else {
                            _tmpNickName = _cursor.getString(14);
                        }
                        final float _tmpNweight;
                        _tmpNweight = _cursor.getFloat(15);
                        final String _tmpPrefix;
                        if (_cursor.isNull(16)) {
                            _tmpPrefix = null;
                        } else {
                            _tmpPrefix = _cursor.getString(16);
                        }
                        final String _tmpSetting;
                        if (_cursor.isNull(17)) {
                            _tmpSetting = null;
                        } else {
                            _tmpSetting = _cursor.getString(17);
                        }
                        final int _tmpTargetBpHigh;
                        _tmpTargetBpHigh = _cursor.getInt(18);
                        final int _tmpTargetStep;
                        _tmpTargetStep = _cursor.getInt(19);
                        final int _tmpTargetBpLow;
                        _tmpTargetBpLow = _cursor.getInt(20);
                        final float _tmpTargetWeight;
                        _tmpTargetWeight = _cursor.getFloat(21);
                        final int _tmpUnit;
                        _tmpUnit = _cursor.getInt(22);
                        final String _tmpUserName;
                        if (_cursor.isNull(23)) {
                            _tmpUserName = null;
                        } else {
                            _tmpUserName = _cursor.getString(23);
                        }
                        final float _tmpWeight;
                        _tmpWeight = _cursor.getFloat(24);
                        final long _tmpZeroSixRawTs;
                        _tmpZeroSixRawTs = _cursor.getLong(25);
                        final CurrentVipView _tmpCurrentVipView;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(0);
                        final String _tmpName;
                        if (_cursor.isNull(1)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(1);
                        }
                        final String _tmpMaxExpires;
                        if (_cursor.isNull(2)) {
                            _tmpMaxExpires = null;
                        } else {
                            _tmpMaxExpires = _cursor.getString(2);
                        }
                        _tmpCurrentVipView = new CurrentVipView(_tmpId,_tmpName,_tmpMaxExpires);
                        // Same argument order as in getUserInfo, with the view object fifth.
                        _result = new UserInfoEntity(_tmpUserId,_tmpBirth,_tmpBpRawTs,_tmpBpType,_tmpCurrentVipView,_tmpEmail,_tmpGender,_tmpHaspwd,_tmpHeadImgUrl,_tmpHeight,_tmpMobile,_tmpNheight,_tmpNickName,_tmpNweight,_tmpPrefix,_tmpSetting,_tmpTargetBpHigh,_tmpTargetStep,_tmpTargetBpLow,_tmpTargetWeight,_tmpUnit,_tmpUserName,_tmpWeight,_tmpZeroSixRawTs);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor and releases the statement, since this read runs only
                    // once.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Writes one UserEntity inside a transaction and then resumes with Unit. The Callable begins
     * and ends the transaction itself, so if insertWithFallback throws, setTransactionSuccessful
     * is skipped and the write is rolled back.
     */
    @Override
    public Object insertUser(final UserEntity user, final Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The two adapters given to this inserter in the constructor decide how the
                    // row is written; this method does not choose between them.
                    __insertionAdapterOfUserEntity.insertWithFallback(user);
                    // Reached only when the write returns normally, so only then is the
                    // transaction committed.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Always ends the transaction, committing it only if it was marked successful
                    // above.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Runs the statement held by __preparedStmtOfClearUser once inside a transaction and resumes
     * with Unit; the count of affected rows from executeUpdateDelete is not passed back.
     */
    public Object clearUsers(final Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // _stmt is obtained before the transaction begins.
                // __preparedStmtOfClearUser.release(_stmt) sits in the finally block after
                // endTransaction, so it runs whether or not execution throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearUser.acquire();
                __db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows it changed; that count is
                    // discarded here.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearUser.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Writes one UserInfoEntity through the profile inserter inside a transaction, with the same
     * rollback on failure as insertUser.
     */
    @Override
    public Object insertUserInfo(final UserInfoEntity info,
                                 final Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The way this row is written is decided by the adapters paired inside
                    // __insertionAdapterOfUserInfoEntity.
                    __insertionAdapterOfUserInfoEntity.insertWithFallback(info);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Runs the same steps as insertUserInfo: the same inserter, the same insertWithFallback call
     * and the same transaction, so both methods write a profile the same way.
     */
    @Override
    public Object replaceUserInfo(final UserInfoEntity info,
                                  final Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfUserInfoEntity.insertWithFallback(info);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Runs the statement from __preparedStmtOfClearUserInfo once inside a transaction, and like
     * clearUsers it discards the row count.
     */
    @Override
    public Object clearUserInfos(final Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Same ordering as clearUsers: the statement is taken before the transaction, and
                // release(_stmt) runs after endTransaction even on failure.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearUserInfo.acquire();
                __db.beginTransaction();
                try {
                    // The number of changed rows returned here is not used.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearUserInfo.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Passes a TextFieldUpdateBlock, built with this DAO and the value, to
     * RoomDatabaseKt.withTransaction, which runs the suspending block in a transaction on __db and
     * commits only if the block finishes without throwing. The trailing 0 is all that separates
     * this call from changeTextField, which builds the same block type with 1.
     */
    @Override
    public Object updateTextField(final String value, final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new TextFieldUpdateBlock(this, value, 0), $completion);
    }

    /**
     * Uses the same withTransaction pattern with TextFieldSaveBlock and 0; replaceTextField shares
     * this block type and passes 1.
     */
    @Override
    public Object saveTextField(final String value, final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new TextFieldSaveBlock(this, value, 0), $completion);
    }

    /**
     * IntFieldSetBlock takes only the DAO and the value, with no trailing number, so no other
     * method here reuses it with a different one.
     */
    @Override
    public Object setIntField(final int value, final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new IntFieldSetBlock(this, value), $completion);
    }

    /**
     * TextFieldStoreBlock with 0; writeTextField passes 1 and putTextField passes 2, so three
     * methods share this block type and differ only in that number.
     */
    @Override
    public Object storeTextField(final String value, final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new TextFieldStoreBlock(this, value, 0), $completion);
    }

    /**
     * Builds the same block as saveTextField, but with 1 instead of 0; anything the block does in
     * the transaction commits or rolls back as one unit.
     */
    @Override
    public Object replaceTextField(final String value, final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new TextFieldSaveBlock(this, value, 1), $completion);
    }

    /**
     * Both ints go to IntPairBlock in the order received, first and then second, so swapping the
     * parameters at a call site changes which value the block receives in each position.
     */
    @Override
    public Object updateIntPair(final int first, final int second, final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new IntPairBlock(this, first, second), $completion);
    }

    /**
     * The user and the profile go to one block in a single transaction, so whatever the block
     * writes for both commits or rolls back together; the trailing 0 is passed with them.
     */
    @Override
    public Object saveUserWithInfo(final UserEntity user, final UserInfoEntity info,
                                   final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new UserWithInfoBlock(this, user, info, 0), $completion);
    }

    /**
     * The CurrentVipView is passed whole to the block, together with this DAO, and any failure
     * inside the block rolls back its transaction.
     */
    @Override
    public Object updateVipView(final CurrentVipView vip, final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new VipViewBlock(this, vip), $completion);
    }

    /**
     * IntFieldBlock with 0; changeIntField builds the same block type with 1.
     */
    @Override
    public Object updateIntField(final int value, final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new IntFieldBlock(this, value, 0), $completion);
    }

    /**
     * Same block type as updateIntField, but with 1 as the trailing argument.
     */
    @Override
    public Object changeIntField(final int value, final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new IntFieldBlock(this, value, 1), $completion);
    }

    /**
     * TextFieldApplyBlock takes just the DAO and the value, with no trailing number.
     */
    @Override
    public Object applyTextField(final String value, final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new TextFieldApplyBlock(this, value), $completion);
    }

    /**
     * All five values go to the block in parameter order: the two floats, then the two strings,
     * then the int. The block runs them in one transaction, so a failure partway through rolls
     * back everything it has written.
     */
    @Override
    public Object updateMixedFields(final float firstValue, final float secondValue, final String firstText,
                                    final String secondText, final int intValue,
                                    final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new MixedFieldsBlock(this, firstValue, secondValue, firstText, secondText, intValue), $completion);
    }

    /**
     * IntFieldSaveBlock receives the DAO and the value and runs inside its own withTransaction
     * call.
     */
    @Override
    public Object saveIntField(final int value, final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new IntFieldSaveBlock(this, value), $completion);
    }

    /**
     * TextFieldStoreBlock with 1, the middle of the three numbers that storeTextField, this method
     * and putTextField pass.
     */
    @Override
    public Object writeTextField(final String value, final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new TextFieldStoreBlock(this, value, 1), $completion);
    }

    /**
     * IntFieldApplyBlock receives the DAO and the value, with no trailing number.
     */
    @Override
    public Object applyIntField(final int value, final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new IntFieldApplyBlock(this, value), $completion);
    }

    /**
     * FloatFieldUpdateBlock receives the DAO and the float value and runs in its own transaction.
     */
    @Override
    public Object updateFloatField(final float value, final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new FloatFieldUpdateBlock(this, value), $completion);
    }

    /**
     * TextFieldUpdateBlock with 1, against the 0 that updateTextField passes to the same block
     * type.
     */
    @Override
    public Object changeTextField(final String value, final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new TextFieldUpdateBlock(this, value, 1), $completion);
    }

    /**
     * TextFieldStoreBlock with 2, the highest of the three numbers passed to this block type.
     */
    @Override
    public Object putTextField(final String value, final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new TextFieldStoreBlock(this, value, 2), $completion);
    }

    /**
     * TextFieldSetBlock receives the DAO and the value, with no trailing number.
     */
    @Override
    public Object setTextField(final String value, final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new TextFieldSetBlock(this, value), $completion);
    }

    /**
     * Takes no value: the block gets only this DAO, and whatever it does runs within one
     * transaction.
     */
    @Override
    public Object runUserUpdate(final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new UserUpdateBlock(this), $completion);
    }

    /**
     * The continuation parameter is raw, so the signature does not fix the result type; the block
     * again receives only this DAO.
     */
    @Override
    public Object runUserTask(final Continuation $completion) {
        return RoomDatabaseKt.withTransaction(__db, new UserTaskBlock(this), $completion);
    }

    /**
     * FloatFieldSaveBlock receives the DAO and the float value and runs in its own transaction.
     */
    @Override
    public Object saveFloatField(final float value, final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new FloatFieldSaveBlock(this, value), $completion);
    }

    /**
     * FloatFieldApplyBlock receives the DAO and the float value; as with every block method here,
     * it commits only if the block finishes without throwing.
     */
    @Override
    public Object applyFloatField(final float value, final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, new FloatFieldApplyBlock(this, value), $completion);
    }
}
