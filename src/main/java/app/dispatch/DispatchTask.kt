package app.dispatch

import app.net.DaoManager
import org.greenrobot.greendao.AbstractDao

/**
 * Stores the records a Y006 band handler (handler) read, under the signed-in user: each record's
 * table is its class's. The upload of what is unsent follows at the sync's end.
 */
class DispatchTask(private val list: List<Any>, private val handler: Any) : Runnable {
    override fun run() {
        val first = list.firstOrNull() ?: return
        @Suppress("UNCHECKED_CAST")
        (DaoManager.daoSession.getDao(first.javaClass) as AbstractDao<Any, *>).insertOrReplaceInTx(list)
    }
}
