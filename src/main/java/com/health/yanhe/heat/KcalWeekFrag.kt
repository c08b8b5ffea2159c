/*
 * Shows one week of heat values as a chart plus walk, sport and base totals, and can share a
 * capture of the page. loadData fills a list of SingleHeatData from one of two sources:
 * FamilyHelper.getWeek when isServer is set, or local per-day HeatHelper queries otherwise. Both
 * sources end in showWeekData, which sums the week, scales the y-axis, fills the cards and marks
 * the latest non-zero day. Nearly every method dereferences binding with !!, so onCreateView has
 * to run before them.
 */
package com.health.yanhe.heat

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentKcalWeekBinding
import app.callbacks2.postTaskWithArgs
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.SingleHeatData
import com.health.yanhe.net.api.respond.FamilyHealthHeatWeekDataList
import com.health.yanhe.room.database.toSingleHeatDataList
import com.health.yanhe.share.ShareHelper
import com.health.yanhe.step.adapter.RvItemBinder
import logging.Logger3
import chart.HeatDataPoint
import widget.singleClick
import kotlinx.coroutines.coroutineScope
import app.calendar.ClickDispatcher
import app.calendar.ViewClickHandler
import app.calendar.WeekCalendarFragment
import listener.ChartItemCallback
import app.share.ShareCallback
import kotlin.math.max

class KcalWeekFrag : WeekCalendarFragment<FragmentKcalWeekBinding>(), ShareCallback {
    companion object

    var shareBitmap: Bitmap? = null

    var needsLoad2 = true

    override fun loadData() {
        // In server mode the week bounds go out in milliseconds and the method returns early, so
        // the local query below never runs as well.
        if (isServer) {
            FamilyHelper.getWeek<FamilyHealthHeatWeekDataList>(
                this,
                userId,
                "HeatForm",
                weekStart.withTimeAtStartOfDay().millis,
                weekEnd.withTimeAtStartOfDay().millis
            ) { data ->
                showWeekData(data?.result?.list?.toSingleHeatDataList() ?: emptyList())
            }
            return
        }
        // launchWhenCreated suspends the block until the lifecycle is at least CREATED, so binding
        // is touched only after the view has been inflated.
        lifecycleScope.launchWhenCreated {
            weekEnd.millisOfDay().withMaximumValue()
            // The VIP-limit banner is toggled before the data is built, whatever the query
            // returns.
            if (VipDataHelper.isVipLimit()) {
                binding!!.clVipLimit.visibility = View.VISIBLE
                Logger3.tag("Kcaldayfrag").d("updateVipLimit ture")
            } else {
                binding!!.clVipLimit.visibility = View.GONE
                Logger3.tag("Kcaldayfrag").d("updateVipLimit false")
            }
            val list = ArrayList<SingleHeatData>()
            // Each of the seven days always adds one entry, empty or not, so the chart gets a slot
            // for every day of the week.
            for (i in 0 until 7) {
                // day bounds in seconds
                val startTime = weekStart.plusDays(i).withTimeAtStartOfDay().millis / 1000
                // The end is the day's last millisecond cut to seconds, so it covers the whole day
                // up to 23:59:59.
                val endTime = weekStart.plusDays(i).millisOfDay().withMaximumValue().millis / 1000
                val weekDay = coroutineScope { HeatHelper.queryHeatMap(startTime, endTime) }
                // Days with any non-zero total get summed components; days without one keep the
                // SingleHeatData defaults and only a timestamp.
                if (weekDay.values.any { it.totalHeat != 0 }) {
                    val data = SingleHeatData()
                    data.totalHeat = weekDay.values.sumOf { it.totalHeat }
                    data.walk = weekDay.values.sumOf { it.walk }
                    data.base = weekDay.values.sumOf { it.base }
                    data.sport = weekDay.values.sumOf { it.sport }
                    data.dayTimestamp = startTime
                    list.add(data)
                } else {
                    val data = SingleHeatData()
                    data.dayTimestamp = startTime
                    list.add(data)
                }
            }
            showWeekData(list)
        }
    }

