/*
 * Shows the weight screen: the current weight, a BMI figure with its level bar, a chart of
 * weighings, and bottom tabs to record a weight, open the history or set a goal. The profile from
 * HealthViewModel2.userLive and a point chosen on the chart both end in showWeightView, which
 * picks one of three layouts. User info is fetched again at start and on every pull to refresh.
 * The weight and height pickers share one bottom sheet field and copy the ruler's value into the
 * weight or height field as it moves. Sharing captures the scrolled content into a bitmap once
 * layout is done.
 */
package com.health.yanhe.weight

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.Observer
import app.calendar.ActionClickHandler
import com.health.yanhe.App
import weight.BmiLevelUpdateTask
import callbacks.ChartPositionRunnable
import callbacks.WeightDataConsumer
import weight.WeightObserver
import callbacks.WeightTabListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.bpvip.TitleBarHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.goal.GoalWightActivity
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.module.request.WeightRequest
import com.health.yanhe.share.ShareHelper
import com.health.yanhe.views.RulerView
import com.health.yanhe.weight.widget.WeightLineCharView
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import databinding.WeightActivityLayoutBinding
import app.calendar.ViewClickHandler
import app.helper.DensityUtils
import app.helper.HealthViewModel2
import app.helper.ValueFormatter
import kotlin.math.pow
import listeners.InstituteClickListener
import logging.Logger3
import me.jessyan.autosize.utils.AutoSizeUtils
import app.net.ApiClient
import app.callbacks2.showBottomSheetDialog
import app.rx.ActivityTransformer
import viewclick.onClick
import units.weightUnit
import app.util.SportHelpers.navigateToRoute
import app.share.ShareCallback
import titlebar.TitleBarHelper2
import app.viewmodel3.DeviceListViewModel
import store.WeightStoreHolder

/**
 * Registered with ARouter under this path, the same mechanism onOptionSelected uses to open the
 * history screen.
 */
