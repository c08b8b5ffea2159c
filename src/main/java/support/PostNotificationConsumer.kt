package support

import io.reactivex.functions.Consumer
import logging.Logger3

/** Receives the answer to the notification permission that MainActivity asks for (Android 13+). */
class PostNotificationConsumer : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        Logger3.withTag("main_health").log("post notifications granted=$granted")
    }

    companion object {
        @JvmField
        val INSTANCE = PostNotificationConsumer()
    }
}
