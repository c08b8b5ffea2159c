package app.handlers

import com.health.yanhe.bpmanger.BpMangerActivity1
import com.zhpan.idea.net.common.ResponseObserver
import io.reactivex.functions.Consumer

/** The blood-pressure screen's plan could not be loaded: the error state (with retry) and a toast of the cause. */
class BpTaskErrorConsumer(val activity: BpMangerActivity1, val kind: Int) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        activity.viewBinding.stateLayout.showError()
        activity.showExceptionToast(ResponseObserver.reasonOf(e))
    }
}
