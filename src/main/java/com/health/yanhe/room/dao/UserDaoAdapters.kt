/*
 * Holds the SQL that writes the user and userinfo tables: two table-wide deletes, and for each
 * table an insert and an update by userId. The insert and update of a table share one binder, so
 * both fill their columns in the same order. The userinfo update runs bindInfo first and then
 * binds its key at the index bindInfo returns.
 */
package com.health.yanhe.room.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.health.yanhe.room.database.UserEntity
import com.health.yanhe.room.database.UserInfoEntity
import dial.sync.EntityAdapter

/*
 * The statements UserDao_Impl runs on the user and userinfo tables, as Room generates them for
 * UserDao: an insert, and an update of the same row for when the insert meets an existing key.
 */

class ClearUserStatement(db: RoomDatabase) : SharedSQLiteStatement(db) {
    /**
     * There is no WHERE clause, so every row goes, the guest row with userId -1 included.
     */
    override fun createQuery() = "DELETE FROM user"
}

class ClearUserInfoStatement(db: RoomDatabase) : SharedSQLiteStatement(db) {
    override fun createQuery() = "DELETE FROM userinfo"
}

/**
 * Positions 1 to 3 follow the column list in InsertUserEntityAdapter's query.
 */
private fun bindUser(stmt: SupportSQLiteStatement, user: UserEntity) {
    stmt.bindLong(1, user.userId)
    stmt.bindString(2, user.token)
    stmt.bindString(3, user.watchDeviceId)
}

class InsertUserEntityAdapter(db: RoomDatabase) : EntityAdapter<UserEntity>(db) {
    override fun createQuery() = "INSERT INTO `user` (`userId`,`token`,`watchDeviceId`) VALUES (?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: UserEntity) = bindUser(statement, entity)
}

class ReplaceUserEntityAdapter(db: RoomDatabase) : EntityAdapter<UserEntity>(db) {
    override fun createQuery() = "UPDATE `user` SET `userId` = ?,`token` = ?,`watchDeviceId` = ? WHERE `userId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: UserEntity) {
        bindUser(statement, entity)
        // Index 4 fills the WHERE clause with the same userId that index 1 writes, so the key
        // never changes: the row with userId 7 is rewritten in place by UPDATE … WHERE `userId` =
        // 7.
        statement.bindLong(4, entity.userId)
    }
}

/**
 * 26 columns, whose order must match bindInfo's binding order. The last three hold the current VIP
 * plan's id, name and maxExpires.
 */
private const val INFO_COLUMNS = "`userId`,`birth`,`bpRawTs`,`bpType`,`email`,`gender`,`haspwd`," +
    "`headImgUrl`,`height`,`mobile`,`nheight`,`nickName`,`nweight`,`prefix`,`setting`,`targetBpHigh`," +
    "`targetStep`,`targetBpLow`,`targetWeight`,`unit`,`userName`,`weight`,`zeroSixRawTs`,`id`,`name`," +
    "`maxExpires`"

/** Binds every userinfo column, in INFO_COLUMNS order, from index 1; returns the next index. */
private fun bindInfo(stmt: SupportSQLiteStatement, info: UserInfoEntity): Int {
    var i = 1
    // Each helper binds and then advances i, so only the order of the calls below decides which
    // column a value lands in. A null string is bound as SQL NULL.
    fun text(v: String?) { if (v == null) stmt.bindNull(i++) else stmt.bindString(i++, v) }
    fun long(v: Long) = stmt.bindLong(i++, v)
    fun real(v: Float) = stmt.bindDouble(i++, v.toDouble())
    long(info.userId); text(info.birth); long(info.bpRawTs); long(info.bpType.toLong()); text(info.email)
    // haspwd is stored as 1 or 0, and Float values are widened to double for the REAL columns.
    text(info.gender); long(if (info.haspwd) 1 else 0); text(info.headImgUrl); real(info.height)
    text(info.mobile); real(info.nheight); text(info.nickName); real(info.nweight); text(info.prefix)
    text(info.setting); long(info.targetBpHigh.toLong()); long(info.targetStep.toLong())
    long(info.targetBpLow.toLong()); real(info.targetWeight); long(info.unit.toLong()); text(info.userName)
    real(info.weight); long(info.zeroSixRawTs)
    val vip = info.currentVipView
    // With no VIP plan, three NULLs still advance i, so 26 values are always bound and the
    // returned index is always 27.
    if (vip == null) {
        stmt.bindNull(i++); stmt.bindNull(i++); stmt.bindNull(i++)
    } else {
        long(vip.id.toLong()); text(vip.name); text(vip.maxExpires)
    }
    return i
}

class InsertUserInfoEntityAdapter(db: RoomDatabase) : EntityAdapter<UserInfoEntity>(db) {
    override fun createQuery() = "INSERT INTO `userinfo` ($INFO_COLUMNS) VALUES " +
        "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: UserInfoEntity) {
        bindInfo(statement, entity)
    }
}

class ReplaceUserInfoEntityAdapter(db: RoomDatabase) : EntityAdapter<UserInfoEntity>(db) {
    /**
     * Builds one "`col` = ?" per column, e.g. "`userId` = ?,`birth` = ?,…", so the SET list is
     * taken from INFO_COLUMNS and can't fall out of step with it.
     */
    override fun createQuery() = "UPDATE `userinfo` SET " +
        INFO_COLUMNS.split(",").joinToString(",") { "$it = ?" } + " WHERE `userId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: UserInfoEntity) {
        // bindInfo returns 27 after the 26 SET values, and 27 is the index of the WHERE `userId`
        // placeholder.
        statement.bindLong(bindInfo(statement, entity), entity.userId)
    }
}
