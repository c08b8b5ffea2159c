/*
 * Builds the SQL and binds the values for the deviceInfo statements. bindDevice fills the 23
 * columns of DEVICE_COLUMNS in order, and both the insert and the replace adapter use it. Each
 * SharedSQLiteStatement adapter only supplies its SQL; its caller binds the listed parameters
 * before it runs.
 */
package com.health.yanhe.room.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.health.yanhe.room.database.YheDeviceInfo

/*
 * The statements DeviceDaoImpl runs on the deviceInfo table, as Room generates them for YheDeviceDao.
 */

private const val DEVICE_COLUMNS = "`id`,`sn`,`name`,`mac`,`uuid`,`romVersion`,`y007romVersion`," +
    "`deviceType`,`autoConnect`,`userId`,`bindtime`,`upload`,`dial_type`,`dial_dialId`,`dial_size`," +
    "`dial_imgUrl`,`dial_fileUrl`,`dial_name`,`dial_dialPos`,`dial_current`,`dial_local`," +
    "`dial_preset`,`dial_download`"

/** Binds every column of info, in DEVICE_COLUMNS order, from index 1; returns the next index. */
private fun bindDevice(stmt: SupportSQLiteStatement, info: YheDeviceInfo): Int {
    // SQLite bind parameters start at 1.
    var i = 1
    // Each helper takes the current slot and moves on, so the call order must match the column
    // order; a null binds NULL.
    fun text(v: String?) { if (v == null) stmt.bindNull(i++) else stmt.bindString(i++, v) }
    fun long(v: Long?) { if (v == null) stmt.bindNull(i++) else stmt.bindLong(i++, v) }
    // Booleans are stored as 1 / 0; a null boolean stays NULL.
    fun flag(v: Boolean?) = long(v?.let { if (it) 1L else 0L })
    stmt.bindLong(i++, info.id)
    text(info.sn); text(info.name); text(info.mac); text(info.uuid)
    long(info.romVersion.toLong()); text(info.y007romVersion); text(info.deviceType)
    long(info.autoConnect.toLong()); long(info.userId); long(info.bindtime); long(info.upload.toLong())
    // With no dial, every one of the eleven dial_ columns is bound NULL.
    val d = info.dial
    long(d?.type?.toLong()); long(d?.dialId); long(d?.size?.toLong()); text(d?.imgUrl); text(d?.fileUrl)
    text(d?.name); long(d?.dialPos); flag(d?.current); flag(d?.local); long(d?.preset?.toLong())
    flag(d?.download)
    // After 23 columns this is 24, the first free parameter slot.
    return i
}

/** Inserts a new row; id 0 lets SQLite pick the next id. */
class DeviceInsertAdapter(db: RoomDatabase) : EntityInsertionAdapter<YheDeviceInfo>(db) {
    /**
     * OR ABORT makes an insert whose id is already taken fail, and the row is not written.
     */
    override fun createQuery() = "INSERT OR ABORT INTO `deviceInfo` ($DEVICE_COLUMNS) VALUES " +
        "(nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(stmt: SupportSQLiteStatement, entity: YheDeviceInfo) {
        bindDevice(stmt, entity)
    }
}

/** Overwrites every column of the row with the entity's id. */
class DeviceReplaceAdapter(db: RoomDatabase) : EntityDeletionOrUpdateAdapter<YheDeviceInfo>(db) {
    /**
     * Gives 23 "column = ?" pairs followed by the id parameter, 24 parameters in all. OR REPLACE
     * deletes any other row that the update would collide with on a unique key.
     */
    override fun createQuery() = "UPDATE OR REPLACE `deviceInfo` SET " +
        DEVICE_COLUMNS.split(",").joinToString(",") { "$it = ?" } + " WHERE `id` = ?"

    override fun bind(stmt: SupportSQLiteStatement, entity: YheDeviceInfo) {
        // The id goes into slot 24, the WHERE parameter, after all 23 SET values.
        stmt.bindLong(bindDevice(stmt, entity), entity.id)
    }
}

/** ?1: userId. */
class DeviceDeleteAdapter(db: RoomDatabase) : SharedSQLiteStatement(db) {
    /**
     * Removes every device row of that user.
     */
    override fun createQuery() = "DELETE FROM deviceInfo WHERE userId = ?"
}

/** ?1: sn, ?2: bindtime. */
class DeviceBindTimeUpdateAdapter(db: RoomDatabase) : SharedSQLiteStatement(db) {
    /**
     * The numbered parameters let sn be bound first even though bindtime comes first in the text.
     */
    override fun createQuery() = "UPDATE deviceInfo SET bindtime = ?2 WHERE sn = ?1"
}

/** ?1: upload, ?2: sn. */
class DeviceUploadUpdateAdapter(db: RoomDatabase) : SharedSQLiteStatement(db) {
    /**
     * Plain ? parameters are filled in the order they appear: upload first, then sn.
     */
    override fun createQuery() = "UPDATE deviceInfo SET upload = ? WHERE sn = ?"
}

/** ?1: sn, ?2: userId. */
class DeviceDeleteBySnAdapter(db: RoomDatabase) : SharedSQLiteStatement(db) {
    override fun createQuery() = "DELETE FROM deviceInfo WHERE sn = ? AND userId = ?"
}

class DeviceClearAdapter(db: RoomDatabase) : SharedSQLiteStatement(db) {
    /**
     * No filter, so every user's devices are removed.
     */
    override fun createQuery() = "DELETE FROM deviceInfo"
}