@Route(path = "/weight/home")
class WeightActivity : BaseActivity<WeightActivityLayoutBinding>(
    WeightActivityLayoutBinding::inflate
), ShareCallback {

    /**
     * Only one picker sheet can be shown at a time, because the height and weight pickers both
     * store their sheet here and check isShowing first.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Holds the last capture made in onResult; it is null when that capture failed.
     */
    var shareBitmap: Bitmap? = null
    /**
     * Set to 50 each time selectWeight runs, then overwritten by every ruler move; the confirm
     * button reads it when tapped.
     */
    var weight = "50.0".toFloat()
    /**
     * Written by the height ruler's callback and reset by selectHeight before its sheet opens.
     */
    var height = "170.0".toFloat()
    var isFirstLoad = true

    val datePattern = "yyyy/MM/dd HH:mm"

    /**
     * The view model is kept in WeightStoreHolder.store rather than in the activity's own store,
     * so onDestroy must clear that store to end it.
     */
    val viewModel: DeviceListViewModel by ViewModelLazy(
        DeviceListViewModel::class,
        { WeightStoreHolder.store },
        { defaultViewModelProviderFactory },
    )


    /**
     * While the share overlay is visible, back only hides the overlay; the top bar's back button
     * follows the same rule.
     */
    override fun onBackPressed() {
        if (viewBinding.shareApp.root.visibility == View.GONE) {
            super.onBackPressed()
        } else {
            viewBinding.shareApp.root.visibility = View.GONE

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the top bar's back button in step with onBackPressed: the first press closes the
        // share overlay, and only the next press finishes the activity.
        viewBinding.topbar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener {
                if (viewBinding.shareApp.root.visibility != View.GONE) {
                    viewBinding.shareApp.root.visibility = View.GONE
                } else {
                    finish()
                }
            }
        viewBinding.topbar.setTitle(getString(R.string.weight))
        // The export menu item starts a share with the two share layouts.
        TitleBarHelper.addExportMenu(viewBinding.topbar, this) {
            onResult(viewBinding.shareContent, viewBinding.shareApp)
        }
        TitleBarHelper2.instance.applyTitleStyle(viewBinding.topbar.titleView)
        viewBinding.weightContent.instituteText.text = "中国科学院上海营养与健康研究所"
        viewBinding.weightContent.instituteText.setOnClickListener(InstituteClickListener.instance)

        // The three tabs are added in this order, so they sit at positions 0, 1 and 2, the numbers
        // that onOptionSelected switches on.
        val addWeight = BottomNavigationItem(R.drawable.icon_rweight, getString(R.string.weight_record_title)).setActiveColorResource(R.color.black).setInActiveColorResource(R.color.black).setInactiveIconResource(R.drawable.icon_rweight)
        val weightHistory = BottomNavigationItem(R.drawable.icon_history, getString(R.string.weight_history_title)).setActiveColorResource(R.color.black).setInActiveColorResource(R.color.black).setInactiveIconResource(R.drawable.icon_history)
        val weightGoal = BottomNavigationItem(R.drawable.icon_goal_bottom, getString(R.string.goal_title)).setActiveColorResource(R.color.black).setInActiveColorResource(R.color.black).setInactiveIconResource(R.drawable.icon_goal_bottom)
        val bottomNav = viewBinding.weightContent.bottomNav
        bottomNav.addItem(addWeight)
        bottomNav.addItem(weightHistory)
        bottomNav.addItem(weightGoal)
        // The starting position is -1 rather than a tab index; initialise() must come after all
        // addItem calls, because it builds the bar from them.
        bottomNav.setFirstSelectedPosition(-1)
        bottomNav.initialise()
        viewBinding.weightContent.bottomNav.setTabSelectedListener(WeightTabListener(this))


        // updateChartPosition later reads this same device list and does nothing while the list is
        // null or empty.
        viewModel.deviceList.observe(this, WeightObserver(this, 1))

        // A profile shows its own weight until the chart chooses a weighing.
        HealthViewModel2.getInstance().userLive.observe(this, Observer { showWeightView(it, it.nweight, "") })
        // User info is fetched once here and again on each pull to refresh.
        loadUserState()

        viewBinding.weightContent.refreshLayout.setOnRefreshListener {
            loadUserState()
        }
        // A chosen chart point replaces the shown weight and time; userLive.value!! throws if no
        // profile has arrived yet.
        viewBinding.weightContent.lineChart.setTipListen(object : WeightLineCharView.TipListener {
            override fun onTip(value: String, timeText: String) {
                showWeightView(HealthViewModel2.getInstance().userLive.value!!, value, timeText)
            }
        })

        HealthViewModel2.getInstance().scoreLive.observe(this, WeightObserver(this, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared store, which ends the view model obtained above.
        WeightStoreHolder.store.clear()
    }

    /** The goal weight (kg) changed: the chart draws it as its level. */
    fun onValueChanged(goal: Float?) {
        // A null goal is drawn as 0f.
        viewBinding.weightContent.lineChart.setGoal(goal ?: 0f)
    }

    /**
     * A y of 0f hides the chart and its hint. For any other y, positioning runs only when the
     * device list has entries, for example 120f with an empty list changes nothing.
     */
    fun updateChartPosition(y: Float) {
        if (y == 0f) {
            viewBinding.weightContent.chartArea.visibility = View.GONE
            viewBinding.weightContent.chartHint.visibility = View.GONE
            return
        }
        if (viewModel.deviceList.value == null || viewModel.deviceList.value!!.isEmpty()) {
            return
        }

        // Posted so the runnable runs after chartArea's pending layout pass.
        viewBinding.weightContent.chartArea.post(ChartPositionRunnable(this, y))

    }

    fun loadUserState() {
        ApiClient.getApi().getUserInfo()
            .compose(ActivityTransformer(this, true))
            .subscribe(WeightDataConsumer(this))
    }

    /**
     * Picks one of three layouts: no weight, a weight without a height (no BMI, offer to set the
     * height), or a weight and a height (BMI and level bar). Each branch resets the visibility and
     * anchors it uses, because an earlier call may have left another layout's settings in place.
     */
    fun showWeightView(
        user: UserBean.User,
        weightValue: String?,
        format: String?
    ) {
        val binding = viewBinding.weightContent
        binding.weightUnitText.text = weightUnit()
        binding.timeText.text = format
        // Null or "" short-circuits before toFloat; "0" or "0.0" parse to 0f and also count as no
        // data. Text that is not a number makes toFloat throw.
        if (weightValue.isNullOrEmpty() || weightValue.toFloat() == 0f) {
            // No weight data
            binding.levelLayout.visibility = View.VISIBLE
            // Replaces any earlier "set height" click with a click that does nothing.
            binding.tvBmiLevel.onClick { }
            binding.emptyHint.visibility = View.VISIBLE
            binding.levelGroup.visibility = View.INVISIBLE
            binding.bmiGroup.visibility = View.INVISIBLE
            binding.weightValueText.text = getString(R.string.health_default_value)
            // Anchors bmiLayout below tv_dsp with a 12dp margin, undoing the sv_char anchor and
            // 28dp margin set in the no-height branch.
            val bmiLayoutParams = binding.bmiLayout.layoutParams as ConstraintLayout.LayoutParams
            bmiLayoutParams.topToBottom = R.id.tv_dsp
            bmiLayoutParams.topMargin = AutoSizeUtils.dp2px(App.instance, 12f)

            val layoutParams = binding.levelLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = R.id.tv_empty_tip
        } else {
            binding.emptyHint.visibility = View.GONE
            binding.levelGroup.visibility = View.VISIBLE
            binding.bmiGroup.visibility = View.VISIBLE
            (binding.levelLayout.layoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.ll_level
            // A unit of 0 shows the value as given, and any other unit shows it converted; the BMI
            // below always uses the unconverted weightValue.
            if (user.unit == 0) {
                binding.weightValueText.text = ValueFormatter.formatWeight(weightValue.toFloat())
            } else {
                binding.weightValueText.text =
                    ValueFormatter.formatWeight(DensityUtils.convertWeight(weightValue.toFloat()).toFloat())
            }
            // A height of 0 m cannot give a BMI; the early return also skips posting the level bar
            // update.
            if (DensityUtils.heightMeters() == 0f) {
                // No height set, so no BMI can be shown
                binding.levelGroup.visibility = View.GONE
                binding.emptyHint.visibility = View.GONE
                binding.levelLayout.visibility = View.GONE
                val bmiLayoutParams = binding.bmiLayout.layoutParams as ConstraintLayout.LayoutParams
                bmiLayoutParams.topToBottom = R.id.sv_char
                bmiLayoutParams.topMargin = AutoSizeUtils.dp2px(App.instance, 28f)
                binding.bmiValueText.text = getString(R.string.bmi_value, "")
                binding.tvBmiLevel.setTextColor(0xFF52DED3.toInt())
                binding.tvBmiLevel.text = getString(R.string.weight_btn_set_height)
                // In this layout the level text becomes a link that opens the height picker.
                binding.tvBmiLevel.onClick {
                    selectHeight()
                }
                return
            }
            // Makes these groups visible again, since a previous no-height call may have hidden
            // them.
            binding.emptyHint.visibility = View.GONE
            binding.levelGroup.visibility = View.VISIBLE
            binding.bmiGroup.visibility = View.VISIBLE
            binding.levelLayout.visibility = View.VISIBLE
            val layoutParams = binding.levelLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = R.id.ll_level
            binding.tvBmiLevel.onClick { }
            val bmiLayoutParams = binding.bmiLayout.layoutParams as ConstraintLayout.LayoutParams
            bmiLayoutParams.topToBottom = R.id.tv_dsp
            bmiLayoutParams.topMargin = AutoSizeUtils.dp2px(App.instance, 12f)
            binding.bmiValueText.text = getString(R.string.bmi_value, "")


            // BMI is weight divided by height squared; for example "70" with 1.75 m gives 70 /
            // 3.0625, about 22.86.
            val bmi = weightValue.toFloat() / (DensityUtils.heightMeters().toDouble().pow(2.0)).toFloat()
            binding.bmiValueText.text = getString(R.string.bmi_value, ValueFormatter.formatBmi(bmi))
            binding.bmiIndicator.visibility = View.VISIBLE
            Log.d(TAG, "BMI=$bmi")
            val params = binding.bmiIndicator.layoutParams as ViewGroup.MarginLayoutParams
            // Posted to bmiBar so the indicator is placed after the bar has been measured, using
            // the BMI and the indicator's margin params.
            binding.bmiBar.post(
                BmiLevelUpdateTask(
                    binding,
                    bmi,
                    params,
                    this@WeightActivity,
                    1
                )
            )
        }
    }

    /**
     * The actual share is posted to shareView's queue, where the laid-out content is captured into
     * shareBitmap and shared.
     */
    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        viewBinding.weightContent.shareView.post {
            // The content is captured first; the share then goes out with it.
            shareBitmap = ShareHelper.captureView(viewBinding.weightContent.nestScrollview)
            // When the capture fails, a warning is logged and no share starts.
            if (this.shareBitmap != null) {
                ShareHelper.startShare(this, this.shareBitmap!!, shareContentBinding, shareAppBinding)
            } else {
                Logger3.getLogger(TAG).warn("share bitmap null")
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun selectHeight() {
        // Does nothing while a picker sheet is already showing.
        if (!(bottomSheetDialog != null && bottomSheetDialog!!.isShowing)) {
            // Resets height before the sheet opens, so a value chosen in an earlier session is not
            // carried over.
            height = "50.0".toFloat()
            bottomSheetDialog =
                showBottomSheetDialog(R.layout.popupwindow_select_height) { view ->

                    val tvSelectHeight = view.findViewById<TextView>(R.id.tv_select_height)
                    val rulerView = view.findViewById<RulerView>(R.id.rulerView_height)
                    val btnSure = view.findViewById<Button>(R.id.btn_sure)
                    val btnCancle = view.findViewById<Button>(R.id.btn_cancle)
                    val heightUnit = view.findViewById<TextView>(R.id.textView39)
                    heightUnit.text = DensityUtils.getHeightUnitLabel()
                    // An upperLimitLive value of 1 selects a ruler from 3 to 9 that starts at 5.6;
                    // any other value, including null, gives 100 to 300 starting at 170.
                    val unit = HealthViewModel2.getInstance().upperLimitLive.value
                    rulerView.setScaleLimit(1)
                    rulerView.setMinScale(if (unit == 1) 3 else 100)
                    rulerView.setMaxScale(if (unit == 1) 9 else 300)
                    rulerView.setFirstScale(
                       if (unit == 1) {
                        5.6f
                       } else
                            170f
                            )
                    // Redraws the ruler after its limits change.
                    rulerView.invalidate()
                    btnSure.setOnClickListener(ActionClickHandler(this, 27))
                    btnCancle.setOnClickListener(ViewClickHandler(this, 5))
                    // Each ruler move updates the label and the height field; a label that is not
                    // a number would make toFloat throw.
                    rulerView.setOnChooseResulterListener { scale, text ->
                        tvSelectHeight.text = text
                        height = text.toFloat()
                    }
                }
        }
    }

    private fun selectWeight() {
        // Each call starts weight at 50, so a value from an earlier session is not carried over.
        weight = "50.0".toFloat()
        if (!(bottomSheetDialog != null && bottomSheetDialog!!.isShowing)) {
            bottomSheetDialog =
                showBottomSheetDialog(R.layout.popupwindow_select_weight) { view ->

                    val tvSelectWeight = view.findViewById<TextView>(R.id.tv_select_weight)
                    val rulerView = view.findViewById<RulerView>(R.id.rulerView_weight)
                    val btnSure = view.findViewById<Button>(R.id.btn_sure)
                    val btnCancle = view.findViewById<Button>(R.id.btn_cancle)
                    view.findViewById<TextView>(R.id.textView39).text = weightUnit()
                    // An upperLimitLive value of 1 gives a step limit of 10, a range from 1 to 110
                    // and a start of 11; any other value, including null, gives 1, 10 to 500, and
                    // 50.
                    val unit = HealthViewModel2.getInstance().upperLimitLive.value
                    rulerView.setScaleLimit(if (unit == 1)  10 else  1)
                    rulerView.setMinScale(if (unit == 1) 1 else 10)
                    rulerView.setMaxScale(if (unit == 1) 110 else  500)
                    rulerView.setFirstScale(if (unit == 1) 11f else 50f)
                    rulerView.invalidate()
                    btnCancle.onClick {
                        dismissBottomSheet()
                    }
                    btnSure.onClick {
                        // Captured once, so the request and the observer get the same value.
                        val weightValue = weight
                        // Converted to whole seconds; for example 5,250 ms becomes 5.
                        val currentTimeMillis = System.currentTimeMillis() / 1000

                        ApiClient.getApi().updateWeight(WeightRequest(weightValue, currentTimeMillis))
                            .compose(ActivityTransformer(this, true))
                            .subscribe(AddWeightObserver(this, currentTimeMillis, weightValue))

                    }
                    rulerView.setOnChooseResulterListener { _, text ->
                        tvSelectWeight.text = text
                        weight = text.toFloat()
                    }
                }
        }
    }

    /**
     * Does nothing when no sheet has been opened yet.
     */
    private fun dismissBottomSheet() {
        bottomSheetDialog?.dismiss()
    }

    companion object {
        val TAG = WeightActivity::class.simpleName

        /**
         * Declared inside the class, so this extension can call the private selectWeight. Position
         * 0 opens the weight picker, 1 routes to the history, 2 opens the goal screen, and any
         * other position is ignored.
         */
        internal fun WeightActivity.onOptionSelected(position: Int) {
            when (position) {
                0 -> {
                    selectWeight()
                }
                1 -> {
                    navigateToRoute("/weight/history")
                }
                2 -> {
                    startActivity(
                        Intent(
                            this@onOptionSelected,
                            GoalWightActivity::class.java
                        )
                    )
                }
                else -> {}
            }
        }
    }


}
