package goals

import app.callbacks2.ShortToastRunnable
import app.helper.HealthViewModel2
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.request.GoalBpRequest
import com.health.yanhe.user.UserHelper

/**
 * Posted once the account's blood-pressure goal changed ([clear]: it was cleared): the screens that
 * observe the goal get the one UserHelper now keeps, and the user is told.
 */
class GoalChangedEvent(val clear: Boolean) : Runnable {
    override fun run() {
        HealthViewModel2.getInstance().goalBpRequestLive.value = GoalBpRequest(UserHelper.systolicGoal, UserHelper.diastolicGoal)
        ShortToastRunnable(if (clear) R.string.goal_del_success_tip else R.string.goal_save_success_tip).run()
    }
}