    fun showWeekData(listData: List<SingleHeatData>) {
        val xList = ArrayList<HeatDataPoint>(7)
        var sumTotal = 0
        var sumWalk = 0
        var sumSport = 0
        var sumBase = 0
        var maxTotal = 0
        listData.forEach {
            sumTotal += it.totalHeat
            sumWalk += it.walk
            sumSport += it.sport
            sumBase += it.base
            maxTotal = max(it.totalHeat, maxTotal)
        }

        // y-axis step in thousands of kcal
        val gridGap = (maxTotal / 3000) + 1
        // gridGap is the label step in thousands. For example, a maxTotal of 4500 gives 4500/3000
        // + 1 = 2, so the labels are 0, 2k, 4k and 6k. The +1 keeps gridGap*3000 above maxTotal,
        // and an empty week gets a 1k step.
        binding!!.chartView.setYunit(
            arrayOf("0", "${gridGap}k", "${gridGap * 2}k", "${gridGap * 3}k")
        )

        // INVISIBLE rather than GONE keeps the subtitle's space in the layout.
        binding!!.layoutTitle.tvSubTitle.visibility = if (sumTotal != 0) View.VISIBLE else View.INVISIBLE
        binding!!.dcvTotal.setValue(
            if (sumTotal == 0) context!!.getString(R.string.health_default_value) else "$sumTotal"
        )

        // The three cards test sumTotal, not their own sums. When the week total is non-zero, a
        // zero component shows as 0 plus the kcal unit.
        binding!!.cardList.binding.tvWalkValue.text =
            if (sumTotal == 0) context!!.getString(R.string.health_default_value)
            else "$sumWalk${getString(R.string.kcals)}"

        binding!!.cardList.binding.tvSportValue.text =
            if (sumTotal == 0) context!!.getString(R.string.health_default_value)
            else "$sumSport${getString(R.string.kcals)}"

        binding!!.cardList.binding.tvBaseValue.text =
            if (sumTotal == 0) context!!.getString(R.string.health_default_value)
            else "$sumBase${getString(R.string.kcals)}"

        binding!!.cardList.binding.tvWalkTitle.text = getString(R.string.weekly) + getString(R.string.amount_of_walking)
        binding!!.cardList.binding.tvSportTitle.text = getString(R.string.weekly) + getString(R.string.amount_of_exercise)
        binding!!.cardList.binding.tvBaseTitle.text = getString(R.string.weekly) + getString(R.string.jichu_kcal)

        // the last day with data gets highlighted
        var lastDot :HeatDataPoint?=null
        // minOf caps the list at seven points, in case a server list is longer.
        for (i in 0 until minOf(listData.size, 7)) {
            // Each point's scale maximum is gridGap*4*1000, one step above the top label; for
            // gridGap 2 that is 8000.
            val dot = HeatDataPoint(listData[i].totalHeat,gridGap * 4 * 1000, listData[i].dayTimestamp)
            xList.add(dot)
            // lastDot is overwritten on every non-zero day, so it ends as the last such day in
            // list order.
            if (listData[i].totalHeat!=0) {
                lastDot = dot
            }
        }

        lastDot?.let { it.selected=true }


        // This shows the highlighted day's total, or the default text when no day has data.
        binding!!.tvLastValue.text = if (lastDot == null) {
            resources.getString(R.string.health_default_value)
        } else {
            "${lastDot.value}"
        }

        binding!!.chartView.setData(xList)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kcal_week, container, false)
        binding?.clVipLimit?.singleClick {
            VipDataHelper.openVipPage()
        }

        val items = ArrayList<HeatDataPoint>()
        // The adapter starts with an empty list; showWeekData supplies the points later through
        // setData.
        binding!!.chartView.setupAdapter(
            HeatDataPoint::class.java,
            RvItemBinder(RvItemBinder.Type.HEAT, 1, ChartItemCallback(this, 9)),
            items
        )
        setupWeekViews()
        binding!!.cardList.binding.tvBaseTitle.setOnClickListener(ClickDispatcher(this, 16))
        binding!!.cardList.binding.btnDetail.setOnClickListener(ViewClickHandler(this, 15))
        binding!!.cardList.binding.ivTip.visibility= View.VISIBLE
        // The title and the tip icon post the same task with the same two string resources.
        binding!!.cardList.binding.tvMgTitle.singleClick {
            activity!!.postTaskWithArgs(R.string.heat_record, R.string.FA0519)
        }
        binding!!.cardList.binding.ivTip.singleClick {
            activity!!.postTaskWithArgs(R.string.heat_record, R.string.FA0519)
        }

        return binding!!.root
    }

    override fun onResult(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        // The share step is held as a lambda so that it runs only after the capture below has
        // assigned shareBitmap.
        val shareAction = {
            if (shareBitmap != null) {
                ShareHelper.shareFromFragment(
                    this,
                    binding?.layoutTitle?.tvTitle?.text.toString(),
                    binding?.layoutTitle?.tvSubTitle?.text.toString(),
                    shareBitmap!!,
                    shareContentBinding,
                    shareAppBinding
                )
            } else Logger3.tag("stepday").d("share bitmap null")
        }
        // post defers the capture until the view's pending layout and drawing work is done, so the
        // bitmap shows the current content.
        binding!!.contentLayout.post {
            shareBitmap = ShareHelper.captureView(binding!!.contentLayout)
            shareAction()
        }
    }

}
