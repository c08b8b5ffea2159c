package com.health.yanhe.goal

import android.graphics.Typeface
import android.os.Bundle
import app.databinding.ActivityGoalStepBinding
import app.helper.HealthViewModel2
import app.net.ApiClient
import app.zennevik.ErrorToastHelper
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.request.GoalStepRequest
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import statusbar.StatusBarUtils
import titlebar.TitleBarHelper2

/**
 * The step goal screen: a wheel of 1000 to 30000 steps in steps of 1000. Each pick is saved to the
 * account as its step goal; once the server takes it, HealthViewModel2's step goal (which the goal
 * list and the watch sync read) holds it.
 */
class GoalStepActivity : BaseActivity<ActivityGoalStepBinding>(ActivityGoalStepBinding::inflate) {

    companion object {
        /** The step goal of an account that has none. */
        const val DEFAULT_VALUE = 10000

        /** Runs step goal saves one after another, in the order they were picked. */
        private val saveScheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    }

    /** The picked wheel index: index 0 is 1000 steps, each index up adds 1000. */
    var goal = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this)
        viewBinding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener { finish() }
        viewBinding.topBar.setTitle(R.string.goal_step_title)
        TitleBarHelper2.instance.applyTitleStyle(viewBinding.topBar.titleView)

        val steps = HealthViewModel2.getInstance().defaultLimitLive.value?.takeIf { it > 0 } ?: DEFAULT_VALUE
        val labels = Array(30) { i -> (i * 1000 + 1000).toString() }
        goal = (steps - 1000) / 1000
        viewBinding.stepPicker.apply {
            setContentTextTypeface(Typeface.DEFAULT_BOLD)
            displayedValues = labels
            minValue = 0
            maxValue = labels.size - 1
            value = goal.coerceIn(0, labels.size - 1)
            setOnValueChangedListener { _, _, newVal ->
                goal = newVal
                updateGoalSteps(newVal * 1000 + 1000)
            }
        }
    }

    /** Saves [steps] as the account's step goal. */
    fun updateGoalSteps(steps: Int) {
        ApiClient.getApi().updateStepGoal(GoalStepRequest(steps))
            .subscribeOn(saveScheduler).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<BasicResponse>() {
                override fun onSuccess(t: BasicResponse) {
                    if (t.isSuccess) {
                        HealthViewModel2.getInstance().defaultLimitLive.value = steps
                    } else if (t.iserr()) {
                        ErrorToastHelper.showError(t, applicationContext, 0)
                    }
                }
            })
    }
}
