/*
 * Shows one day of calorie (heat) data as an hourly bar chart plus total, walk, sport and base
 * sums, and can share that view as an image. onCreate reads the "heat" timestamp from the
 * arguments, and onCreateView inflates the binding, sets up an empty chart adapter and wires the
 * click handlers. Each date pick stores selectedDate and calls loadData, which either sends a
 * server request bound to the fragment lifecycle or loads the local hourly data in lifecycleScope
 * and fills the chart and totals. onResult captures the share area and hands the bitmap to
 * ShareHelper.
 */
package com.health.yanhe.heat

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.databinding.DataBindingUtil
import app.net.ApiClient
import app.calendar.CalendarSelectListener3
import app.calendar.ClickDispatcher2
import app.calendar.DayPickerFragment
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import app.databinding.ShareDetailBindingBase
import chart.HeatDataPoint
import widget.singleClick
import com.haibin.calendarview.Calendar
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.HistoryHeatData
import com.health.yanhe.module.request.DayDataRequest
import com.health.yanhe.share.ShareHelper
import com.health.yanhe.step.adapter.RvItemBinder
import app.helper.DurationSpanUtils
import app.callbacks2.postTaskWithArgs
import app.callbacks2.ClickDispatcher
import kotlinx.coroutines.coroutineScope
import logging.Logger3
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import app.handlers.MultiCallback
import app.util.WatchHelpers
import org.joda.time.DateTime
import util2.LifecycleTransformers
import app.share.ShareCallback

class KcalDayFrag: DayPickerFragment<ShareDetailBindingBase>(), CalendarSelectListener3, ShareCallback {
    /**
     * Set only in onResult, from the latest capture of shareContent.
     */
    private var shareBitmap: Bitmap? = null
    private var initialized = true

    override fun onDateSelected(calendar: Calendar) {
        // selectedDate must be assigned before loadData runs, because loadData reads the day only
        // from selectedDate.
        val time = DateTime(calendar.getTimeInMillis()).also { selectedDate = it }
        // With no binding yet, neither the date label nor the data is updated.
        binding?.let {
            it.timeSelect.tvDate.text = time.toString(dateFormat)
            loadData()
        }
    }

