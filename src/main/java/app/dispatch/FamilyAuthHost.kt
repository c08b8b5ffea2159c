package app.dispatch

import com.health.yanhe.feedback.ui.FeedChatHistoryActivity

/** A task run later on the main thread with its data and target; [kind] 23: the conversation scrolls to its last message. */
class FamilyAuthHost<T>(private val data: T, private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            23 -> FeedChatHistoryActivity.getBinding(target as FeedChatHistoryActivity).recyclerView
                .scrollToPosition((data as List<*>).size - 1)
        }
    }
}
