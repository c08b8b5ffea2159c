package com.health.yanhe.sport

import adapter.SportDetailAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.calendar.YearPickerFragment
import chart.HeatDataPoint
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.fragments.DataBean.TodaySport
import com.health.yanhe.fragments.DataBean.TodaySportDao
import com.health.yanhe.net.api.respond.FamilyHealthSportWeekDataList
import com.health.yanhe.room.database.toTodaySportList
import com.health.yanhe.step.adapter.RvItemBinder
import app.databinding.DetailContentBinding
import app.net.DaoManager
import app.helper.NumberUtils
import helper.UnitUtils
import app.helper.ViewModelHolder
import app.helper.ViewUtils
import java.util.ArrayList
import kotlin.math.max
import org.joda.time.DateTime
import app.sync.SportHistoryReader

class SportMonthFrag : YearPickerFragment<DetailContentBinding>() {

    companion object

    override fun loadData() {
        val startTime = DateTime(yearStartMillis).t().j()
        val endTime = DateTime(yearStartMillis).t().i()
        if (fromServer) {
            val from = DateTime(yearStartMillis).t().j()
            val to = DateTime(yearEndMillis).t().i()
            val fromMillis = from.l()
            val toMillis = to.l()
            FamilyHelper.getMonth(this, userId, "SportForm", fromMillis, toMillis) { e: Throwable?, result: FamilyHealthSportWeekDataList? ->
                if (e == null) {
                    // On error nothing is redrawn. A null or partial result becomes an empty list,
                    // which shows the empty state.
                    val list = result?.result?.list?.toTodaySportList() ?: emptyList()
                    showData(list)
                }
            }
            // Server data replaces the local twelve-month aggregation entirely.
            return
        }
        val list = ArrayList<TodaySport>()
        for (i in 0..11) {
            // Both bounds are divided down to seconds, the unit used for DayTimestamp and stored
            // in dayTimestamp.
            val m1 = startTime.C(i).L().l() / 1000
            val m2 = endTime.C(i).v().i().l() / 1000
            val currentUserId = SportHistoryReader.userId
            var distance = 0
            for (sport in DaoManager.queryRange(
                TodaySport::class.java,
                TodaySportDao.Properties.DayTimestamp,
                TodaySportDao.Properties.Type,
                TodaySportDao.Properties.UserId,
                m1,
                m2
            )) {
                distance += sport.runningDistance
            }
            val sport = TodaySport()
            sport.type = 3
            sport.dayTimestamp = m1
            sport.runningDistance = distance
            list.add(sport)
        }
        showData(list)
    }

    fun showData(listData: List<TodaySport>) {
        var maxData = 0
        var total = 0
        for (i in listData.indices) {
            maxData = max(maxData, listData[i].runningDistance)
            total += listData[i].runningDistance
        }

        // An empty or all-zero list counts as no data. The header uses INVISIBLE so it keeps its
        // space, while the list uses GONE.
        binding!!.chartHeader.content.visibility = if (maxData == 0) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        binding!!.detailPanel.listContent.visibility = if (maxData == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding!!.detailPanel.emptyView.visibility = if (maxData == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        //最大刻度
        val disUnit =
            if (ViewModelHolder.Holder.INSTANCE.distanceUnit.value == 1) {
                // The step size depends on ViewModelHolder's distanceUnit: 3218 when it is 1,
                // otherwise 3000.
                3218
            } else {
                3000
            }

        // Integer division plus one keeps max at 1 or more. An all-zero year still gets labels
        // 0/1/2/3, not four zeros. For example, 7000 / 3000 + 1 = 3.
        val max = (maxData / disUnit) + 1
        binding!!.monthView.setYunit(
            arrayOf(
                "0",
                "" + max,
                "" + max * 2,
                "" + max * 3
            )
        )
        val listHeat = ArrayList<HeatDataPoint>(7)
        var lastItem: HeatDataPoint? = null
        // At most twelve points are charted, even if the server list is longer.
        for (i in 0 until minOf(listData.size, 12)) {
            // The axis top is four steps of max, times 1000. For example, maxData 7000 and disUnit
            // 3000 give max 3, so the labels are 0/3/6/9 and the cap is 12000.
            val data = HeatDataPoint(listData[i].runningDistance, max * 4 * 1000, listData[i].dayTimestamp)
            listHeat.add(data)
            if (listData[i].runningDistance != 0) {
                // After the loop, this holds the last non-zero point in list order. It is
                // pre-selected and shown in tvLastValue. It stays null when every month is zero.
                lastItem = data
            }
        }
        lastItem?.selected = true


        binding!!.totalView.value =
            if (total == 0) {
                resources.getString(R.string.health_default_value)
            } else {
                // For example, a total of 12500 gives 12.5 before unit formatting.
                UnitUtils.formatDistance(NumberUtils.getDoubleString(total / 1000.0))
            }

        binding!!.tvLastValue.text = if (lastItem == null) {
            resources.getString(R.string.health_default_value)
        } else {
            "" + UnitUtils.formatDistance(NumberUtils.getDoubleString(lastItem.value / 1000.0))
        }


        binding!!.monthView.setData(listHeat)


        // The detail list keeps only months with distance, newest first.
        val listDetail: MutableList<TodaySport> = mutableListOf()
        for (data in listData) {
            if (data.runningDistance > 0) {
                listDetail.add(data)
            }
        }
        listDetail.sortWith { a, b -> b.dayTimestamp.compareTo(a.dayTimestamp) }
        val adapter = SportDetailAdapter(context, listDetail)
        adapter.type = 0
        binding!!.detailList.binding.recyclerView.adapter = adapter
        adapter.onItemClick = {}
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sport_month, container, false, null)

        initYearPicker()

        val seriesList = ArrayList<Any>()
        binding!!.monthView.registerBinder(
            HeatDataPoint::class.java,
            RvItemBinder(RvItemBinder.Type.SPORT, 2) { item: HeatDataPoint ->
                binding!!.tvLastValue.text =
                    UnitUtils.formatDistance(NumberUtils.getDoubleString(item.value / 1000.0))
            },
            seriesList
        )

        binding!!.monthView.unit =
            UnitUtils.getDistanceUnit()
        binding!!.tvUnit.text =
            UnitUtils.getDistanceUnit()
        binding!!.totalView.unit =
            UnitUtils.getDistanceUnit()
        ViewUtils.applyTheme(binding!!.totalView!!)
        ViewUtils.applyTheme(binding!!.detailList!!)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
