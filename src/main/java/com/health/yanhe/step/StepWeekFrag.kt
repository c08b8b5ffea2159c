/*
 * Shows one week of step counts as a chart, with the average over active days and a highlighted
 * day value, and shares a screenshot of that view. loadData picks the source: when isServer is set
 * it fetches the week remotely through FamilyHelper.getWeek, otherwise it queries local step
 * records day by day inside a coroutine. Both paths pass the day list to showWeekChart, then
 * derive the average and toggle the summary text. onCreateView must run first, since it creates
 * binding and the chart adapter that showWeekChart and onResult depend on.
 */
package com.health.yanhe.step

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.calendar.WeekCalendarFragment
import chart.HeatDataPoint
import widget.singleClick
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.SingleStep
import com.health.yanhe.net.api.respond.FamilyHealthStepWeekDataList
import com.health.yanhe.room.database.toSingleStepList
import com.health.yanhe.share.ShareHelper
import com.health.yanhe.step.adapter.RvItemBinder
import app.databinding.FragmentStepWeekBinding
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger3
import app.share.ShareCallback

class StepWeekFrag : WeekCalendarFragment<FragmentStepWeekBinding>(), ShareCallback {
    var autoLoad = true
    var shareBitmap: Bitmap? = null
    override fun loadData() {
        if (isServer) {
            FamilyHelper.getWeek(
                this,
                userId,
                "StepForm",
                weekStart.withTimeAtStartOfDay().millis,
                weekEnd.withTimeAtStartOfDay().millis
            ) { e: Throwable?, res: FamilyHealthStepWeekDataList? ->
                if (e == null) {
                    // A null at any level of the response becomes an empty list, so the chart
                    // renders empty and the average falls back to the default text.
                    val resultList = res?.result?.list?.toSingleStepList() ?: emptyList()
                    showWeekChart(resultList)
                    // The average divides by days with non-zero steps, not by seven; e.g. 3000, 0
                    // and 6000 give allCount 9000 and weekCount 2, so 4500.
                    var weekCount = 0f
                    var allCount = 0
                    for (i in resultList.indices) {
                        if (resultList[i].currentStep != 0) {
                            weekCount++
                        }
                        allCount += resultList[i].currentStep
                    }
                    // The detail text is hidden when the whole week has no steps.
                    binding!!.summary.detailText.setVisibility(if (allCount == 0) View.INVISIBLE else View.VISIBLE)
                    binding!!.avgStepView.setValue(
                        (if (allCount == 0) {
                            // The allCount check skips the division when weekCount is 0, which
                            // would otherwise yield a non-numeric float.
                            context!!.getString(R.string.health_default_value)
                        } else {
                            Math.round(allCount / weekCount)
                        }).toString() + ""
                    )
                } else {
                    // On failure the chart is cleared and both summary views show the default
                    // value rather than stale numbers.
                    Logger3.tag("stepWeekfrag").log("getWeek failed: $e")
                    showWeekChart(emptyList())
                    binding!!.summary.detailText.setVisibility(View.INVISIBLE)
                    binding!!.avgStepView.setValue(context!!.getString(R.string.health_default_value))
                }
            }
        } else {
            val stepWeekList = ArrayList<SingleStep>()
            lifecycleScope.launchWhenCreated {
                //更新vip状态
                weekEnd.millisOfDay().withMaximumValue()
                // The VIP limit overlay is shown or hidden before the daily queries run.
                if (VipDataHelper.checkStepVipLimit()) {
                    binding!!.vipLimitLayout.setVisibility(View.VISIBLE)
                    Logger3.tag("stepWeekfrag").log("updateVipLimit ture")
                } else {
                    binding!!.vipLimitLayout.setVisibility(View.GONE)
                    Logger3.tag("stepWeekfrag").log("updateVipLimit false")
                }
                // Local timestamps are in seconds, while the remote request above is given
                // milliseconds.
                for (i in 0..6) {
                    val timeStart = weekStart.plusDays(i).withTimeAtStartOfDay().millis / 1000
                    // The end bound is the last millisecond of the day, truncated to seconds, so
                    // each query covers one whole calendar day.
                    val timeEnd = weekStart.plusDays(i).millisOfDay().withMaximumValue().millis / 1000
                    // Each day's query runs on the IO dispatcher and is awaited before the next,
                    // so stepWeekList stays in day order.
                    val weekDay = withContext(Dispatchers.IO) {
                        StepHelper.queryStepsBetween(timeStart, timeEnd)
                    }
                    val singlestep1 = SingleStep()

                    // The summed total is set only when at least one record that day is non-zero.
                    if (weekDay.values.any { step -> step.currentStep != 0 }) {
                        singlestep1.currentStep = weekDay.values.sumOf { it.currentStep }
                    }
                    singlestep1.dayTimestamp = timeStart
                    stepWeekList.add(singlestep1)
                }
                showWeekChart(stepWeekList)
                var weekCount = 0f
                var allCount = 0
                for (i in stepWeekList.indices) {
                    if (stepWeekList[i].currentStep != 0) {
                        weekCount++
                    }
                    allCount += stepWeekList[i].currentStep
                }
                binding!!.summary.detailText.setVisibility(if (allCount == 0) View.INVISIBLE else View.VISIBLE)
                binding!!.avgStepView.setValue(
                    (if (allCount == 0) {
                        context!!.getString(R.string.health_default_value)
                    } else {
                        Math.round(allCount / weekCount)
                    }).toString() + ""
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showWeekChart(stepWeekList: List<SingleStep>) {
        // 获取最大的步数以确定Y轴单位
        var maxSteps = 0
        for (i in stepWeekList.indices) {
            maxSteps = Math.max(stepWeekList[i].currentStep, maxSteps)
        }
        // The axis step is the next multiple of 3000 above the maximum, in thousands; e.g. max
        // 7500 gives 7500/3000 + 1 = 3, labels 0, 3k, 6k and 9k. With no steps yUnit is 1.
        val yUnit = maxSteps / 3000 + 1
        val units = arrayOf("0", "${yUnit}k", "${yUnit * 2}k", "${yUnit * 3}k")

        // 设置Y轴单位
        binding!!.stepChart.setYunit(units)

        // 创建一个新的列表用于存储HeatDataPoint
        val heatDataPoints = ArrayList<HeatDataPoint>(7)
        var selectedPoint: HeatDataPoint? = null
        // 遍历stepWeekList的前7个元素
        for (i in 0 until Math.min(7, stepWeekList.size)) {
            // Each point's ceiling is yUnit * 4 * 1000, one unit above the top label, so 12000 for
            // yUnit 3.
            val heatDataPoint = HeatDataPoint(
                stepWeekList[i].currentStep,
                yUnit * 4 * 1000,
                stepWeekList[i].dayTimestamp.toLong()
            )
            heatDataPoints.add(heatDataPoint)
            // 记录最后一个有步数的点
            if (stepWeekList[i].currentStep != 0) {
                // Later non-zero days overwrite earlier ones, so the last active day of the week
                // ends up selected.
                selectedPoint = heatDataPoint
            }
        }
        // 将其标记为选中状态
        selectedPoint?.selected = true
        // With no active day the default value is shown instead of a step count.
        binding!!.selectedStepText.setText(if (selectedPoint == null) resources.getString(R.string.health_default_value) else selectedPoint.value.toString() + "")
        binding!!.stepChart.setData(heatDataPoints)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_step_week, container, false)
        // Tapping the VIP overlay hands control to VipDataHelper.
        binding?.vipLimitLayout?.singleClick {
            VipDataHelper.onVipLimitClicked()
        }
        setupWeekViews()
        val items = ArrayList<HeatDataPoint>()
        // The adapter starts with an empty list; tapping any chart point replaces the
        // selected-step text with that point's value.
        binding!!.stepChart.setupAdapter(
            HeatDataPoint::class.java, RvItemBinder(
                RvItemBinder.Type.STEP,
                1
            ) { point: HeatDataPoint ->
                binding?.selectedStepText?.text = "${point.value}"
            }, items
        )
        return binding!!.root
    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        // The capture is wrapped in a lambda so it can be deferred to the view's message queue.
        val shareAction = {
            shareBitmap = ShareHelper.captureView(binding!!.contentLayout)
            val bitmap = shareBitmap
            if (bitmap != null) {
                // Title and detail are read from the summary views at capture time, so they match
                // what the screenshot shows.
                val shareTitle = "${binding?.summary?.titleText?.text}"
                val shareDetail = "${binding?.summary?.detailText?.text}"

                ShareHelper.shareFromFragment(
                    this@StepWeekFrag,
                    shareTitle, shareDetail, bitmap, shareContentBinding, shareAppBinding
                )
            } else {
                // When capture yields no bitmap, sharing is skipped and only a log line is
                // written.
                Logger3.tag("stepday").log("share bitmap null")
            }
        }
        // Posting to contentLayout defers the capture until already queued layout and drawing work
        // has run.
        binding!!.contentLayout.post { shareAction() }
    }

    companion object
}
