package report

import io.reactivex.functions.Consumer

/** The answer to the storage permission asked before a report file is written: the export runs once it is granted. */
class PermissionConsumer(private val callback: () -> Unit) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) callback.invoke()
    }
}
