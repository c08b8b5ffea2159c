/*
 * Lets the user pick a goal weight on a ruler and save it to the server, or clear it by sending 0.
 * The ruler's range and starting mark depend on whether upperLimitLive holds 1 and on the user's
 * stored weight. A confirmed save or clear runs updateGoalWeight. On a successful response it
 * writes the value to the local user table, UserHelper and scoreLive, shows a toast and closes the
 * screen. showBmi reveals the BMI marker and hands its placement to BmiMarkerUpdater.
 */
package com.health.yanhe.goal

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.request.GoalWeightRequest
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.user.UserHelper
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import app.databinding.ActivityGoalWeightBinding
import app.callbacks2.postTask
import app.callbacks2.showConfirmDialog
import app.zennevik.ErrorToastHelper
import goalweight.BmiMarkerUpdater
import app.goal.ui.GoalWeightRulerListener
import app.helper.DensityUtils
import app.helper.HealthViewModel2
import logging.Logger3
import app.net.ApiClient
import observer.ScoreObserver
import statusbar.StatusBarUtils
import titlebar.TitleBarHelper2
import app.rx.ActivityTransformer
import kotlinx.coroutines.launch

class GoalWightActivity : BaseActivity<ActivityGoalWeightBinding>(
    ActivityGoalWeightBinding::inflate
) {

    companion object {
        const val DEFAULT_FLAG = 0

        // BMI = weight / height², then places the marker on the BMI bar
        @JvmStatic
        fun showBmi(activity: GoalWightActivity, weight: Float) {
            // This is float division, so a height of 0 gives Infinity or NaN rather than throwing.
            val bmi = weight / Math.pow(DensityUtils.getUserHeight().toDouble(), 2.0).toFloat()
            activity.viewBinding.bmiMarker.visibility = View.VISIBLE
            Logger3.tag(activity.logt).debug("BMI=$bmi")
            val params = activity.viewBinding.bmiMarker.layoutParams as ViewGroup.MarginLayoutParams
            // The marker's margins are changed inside the posted runnable, which runs later on the
            // UI thread rather than immediately.
            activity.viewBinding.bmiBar.post(BmiMarkerUpdater(activity, bmi, params))
        }
    }

    /**
     * 0 means no weight has been chosen, and the save button refuses it.
     */
    var weightValue = 0f;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.initStatusBar(this)
        viewBinding.titleBar
            .addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener {
                finish()
            }
        viewBinding.titleBar.setTitle(getString(R.string.goal_weight_title))
        TitleBarHelper2.instance.applyTitleStyle(viewBinding.titleBar.titleView)
        viewBinding.saveButton.setOnClickListener {
            // Without a nonzero pick, only a hint is shown and no request is sent.
            if (weightValue == 0f) {
                //显示中选中一个有效数值
                R.string.goal_weight_valid.postTask()
                return@setOnClickListener
            }
            // The first callback does nothing. The second sends the picked value with del false,
            // so the success toast reads as a save.
            showConfirmDialog(
                R.string.goal_save_weight_tip,
                {
                },
                {
                    updateGoalWeight(weightValue, false)
                }
            )

        }
        // The observer is tied to this activity's lifecycle, and updateGoalWeight sets scoreLive
        // on success, which notifies it.
        HealthViewModel2.getInstance().scoreLive.observe(this, ScoreObserver(this, 3))
        // Reset and delete behave the same: each asks for confirmation, then sends 0 with del
        // true.
        viewBinding.resetButton.setOnClickListener {
            showConfirmDialog(
                R.string.goal_del_weight_tip,
                {
                },
                {
                    updateGoalWeight(0f, true)
                }
            )
        }
        viewBinding.deleteButton.setOnClickListener {
            showConfirmDialog(
                R.string.goal_del_weight_tip,
                {
                },
                {
                    updateGoalWeight(0f, true)
                }
            )
        }
        viewBinding.weightText.text = DensityUtils.getDefaultWeightText()
        val myWeight: Float = UserHelper.weight
        var minWeightTemp = 0f
        // These are the default starting marks used when no stored weight exists: 11 when
        // upperLimitLive is 1, else 50.
        if (HealthViewModel2.getInstance().upperLimitLive.value == 1) {
            minWeightTemp = 11f
        } else {
            minWeightTemp = 50f
        }
        // A stored weight replaces the default. When upperLimitLive is 1 it is divided by 10
        // first, so 650 becomes 65 before formatFloat.
        if (myWeight != 0f) {
            if (HealthViewModel2.getInstance().upperLimitLive.value == 1) {
                minWeightTemp = DensityUtils.formatFloat(myWeight / 10f).toFloat()
            } else {
                minWeightTemp = myWeight
            }
        }
        viewBinding.rulerView.let {
            // When upperLimitLive is 1, the ruler runs 1 to 110 with scale limit 10. Otherwise,
            // including when the value is null, it runs 10 to 500 with limit 1.
            it.setScaleLimit(if (HealthViewModel2.getInstance().upperLimitLive.value == 1) 10 else 1)
            it.setMinScale(if (HealthViewModel2.getInstance().upperLimitLive.value == 1) 1 else 10)
            it.setMaxScale(if (HealthViewModel2.getInstance().upperLimitLive.value == 1) 110 else 500)
            it.setFirstScale(minWeightTemp)
            it.invalidate()
            it.setOnChooseResulterListener(GoalWeightRulerListener(this))
        }
    }

    fun updateGoalWeight(value: Float, del: Boolean) {
        val request = GoalWeightRequest(value)
        ApiClient.getApi()
            .updateWeightGoal(request)
            .compose(ActivityTransformer(this, true))
            .subscribe(object : ResponseObserver<BasicResponse>() {
                override fun onSuccess(result: BasicResponse) {
                    val resp: BasicResponse = result
                    // Local state is updated inside a lifecycleScope coroutine, and finish runs
                    // only after the database call and the in-memory updates.
                    if (resp.isSuccess) {
                        lifecycleScope.launch {
                            AppDatabase.userDao().applyFloatField(value)
                            UserHelper.mScore = value
                            HealthViewModel2.getInstance().scoreLive.value = value
                            (if (del) R.string.goal_del_success_tip else R.string.goal_save_success_tip).postTask()
                            finish()
                        }

                    } else {
                        // An unsuccessful response shows an error only when iserr is true;
                        // otherwise the screen stays silent.
                        if (resp.iserr()) {
                            ErrorToastHelper.showError(resp, applicationContext, 0)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }
}
