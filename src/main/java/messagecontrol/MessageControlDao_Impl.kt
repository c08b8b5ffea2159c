/*
 * Runs MessageControlDao's calls as hand-written SQL on the messageSwitch table, each after
 * switching to Dispatchers.IO. Reads go through query, which turns each cursor row into a
 * MessageSwitchInfo by column position. Writes run directly on the writable database.
 */
package messagecontrol

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.health.yanhe.room.database.MessageSwitchInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Room implementation of MessageControlDao, as the Room processor would write it. */
class MessageControlDao_Impl(private val db: RoomDatabase) : MessageControlDao {
    /**
     * Reads the cursor to its end into a list, and use closes the cursor even when mapping a row
     * throws. A query that matches no rows gives an empty list.
     */
    private fun query(sql: String, vararg args: Any?): List<MessageSwitchInfo> =
        db.query(SimpleSQLiteQuery(sql, args)).use { c ->
            generateSequence { if (c.moveToNext()) read(c) else null }.toList()
        }

    /**
     * Columns are read by index, so every SELECT must name them in this order: id, sn, pkg, type,
     * custom, sort, open, name.
     */
    private fun read(c: Cursor) = MessageSwitchInfo(
        c.getLong(0), c.getString(1), c.getString(2), c.getInt(3), c.getInt(4), c.getInt(5), c.getInt(6), c.getString(7)
    )

    override suspend fun find(sn: String?, pkg: String): MessageSwitchInfo? = withContext(Dispatchers.IO) {
        query("SELECT `id`,`sn`,`pkg`,`type`,`custom`,`sort`,`open`,`name` FROM `messageSwitch` WHERE `sn` = ? AND `pkg` = ? LIMIT 1", sn, pkg)
            .firstOrNull()
    }

    override suspend fun findAll(sn: String?): List<MessageSwitchInfo> = withContext(Dispatchers.IO) {
        query("SELECT `id`,`sn`,`pkg`,`type`,`custom`,`sort`,`open`,`name` FROM `messageSwitch` WHERE `sn` = ? ORDER BY `sort`", sn)
    }

    override suspend fun insertAll(list: List<MessageSwitchInfo>) = withContext(Dispatchers.IO) {
        // The whole list goes in one transaction, so an insert that throws rolls back every row.
        // id is not inserted, so the database assigns it.
        db.runInTransaction {
            val sql = db.openHelper.writableDatabase
            for (info in list) {
                sql.execSQL(
                    "INSERT INTO `messageSwitch` (`sn`,`pkg`,`type`,`custom`,`sort`,`open`,`name`) VALUES (?,?,?,?,?,?,?)",
                    arrayOf(info.sn, info.pkg, info.type, info.custom, info.sort, info.open, info.name)
                )
            }
        }
    }

    override suspend fun updateOpen(sn: String?, type: Int, open: Int) = withContext(Dispatchers.IO) {
        // Matches on app type, so every package row of that type for the watch changes together.
        db.openHelper.writableDatabase.execSQL("UPDATE `messageSwitch` SET `open` = ? WHERE `sn` = ? AND `type` = ?", arrayOf(open, sn, type))
    }

    override suspend fun closeAll(sn: String?) = withContext(Dispatchers.IO) {
        db.openHelper.writableDatabase.execSQL("UPDATE `messageSwitch` SET `open` = 0 WHERE `sn` = ?", arrayOf(sn))
    }
}
