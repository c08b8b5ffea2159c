/*
 * Lets the user pick systolic and diastolic blood-pressure goals on two number pickers, previews
 * the pair on a chart, and saves or clears the goal on the server. Each picker's selected index is
 * kept in systolicIndex or diastolicIndex, and getMaxSystolic and getMaxDiastolic turn an index
 * back into a value (50 + index) with a cap. Every picker change, and every goalBpRequestLive
 * update, redraws the chart through addBloodPressureRecord. saveBpGoal sends the request and, on
 * success, stores the goal in UserHelper, posts GoalChangedEvent and closes the screen.
 */
package com.health.yanhe.goal

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import app.alnonia.AlnoNiaChartView
import app.callbacks2.showConfirmDialog
import app.event.BroadcastBinder
import app.rx.ActivityTransformer
import androidx.lifecycle.distinctUntilChanged
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.request.GoalBpRequest
import com.health.yanhe.user.UserHelper
import app.databinding.ActivityGoalBpBinding
import com.umeng.analytics.MobclickAgent
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import dispatch.DispatchKeys
import app.goal.ui.GoalBpObserver
import goals.GoalChangedEvent
import app.helper.HealthViewModel2
import app.net.ApiClient
import statusbar.StatusBarUtils
import titlebar.TitleBarHelper2
import app.zennevik.ErrorToastHelper

class GoalBpActivity : BaseActivity<ActivityGoalBpBinding>(ActivityGoalBpBinding::inflate) {
    /**
     * Picker index for the systolic goal, so the value is 50 + index: a stored 130 gives 80, no
     * stored goal (0) gives 70 (120), and maxOf keeps a goal below 50 at index 0.
     */
    var systolicIndex = maxOf(
        0,
        if (UserHelper.systolicGoal == 0) 70 else (UserHelper.systolicGoal - 50) / 1
    )
    /**
     * Diastolic counterpart: a stored 85 gives index 35, and no stored goal gives 30 (80).
     */
    var diastolicIndex = maxOf(
        0,
        if (UserHelper.diastolicGoal == 0) 30 else (UserHelper.diastolicGoal - 50) / 1
    )
    /**
     * Label spacing used by both label arrays, by getMaxSystolic and getMaxDiastolic, and by the
     * goalBpRequestLive observer's index conversion.
     */
    private val stepSize = 1
    /**
     * The blood-pressure standard the chart is drawn for; GoalBpObserver sets it.
     */
    var reportType = -1

    /**
     * The goalBpRequestLive observer is registered before the diastolic picker is set up, but
     * LiveData only delivers once the activity is started, so both pickers are configured by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this)

        viewBinding.topBar.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        ).setOnClickListener { finish() }
        viewBinding.topBar.setTitle(getString(R.string.goal_bp_title))

        TitleBarHelper2.instance.applyTitleStyle(viewBinding.topBar.titleView)

        // 设置收缩压滑动条
        val systolicData = Array(201) { i -> (50 + stepSize * i).toString() }
        // Labels run "50" to "250" (201 entries, index i shows 50 + i), while the value actually
        // used is capped at 200 by getMaxSystolic.
        viewBinding.systolicPicker.apply {
            setContentTextTypeface(Typeface.DEFAULT_BOLD)
            displayedValues = systolicData
            maxValue = systolicData.size - 1
            minValue = 0
            // An index of 0 (no goal, or a goal of 50 or less) starts the picker at 140 / 7 = 20,
            // label 70; systolicIndex itself is not changed here.
            value = if (systolicIndex == 0) 140 / 7 else systolicIndex
            setOnValueChangedListener { _, _, nIndex ->
                systolicIndex = nIndex
                viewBinding.systolicPicker.value = systolicIndex
                // A pick whose capped value is under 110 (index below 60) is replaced by index 20
                // in both the picker and systolicIndex, so the chart then draws 70.
                if (getMaxSystolic() < 110) {
                    viewBinding.systolicPicker.setPickedIndexRelativeToRaw(20)
                    systolicIndex = 20
                }
                // Redraws with the capped pair, for example index 180 draws 200 because 230
                // exceeds the cap.
                addBloodPressureRecord(
                    this@GoalBpActivity,
                    getMaxSystolic(),
                    getMaxDiastolic()
                )
            }
        }
        // Null values are ignored; a zero diastolic target selects 80 / 7 = 11 in integer
        // division, label 61.
        HealthViewModel2.getInstance().goalBpRequestLive.observe(this) {
            if (it != null) {
                viewBinding.apply {
                    // Here the offset from 50 is divided by stepSize, so a target of 120 selects
                    // index 70. A target of 0 selects 140 / 7 = 20.
                    systolicPicker.value = if (it.targetBpHigh == 0) 140 / 7 else (it.targetBpHigh - 50) / stepSize
                    diastolicPicker.value = if (it.targetBpLow == 0) 80 / 7 else (it.targetBpLow - 50) / stepSize
                    // When the server's systolic target is below its diastolic one, the systolic
                    // picker is forced to index 20 before the indices are read back.
                    if (it.targetBpHigh < it.targetBpLow) {
                        viewBinding.systolicPicker.setPickedIndexRelativeToRaw(20)
                    }
                    // Reading the indices back from the pickers keeps getMaxSystolic and
                    // getMaxDiastolic in step with what is shown.
                    systolicIndex = systolicPicker.value
                    diastolicIndex = diastolicPicker.value
                    addBloodPressureRecord(
                        this@GoalBpActivity, getMaxSystolic(), getMaxDiastolic()
                    )
                }
            }
        }
        // 设置舒张压滑动条
        val diastolicData = Array(201) { i -> (50 + stepSize * i).toString() }
        viewBinding.diastolicPicker.apply {
            setContentTextTypeface(Typeface.DEFAULT_BOLD)
            displayedValues = diastolicData
            maxValue = diastolicData.size - 1
            minValue = 0
            // An index of 0 starts at 20 (label 70), and the next line copies the picker value
            // into diastolicIndex.
            value = if (diastolicIndex == 0) 20 else diastolicIndex
            diastolicIndex = value
            setOnValueChangedListener { _, _, nIndex ->
                diastolicIndex = nIndex
                // A diastolic change redraws the chart, as the systolic listener does.
                viewBinding.diastolicPicker.value = diastolicIndex
                addBloodPressureRecord(
                    this@GoalBpActivity,
                    getMaxSystolic(),
                    getMaxDiastolic()
                )
            }
        }
        // 点击还原默认
        viewBinding.resetButton.setOnClickListener {
            // Clearing needs confirmation; only the confirm action sends 0/0 with clear set.
            showClearGoalDialogFirst()
        }
        // 保存设置
        viewBinding.saveButton.setOnClickListener {
            // Saves the capped values, so a systolic picker showing 250 saves 200.
            saveBpGoal(getMaxSystolic(), getMaxDiastolic(), false)
        }
        // 显示血压达标事例
        viewBinding.standardButton.setOnClickListener {
            AlnoNiaChartView.specFor(reportType, true)
        }
        // 控制达标事例显示切换按钮
        HealthViewModel2.getInstance().bp_standard.distinctUntilChanged().observe(this, GoalBpObserver(this))
    }

    /** 收缩压目标值，最大 200  */
    fun getMaxSystolic(): Int {
        // Index 70 gives 120; from index 150 on the result is 200.
        return if (50 + systolicIndex * stepSize < 200) {
            50 + systolicIndex * stepSize
        } else {
            200
        }
    }

