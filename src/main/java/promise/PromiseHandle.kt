package promise

import io.reactivex.functions.Consumer
import logging.Logger3

/** Error end of MainActivity's Bluetooth adapter-state subscription: the failure is logged. */
object PromiseHandle {
    @JvmField
    val errorConsumer = Consumer<Throwable> { error ->
        Logger3.withTag("main_health").log("bluetooth state error $error")
    }
}
