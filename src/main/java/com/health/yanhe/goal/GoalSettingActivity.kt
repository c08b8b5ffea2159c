/*
 * Shows three goal rows, for blood pressure, steps and weight, and opens the matching editing
 * screen when a row is tapped. buildSettingItems builds the rows from UserHelper and
 * HealthViewModel2, and onCreate hands them to a GoalListController bound to the recycler view.
 * The list is built once at start and rebuilt whenever defaultLimitLive, scoreLive or
 * goalBpRequestLive emits a value different from its previous one.
 */
package com.health.yanhe.goal

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.distinctUntilChanged
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.goal.control.GoalListController
import com.health.yanhe.module.request.GoalBpRequest
import com.health.yanhe.user.UserHelper
import app.databinding.ActivityGoalBinding
import app.helper.HealthViewModel2
import units.formatWeight
import units.weightUnit
import items.GoalSettingItem
import statusbar.StatusBarUtils
import titlebar.TitleBarHelper2
import viewmodel.GoalSettingViewModel

class GoalSettingActivity : BaseActivity<ActivityGoalBinding>(ActivityGoalBinding::inflate) {

    private val viewModel by viewModels<GoalSettingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this)

        viewBinding.topBar.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        ).setOnClickListener { finish() }
        viewBinding.topBar.setTitle(getString(R.string.mine_settings_tv_goal_title))

        TitleBarHelper2.instance.applyTitleStyle(viewBinding.topBar.titleView)

        // The controller must be assigned here, before the first setData and before any observer
        // can fire.
        controller = GoalListController().apply {
            setDebugLoggingEnabled(false)
            viewBinding.recyclerView.setController(this)
        }
        // The first build lets the rows appear before any LiveData emits.
        controller.setData(buildSettingItems())
        HealthViewModel2.getInstance().run {
            // distinctUntilChanged skips repeats, so the list is rebuilt only when the value
            // actually changes.
            defaultLimitLive.distinctUntilChanged().observe(this@GoalSettingActivity) {
                controller.setData(buildSettingItems())
            }
            // The weight row reads UserHelper.mScore, so this observer acts only as a rebuild
            // trigger.
            scoreLive.distinctUntilChanged().observe(this@GoalSettingActivity) {
                controller.setData(buildSettingItems())
            }
            goalBpRequestLive.distinctUntilChanged().observe(this@GoalSettingActivity) {
                controller.setData(buildSettingItems())
            }
        }
    }

    /**
     * Reading it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var controller: GoalListController

    private fun buildSettingItems(): List<GoalSettingItem> {
        val list = arrayListOf<GoalSettingItem>()
        list += GoalSettingItem(
            title = getString(R.string.goal_bp_title),
            content = run {
                // The text is read from UserHelper, not from the goalBpRequestLive value that triggered the
                // rebuild.
                val bp =
                    GoalBpRequest(UserHelper.systolicGoal, UserHelper.diastolicGoal)
                // A zero in either target shows the not-set text; otherwise the row reads, for
                // example, "120/80 mmHg".
                if (bp.targetBpHigh == 0 || bp.targetBpLow == 0)
                    getString(R.string.goal_no_set)
                else
                    "${bp.targetBpHigh}/${bp.targetBpLow} mmHg"
            },
            clickListener = View.OnClickListener { startActivity(Intent(this, GoalBpActivity::class.java)) }
        )

        // A null defaultLimitLive value and a zero goal both display as 10000 steps.
        list += GoalSettingItem(
            title = getString(R.string.goal_step_title),
            content = (HealthViewModel2.getInstance().defaultLimitLive?.value ?: 10000).let { goal ->
                // 未设置步数目标时按 10000 步显示
                val step = if (goal == 0) 10000 else goal
                if (step == 0) getString(R.string.goal_no_set) else "$step ${getString(R.string.step)}"
            },
            clickListener = View.OnClickListener { startActivity(Intent(this, GoalStepActivity::class.java)) }
        )
        // A weight of 0f shows the not-set text; any other value is formatted by formatWeight and
        // followed by weightUnit().
        list += GoalSettingItem(
            title = getString(R.string.goal_weight_title),
            content = if (UserHelper.mScore == 0f) getString(R.string.goal_no_set) else "${formatWeight(
                UserHelper.mScore
            )} ${weightUnit()}",
            clickListener = View.OnClickListener { startActivity(Intent(this, GoalWightActivity::class.java)) }
        )

        // Rows always appear in this order: blood pressure, steps, weight.
        return list
    }
}