    @SuppressLint("CheckResult")
    override fun loadData() {
        // Start of the selected day in whole seconds; the integer division drops the milliseconds,
        // so 1,700,000,000,999 ms becomes 1,700,000,000.
        val startTime = selectedDate!!.withTimeAtStartOfDay().millis / 1000
        val endTime = WatchHelpers.dividedTimestamp(selectedDate!!, 1000L)
        // The server branch only issues the request and returns, so none of the local chart code
        // below runs for it.
        if (fromServer) {
            val request = DayDataRequest()
            request.name = "HeatForm"
            request.dayTime = selectedDate!!.millis
            request.userId = userId
            ApiClient.getApi().getDayData(request).compose(
                LifecycleTransformers.bindFragment(
                    this,
                    true
                )
            ).subscribe(object : ResponseObserver<BasicResponse>() {
                override fun onSuccess(t: BasicResponse) {}
            })
            return
        }

        lifecycleScope
            .launchWhenCreated {
                selectedDate!!.millisOfDay().withMaximumValue()
                // The VIP check decides whether the clVipLimit overlay covers the content.
                val showVip = VipDataHelper.checkHeatVipLimit()

                if (showVip) {
                    binding!!.clVipLimit.visibility = View.VISIBLE
                    Logger3.tag("Kcaldayfrag").log("updateVipLimit ture")
                } else {
                    binding!!.clVipLimit.visibility = View.GONE
                    Logger3.tag("Kcaldayfrag").log("updateVipLimit false")
                }

                // coroutineScope suspends this block until HeatHelper returns the map, which the
                // code below reads by hour keys 0 to 23.
                val dayData = coroutineScope {
                    HeatHelper.getDayHeatData(startTime, endTime)
                }

                // The hour map must contain at least one non-zero total. An empty map or an
                // all-zero map goes to the placeholder branch.
                val hasVal = dayData.isNotEmpty() && dayData.values.any { it.totalHeat != 0 }
                if (hasVal) {
                    binding!!.timeSelect.tvSummary.visibility = View.VISIBLE
                    val totalKcal = dayData.values.sumOf { it.totalHeat }
                    val walkKcal = dayData.values.sumOf { it.walk }
                    val sportKcal = dayData.values.sumOf { it.sport }
                    val baseKcal = dayData.values.sumOf { it.base}
                    bindTotals(totalKcal.toString(), walkKcal.toString(), sportKcal.toString(),baseKcal.toString())
                    val maxTotalKcal =  dayData.values.maxOf {
                        it.totalHeat
                    }
                    // Integer division sets the axis step. A peak of 650 gives 650 / 300 = 2, so
                    // maxValue is 3.0. The labels read 0, 0.3k, 0.6k and 0.9k, and the chart
                    // maximum passed below is 3 * 4 * 100 = 1200, which is always above the peak.
                    val maxValue = (maxTotalKcal / 300 + 1).toFloat()
                    binding!!.dayChart.setYunit(arrayOf(
                        "0",
                        "${maxValue / 10}k",
                        "${maxValue * 2 / 10}k",
                        "${maxValue * 3 / 10}k"
                    ))
                    var lastData: HeatDataPoint? = null
                    val resList = arrayListOf<HeatDataPoint>()
                    // Every hour from 0 to 23 must be present with a non-null dayTimestamp; the !!
                    // operators throw otherwise.
                    for (h in 0 until 24) {
                        val kcal = dayData[h]!!.totalHeat
                        val x = dayData[h]!!.dayTimestamp!!.toLong()
                        val hour = HeatDataPoint(kcal, maxValue * 4 * 100, x)
                        // Keeps the latest non-zero hour, which is then flagged as selected so the
                        // chart highlights it.
                        if (kcal != 0) {
                            lastData = hour
                        }
                        resList.add(hour)
                    }
                    // mark the last hour that has a value
                    lastData?.selected = true
                    binding!!.dayChart.setData(resList)

                    // hasVal guarantees at least one non-zero hour, so last always finds a match
                    // here.
                    val lastStepData = dayData.values.last {
                        it.totalHeat != 0
                    }
                    binding!!.tvLastKcal.text =
                        lastStepData?.let {
                            "" + it.totalHeat
                        } ?: run {
                            resources.getString(R.string.health_default_value)
                        }
                } else {
                    // The same placeholder text fills all four totals.
                    val v = context!!.getString(R.string.health_default_value)
                    bindTotals(v, v, v, v)
                    // This list starts empty, so the summary is hidden and the matching loop below
                    // finds nothing. Each hour gets a default entry, max stays 0 and maxValue is
                    // 1.0, which gives the labels 0, 0.1k, 0.2k, 0.3k and a chart maximum of 400.
                    val data = arrayListOf<HistoryHeatData>()
                    binding!!.timeSelect.tvSummary.visibility =
                        if (data.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                    var max = 0
                    var lastStepData: HistoryHeatData? = null
                    val valueMap: MutableMap<Int, HistoryHeatData> =
                        hashMapOf<Int, HistoryHeatData>()
                    for (h in 0 until 24) {
                        var hasData = false
                        for (data in data) {
                            // dayTimestamp is in seconds, so it is scaled to milliseconds before
                            // taking the hour of day; the first entry that matches wins for that
                            // hour.
                            if (DurationSpanUtils.getInstance().getHourOfDay(1000 * data!!.dayTimestamp!!.toLong()) == h
                            ) {
                                valueMap.put(h, data)
                                max = max.coerceAtLeast(data.totalHeat)
                                lastStepData = data
                                hasData = true
                                break
                            }
                        }
                        // Hours without a match still get an entry, so the chart loop below can
                        // read every key from 0 to 23.
                        if (!hasData) {
                            val default = HistoryHeatData()
                            default.totalHeat = 0
                            valueMap.put(h, default)
                        }
                    }
                    val maxValue = (max / 300 + 1).toFloat()
                    binding!!.dayChart.setYunit(arrayOf(
                        "0",
                        "${maxValue / 10}k",
                        "${maxValue * 2 / 10}k",
                        "${maxValue * 3 / 10}k"
                    ))
                    var lastData: HeatDataPoint? = null
                    val resList = arrayListOf<HeatDataPoint>()
                    for (h in 0 until 24) {
                        val kcal = valueMap[h]!!.totalHeat
                        val x = valueMap[h]!!.dayTimestamp!!.toLong()
                        val hour = HeatDataPoint(kcal, maxValue * 4 * 100, x)
                        if (kcal != 0) {
                            lastData = hour
                        }
                        resList.add(hour)
                    }
                    lastData?.selected = true
                    binding!!.dayChart.setData(resList)
                    binding!!.tvLastKcal.text =
                        lastStepData?.let {
                            "" + it.totalHeat
                        } ?: run {
                            resources.getString(R.string.health_default_value)
                        }
                }
            }
    }

    /**
     * The total goes to the large value view, and the other three sums get the kcals unit string
     * appended.
     */
    private fun bindTotals(
        totalKcal: String,
        walkKcal: String,
        sportKcal: String,
        baseKcal: String
    ) {
        binding!!.kcalValue.setValue(totalKcal)
        binding!!.cardList.binding.tvWalkValue.text = walkKcal + getString(R.string.kcals)
        binding!!.cardList.binding.tvSportValue.text = sportKcal + getString(R.string.kcals)
        binding!!.cardList.binding.tvBaseValue.text = baseKcal + getString(R.string.kcals)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created with arguments holding a "heat" long; arguments!! throws
        // otherwise.
        timestamp = arguments!!.getLong("heat")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the root is returned to the
        // framework at the end.
        binding = DataBindingUtil.inflate<ShareDetailBindingBase>(inflater, R.layout.fragment_kcal_day, container, false, null)
        binding?.clVipLimit?.let {
            it.singleClick {
                VipDataHelper.openVipPage()
            }
        }
        initDatePicker()
        val resList = arrayListOf<HeatDataPoint>()
        // The adapter starts with an empty list, and loadData later fills it through setData.
        // Chart items use callback code 11 with this fragment.
        binding!!.dayChart.setupAdapter(
            HeatDataPoint::class.java,
            RvItemBinder(
                RvItemBinder.Type.HEAT,
                0,
                MultiCallback(this@KcalDayFrag, 11)
            ),
            resList
        )
        binding!!.cardList.binding.tvBaseTitle.let {
            it.setOnClickListener(ClickDispatcher2(this@KcalDayFrag,16))
        }
        // The detail button uses the same code 11 as the chart item callback.
        binding!!.cardList.binding.btnDetail.setOnClickListener(ClickDispatcher(this@KcalDayFrag, 11))
        binding!!.cardList.binding.ivTip.visibility = View.VISIBLE
        // The title and the tip icon both post the same heat_record task to the activity.
        binding!!.cardList.binding.tvMgTitle.let {
            it.singleClick {
                activity!!.postTaskWithArgs(R.string.heat_record, R.string.FA0519)
            }
        }

        binding!!.cardList.binding.ivTip.let {
            it.singleClick {
                activity!!.postTaskWithArgs(R.string.heat_record, R.string.FA0519)
            }
        }
        return binding!!.root
    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        // post runs the capture later on the view's message queue, after the layout and drawing
        // work already queued, so the bitmap shows the rendered content.
        binding!!.shareContent.post(){
            shareBitmap = ShareHelper.captureView(binding!!.shareContent)
            if (shareBitmap != null) {
                // The date and summary texts shown on screen are passed along with the bitmap and
                // both share bindings.
                ShareHelper.shareFromFragment(this@KcalDayFrag, binding?.timeSelect?.tvDate?.text.toString(), binding?.timeSelect?.tvSummary?.text.toString(),
                    shareBitmap!!, shareContentBinding, shareAppBinding
                )
            } else {
                // A failed capture is only logged, and nothing is shared.
                Logger3.tag("stepday").log("share bitmap null")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
