package com.health.yanhe.bloodpressure

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.w_2
import androidx.core.content.ContextCompat
import health.HeartRateBean
import com.airbnb.mvrx.fragmentViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.base2.BaseHealthDataYearFragment
import com.health.yanhe.bloodpressure.activity.HeartDataDetailViewModel
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bpvip.VipDataHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.heartrate.HeartHelper
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.share.ShareHelper
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import factory.ModelFactory
import global.AppGlobals
import app.util.MiscHelpers
import log.AppLog
import app.epoxy.models.BpCardModel
import app.epoxy.models.BpLoadMoreModel
import app.epoxy.models.BpViewMoreModel
import models.EmptyItemModel
import app.epoxy.models.HealthDataDetalListTitleItemBindingModel
import models.HeartTimeListModel
import app.epoxy.models.MoreAboutBpModel
import app.epoxy.models.RecordItemModel
import app.epoxy.models.ValueUnitModel
import org.joda.time.DateTime
import query.AppUtils
import summary.HeatSummaryText

class HeartYearFrag2 : BaseHealthDataYearFragment() {

    val viewModel: HeartDataDetailViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created with arguments; a missing bundle throws here.
        arguments!!.getLong("bp")
        viewModel.updateDataType(HealthDataType.year)
        w_2.u(this).b {
            // A Y006 watch is treated as a simple device and marked unsupported. When no user info
            // exists, the device counts as supported.
            u3.a_2.i(u3.a_2.p(AppDatabase.userDao().queryUserAndInfo())) { info ->
                val simple =
                    info != null && info.user.watchDeviceId.equals("Y006", ignoreCase = true)
                viewModel.updateDeviceSupport(!simple)
            }
        }
        updateYearRange()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This writes the same support flag as the query in onCreate.
        HeartHelper.observeDeviceSupport(w_2.u(this)) { supportDevice ->
            viewModel.updateDeviceSupport(supportDevice)
        }
    }

    override fun createController(): BaseEpoxyController = buildController(this, viewModel) {
        val emptyRecord = ModelFactory.emptyRecord()
        emptyRecord.setTime(it.nowText)
        emptyRecord.setSelectTime(it.selectTimeText)
        emptyRecord.supportDevice(it.deviceSupport)
        emptyRecord.clickListener { holder ->
            holder.setOnPreClick { changeYear(-1) }
            holder.setOnNextClick { changeYear(1) }
        }
        add(emptyRecord)

        val shareGroup = MiscHelpers.createLabelModel(
            "gp_share",
            R.layout.common_group_share
        )
        shareGroup.g0 { _, holder, _ ->
            bindShareView(holder)
        }
        val current = it.currentCharData
        val currentValue = if (current == null) {
            HeatSummaryText(
                getString(R.string.health_default_value),
                getString(R.string.bmp_unit),
                ""
            )
        } else {
            HeatSummaryText(
                current.displayText.toString(),
                getString(R.string.bmp_unit),
                ""
            )
        }
        shareGroup.add(
            ValueUnitModel().apply {
                withTime()
                value(currentValue)
            }
        )

        shareGroup.add(
            HeartTimeListModel().apply {
                withTime()
                data(it.currentCharData)
                timeMillis(it.now.l())
                list(it.list)
                showVip(it.showVipLimit)
                itemClickListener { model, holder ->
                    holder.setOnVipClick {
                        VipDataHelper.openVipPage()
                    }
                    holder.setOnSelect { bean ->
                        AppLog.tag("devtestselect").info("select $bean")
                        viewModel.updateCurrentSelectData(bean)
                    }
                    holder.setOnTimeChange { time ->
                        viewModel.updateXtime(time)
                    }
                    holder.setOnIndexChange { index ->
                        if (model.list().isNotEmpty()) {
                            viewModel.updateXtime(model.list()[index].dayTimestamp)
                        }
                    }
                }
            }
        )

        // A zero max means the year had no readings, so the placeholder is shown. Otherwise the
        // card shows the rate range, not the single max value.
        val maxText = if (it.maxRate == 0) {
            HeatSummaryText(
                getString(R.string.health_default_value),
                getString(R.string.bmp_unit),
                getString(R.string.FA0238)
            )
        } else {
            HeatSummaryText(
                it.rateRange.toString(),
                getString(R.string.bmp_unit),
                getString(R.string.FA0238)
            )
        }
        // As with the max, a zero average is treated as no data.
        val avgText = if (it.avgRate == 0) {
            HeatSummaryText(
                getString(R.string.health_default_value),
                getString(R.string.bmp_unit),
                getString(R.string.FA0239)
            )
        } else {
            HeatSummaryText(
                it.avgRate.toString(),
                getString(R.string.bmp_unit),
                getString(R.string.FA0239)
            )
        }
        shareGroup.add(
            BpCardModel().apply {
                withTime()
                title(getString(R.string.year_content))
                first(maxText)
                second(avgText)
                icon(ContextCompat.getDrawable(AppGlobals.context, R.drawable.icon_title_heart))
                tipsClickListener { }
            }
        )
        add(shareGroup)

        val listGroup = MiscHelpers.createLabelModel(
            "bp_list",
            R.layout.common_group
        )
        listGroup.add(
            HealthDataDetalListTitleItemBindingModel().apply {
                setListTitleId()
                icon(ContextCompat.getDrawable(AppGlobals.context, R.drawable.icon_title_heart))
                title(getString(R.string.measure_record))
            }
        )
        when {
            it.visibleList.isEmpty() -> {
                listGroup.add(
                    EmptyItemModel().apply {
                        withTime()
                    }
                )
            }

            it.showMore -> {
                //未展开更多的情况 只取最后10条
                if (it.expend) {
                    it.visibleList.forEachIndexed { index, shareData ->
                        listGroup.add(
                            RecordItemModel().apply {
                                id(shareData.id)
                                data(shareData)
                                showDivider(true)
                            }
                        )
                    }
                    listGroup.add(
                        BpViewMoreModel().apply {
                            withTime()
                            clickListener { holder ->
                                holder.setOnClick {
                                    // Toggles the expanded state; the controller rebuilds and
                                    // switches between the full list and the last 10.
                                    viewModel.updateExpend(!it.expend)
                                }
                            }
                        }
                    )
                } else {
                    //还有更多
                    it.visibleList.asReversed().take(10).forEachIndexed { index, shareData ->
                        listGroup.add(
                            RecordItemModel().apply {
                                id(shareData.id)
                                data(shareData)
                                showDivider(true)
                            }
                        )
                    }
                    listGroup.add(
                        BpLoadMoreModel().apply {
                            withTime()
                            clickListener { holder ->
                                holder.setOnClick {
                                    viewModel.updateExpend(!it.expend)
                                }
                            }
                        }
                    )
                }
            }

            else -> {
                // The index runs over the reversed list, so only the last rendered row drops its
                // divider.
                it.visibleList.asReversed().forEachIndexed { index, shareData ->
                    listGroup.add(
                        RecordItemModel().apply {
                            id(shareData.id)
                            data(shareData)
                            showDivider(index != it.visibleList.size - 1)
                        }
                    )
                }
            }
        }
        add(listGroup)

        add(
            MoreAboutBpModel().apply {
                withTime()
                text(getString(R.string.heart_more_about))
                clickListener { holder ->
                    holder.setOnClick {
                        ARouter.getInstance().build("/web/webview")
                            .withBoolean("EXTRA_TITLE_FORM_WEB", true)
                            .withString("EXTRA_URL", w_2.y())
                            .navigation(activity)
                    }
                }
            }
        )
    }

    override fun loadData() {
        w_2.u(this).b {
            val listYear = mutableListOf<HeartRateBean>()

            val start = DateTime(yearStart).t().j()
            val end = DateTime(yearEnd).t().i()
            // Divided by 1000 because the heart-rate queries take epoch seconds, not milliseconds.
            val startYear = start.L().l() / 1000
            val endYear = end.L().l() / 1000

            val monthEnd = DateTime(yearStart).t().i()
            end.v().i()

            // Sets the VIP limit before the queries, so the list model can show the VIP prompt for
            // this load.
            if (VipDataHelper.checkHeartVipLimit()) {
                viewModel.updateVipLimit(true)
                AppLog.tag(logTag()).info("updateVipLimit ture")
            } else {
                AppLog.tag(logTag()).info("updateVipLimit false")
                viewModel.updateVipLimit(false)
            }
            jm.b0_2.s1 {

                // Every month bean built below is tagged with the year data type.
                val simple = HealthDataType.year
                AppUtils.queryHeartRateListSimple(startYear, endYear).run {
                    if (isNotEmpty()) {

                        val min = this.minOf { it.rate }
                        val max = this.maxOf { it.rate }
                        // The sum is divided as a float so the average is not truncated. For
                        // example, 70 and 71 give 70.5, which rounds to 71, where integer division
                        // would give 70.
                        val avg = Math.round(this.sumOf {
                            it.rate
                        }.toFloat() / this.size)

                        // For the year summary, 0 stands for no data; the card models below check
                        // for it.
                        viewModel.updateAvgData(max, min, avg)
                    } else {
                        viewModel.updateAvgData(0, 0, 0)
                    }
                }
                // Every month gets exactly one entry, so the list always has 12 items and each
                // index matches its month. Months without readings get a hold placeholder instead
                // of being skipped.
                repeat(12) { index ->

                    val startMonthTime = start.C(index).L().l() / 1000
                    val endMonthTime = monthEnd.C(index).v().i().l() / 1000

                    val data = AppUtils.queryHeartRateListSimple(startMonthTime, endMonthTime)
                    if (data.isNotEmpty()) {
                        val min = data.minOf { it.rate }
                        val max = data.maxOf { it.rate }
                        val avg = Math.round(data.sumOf {
                            it.rate
                        }.toFloat() / data.size)

                        listYear.add(
                            HeartRateBean(
                                simple,
                                index,
                                startMonthTime,
                                index,
                                rateMax = max,
                                rateMin = min,
                                rateAvg = avg
                            )
                        )
                    } else {
                        // The placeholder carries only the month start, with no rate values.
                        listYear.add(
                            HeartRateBean(
                                simple,
                                index,
                                startMonthTime,
                                index,
                                hold = true
                            )
                        )
                    }
                }
            }
            // Selects the latest month that has readings. If the whole year is empty, the x time
            // falls back to the year start and the selection is cleared with null.
            val find = listYear.findLast { it.hold.not() }
            if (find != null) {
                viewModel.updateXtime(find.dayTimestamp)
            } else {
                viewModel.updateXtime(startYear)
            }
            viewModel.updateCurrentSelectData(find)
            // The "more" control only appears when more than 10 months hold data; a year has 12
            // entries, so this means 11 or 12 months with readings.
            viewModel.updateShowMore(listYear.filter { it.hold.not() }.size > 10)
            viewModel.updateDataList(listYear)
        }
    }

    override fun onYearChanged(time: DateTime) {
        viewModel.updateDataTime(time)
    }

    override fun share(shareContentBinding: ShareContentBinding, shareAppBinding: ShareAppBinding2) {
        postToRecyclerView {
            jm.b0_2.u1(viewModel) {
                val fragment: BaseHealthDataYearFragment = this@HeartYearFrag2
                // With no captured bitmap, nothing is shared and the attempt is only logged.
                if (fragment.shareBitmap != null) {
                    ShareHelper.shareFromFragment(
                        fragment,
                        it.nowText,
                        it.selectTimeText,
                        shareBitmap!!,
                        shareContentBinding,
                        shareAppBinding
                    )
                } else {
                    AppLog.tag(fragment.logTag()).info("share bitmap null")
                }
            }
        }
    }

    companion object
}
