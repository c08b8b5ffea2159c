package app.handlers

import com.google.gson.Gson
import com.health.yanhe.bpmanger.BpMangerActivity1
import com.health.yanhe.module.response.Task
import com.zhpan.idea.net.module.BasicResponse
import io.reactivex.functions.Consumer

/**
 * The blood-pressure screen's plan and plan days arrived together: the plan goes to the view
 * model (null when none is saved), the days to the calendar and today's states, and the content
 * shows.
 */
class BpTaskConsumer(val activity: BpMangerActivity1, val kind: Int) : Consumer<Pair<BasicResponse, BasicResponse>> {
    override fun accept(responses: Pair<BasicResponse, BasicResponse>) {
        val (info, list) = responses
        if (info.isSuccess) {
            activity.viewModel.updateBpPlanConfig(info.data?.takeIf { it.isJsonObject }?.let { Gson().fromJson(it, Task::class.java) })
        }
        activity.showTaskDays(list)
        activity.viewBinding.stateLayout.showContent()
    }
}