    /** 舒张压目标值，最大 120  */
    fun getMaxDiastolic(): Int {
        // Index 30 gives 80; from index 70 on the result is 120.
        return if (50 + diastolicIndex * stepSize < 120) {
            50 + diastolicIndex * stepSize
        } else {
            120
        }
    }

    /** 保存血压目标
     * @param systolic 收缩压
     * @param diastolic 舒张压
     * @param clear 是否清除目标
     */
    private fun saveBpGoal(systolic: Int, diastolic: Int, clear: Boolean) {
        // Equal values pass, so the 0/0 clear request is sent; a diastolic above systolic posts
        // INVALID_RANGE and sends nothing.
        if (diastolic > systolic) {
            BroadcastBinder.postEvent(DispatchKeys.INVALID_RANGE)
            return
        }
        val bpGoalRequest = GoalBpRequest(systolic, diastolic)
        ApiClient.getApi().updateBpGoal(bpGoalRequest).compose(ActivityTransformer(this@GoalBpActivity, true))
            .subscribe(object : ResponseObserver<BasicResponse>() {
                override fun onSuccess(bean: BasicResponse) {
                    // Only a successful response updates UserHelper; a cleared goal is stored as
                    // 0/0, which this screen reads back as indices 70 and 30.
                    if (bean.isSuccess) {
                        MobclickAgent.onEvent(this@GoalBpActivity, "Health_010")
                        if (clear) {
                            UserHelper.setBpGoal(0, 0)
                        } else {
                            UserHelper.setBpGoal(systolic, diastolic)
                        }
                        // The event carries the clear flag, and the screen closes only after it is
                        // posted.
                        BroadcastBinder.postEvent(GoalChangedEvent(clear))
                        finish()
                    } else if (bean.iserr()) {
                        ErrorToastHelper.showError(bean, applicationContext, 0)
                    }
                }

                // Failures are handled only by the base observer.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                }
            })
    }

    /** 初次血压目标还原操作  */
    private fun showClearGoalDialogFirst() {
        // Cancel does nothing; confirm clears the goal through saveBpGoal.
        showConfirmDialog(
            R.string.goal_del_tip,
            { },
            { saveBpGoal(0, 0, true) }
        )
    }

    /** 二次血压目标还原操作  */
    fun showClearGoalDialogSecond() {
        // Same dialog and confirm action as showClearGoalDialogFirst, but public.
        showConfirmDialog(
            R.string.goal_del_tip,
            { },
            { saveBpGoal(0, 0, true) }
        )
    }

    @SuppressLint("CutPasteId")
    private fun addBloodPressureRecord(activity: Activity, systolic: Int, diastolic: Int) {
        // The template depends on reportType, so a redraw before GoalBpObserver sets it uses -1.
        val template =
            AlnoNiaChartView.specFor(
                reportType,
                true
            )
        // The chart gets an empty list plus one VBloodPressure holding the current pair.
        viewBinding.alnoNia.setChartData(
            template, emptyList(),
            VBloodPressure(
                highPressure = systolic,
                lowPressure = diastolic,
            )
        )
    }
}
