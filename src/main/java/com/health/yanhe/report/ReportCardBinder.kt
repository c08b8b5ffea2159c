/*
 * Binds three kinds of Epoxy data-binding rows each time Epoxy binds a model: a two-choice
 * question, a blood-pressure trend chart and a report list entry. The constructor's kind picks the
 * branch. Each branch casts owner, model and holder binding to fixed types:
 * HealthAskDetailActivity for kind 0, ReportState for kind 1, HealthReportStartActivity for any
 * other kind. A binder must therefore be created with the owner and kind that match the model it
 * is attached to, or the bind throws ClassCastException. Every branch refills its views on each
 * bind, because Epoxy hands recycled holders back for new models.
 */
package com.health.yanhe.report

import android.annotation.SuppressLint
import android.view.Gravity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.databinding.HealthAnalysisHomeQuestionBinding
import app.databinding.HealthReportBpTrendCharBinding
import app.databinding.HealthReportStartReportListItemBinding
import app.epoxy.models.AnalysisQuestionModel
import app.epoxy.models.HealthReportBpTrendCharModel
import app.epoxy.models.HealthReportStartReportListItemModel
import app.helper.AppNotifySetter
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import health.DateFormats
import logging.Logger3
import org.joda.time.Days
import org.joda.time.LocalDate
import q.rorbin.badgeview.QBadgeView
import report.ReportState
import click.ViewClickHelper

/**
 * kind 0 binds the question row, 1 the trend chart, and any other value the report list entry.
 */
class ReportCardBinder(private val owner: Any, private val kind: Int) : OnModelBoundListener<EpoxyModel<Any>, Any> {

    @SuppressLint("SetTextI18n")
    override fun onModelBound(model: EpoxyModel<Any>, boundObject: Any, position: Int) {
        when (kind) {
            0 -> {
                val activity = owner as HealthAskDetailActivity
                val model = model as AnalysisQuestionModel
                val binding = (boundObject as DataBindingEpoxyModel.DataBindingHolder).dataBinding as HealthAnalysisHomeQuestionBinding
                val ctx = binding.root.context
                binding.tvTitle.text = model.item.titleText
                // select 0 or 1 picks which option gets the blue ring and check mark; any other
                // value leaves both gray. The click only reports the choice to the view model, so
                // the highlight changes only when this row is bound again.
                binding.clOption0.background = if (model.item.select == 0) AppCompatResources.getDrawable(ctx, R.drawable.shape_bg_blue_ring_8)
                else AppCompatResources.getDrawable(ctx, R.drawable.shape_bg_gray_ring_8)
                binding.ivOption0Selected.isVisible = model.item.select == 0
                ViewClickHelper.onClick(binding.clOption0) {
                    activity.viewModel.updateQuestion(model.item, 0)
                }
                binding.clOption1.background = if (model.item.select == 1) AppCompatResources.getDrawable(ctx, R.drawable.shape_bg_blue_ring_8)
                else AppCompatResources.getDrawable(ctx, R.drawable.shape_bg_gray_ring_8)
                binding.ivOption1Selected.isVisible = model.item.select == 1
                ViewClickHelper.onClick(binding.clOption1) {
                    activity.viewModel.updateQuestion(model.item, 1)
                }
            }

            1 -> {
                val reportState = owner as ReportState
                val model = model as HealthReportBpTrendCharModel
                val binding = (boundObject as DataBindingEpoxyModel.DataBindingHolder).dataBinding as HealthReportBpTrendCharBinding
                // Readings are grouped by their formatted calendar day, from timestamps in seconds
                // scaled to milliseconds. reportDetail must be non-null here, or the !! throws.
                // Example: a report starting on the 1st with readings on the 3rd gives key 2, and
                // each of those readings is copied with id 2.
                reportState.reportDetail!!.vbpList.groupBy {
                    val format = DateFormats.compactDateFormat.format(it.dayTimestamp * 1000L)
                    format
                }.map { (_, list) ->
                    // The map key and each reading's offset are the same value: the number of
                    // calendar days from the report start's day to the readings' day.
                    val dayIndex = Days.daysBetween(LocalDate(reportState.reportDetail!!.report.st * 1000L), LocalDate(list.first().dayTimestamp * 1000L)).days
                    dayIndex to list.map {
                        it.copy(id = dayIndex.toLong())
                    }
                }
                    .toMap()
                    .apply {
                        // Logs each day's key and readings under the charMap tag; apply hands the
                        // map on unchanged.
                        forEach {
                            Logger3.tag("charMap").log("key " + it.key)
                            Logger3.tag("charMap")
                                .log("value ${it.value.joinToString(separator = "\n") { bp -> bp.toString() }}")
                        }
                    }
                    .takeIf { list ->
                        list.isNotEmpty()
                    }
                    ?.let { map ->
                        val bpTypeConfig =
                            if (reportState.reportDetail!!.report.bpType == -1) AppNotifySetter.getBpStandard() else reportState.reportDetail!!.report.bpType
                        // An empty map skips setData entirely. A report bpType of -1 falls back to
                        // the app-wide standard from AppNotifySetter.
                        binding.bpTrendChart.setData(map, reportState.reportDetail!!.report.st, bpTypeConfig)
                    }
            }

            else -> {
                val activity = owner as HealthReportStartActivity
                val model = model as HealthReportStartReportListItemModel
                val binding = (boundObject as DataBindingEpoxyModel.DataBindingHolder).dataBinding as HealthReportStartReportListItemBinding
                // st, et and ct are seconds, multiplied by 1000L into milliseconds; the period
                // reads as start-end in the activity's date format.
                binding.tvReportPeriod.text = activity.dateFormat.format(model.reportItem.st * 1000L) + "-" + activity.dateFormat.format(model.reportItem.et * 1000L)
                binding.tvCreateTime.text =
                    activity.dateTimeFormat.format(model.reportItem.ct * 1000L)
                        .toString()
                // A null itemListener makes the tap do nothing.
                ViewClickHelper.onClick(binding.root) {
                    model.itemListener?.invoke()
                }
                // The badge is looked up by a fixed id, so a recycled row reuses the one built on
                // its first bind instead of stacking another. Gravity, anchor and colors are set
                // only once; later binds refresh just the number.
                var qBadgeView = binding.root.findViewById<QBadgeView>(R.id.qBadgeView_id)
                if (qBadgeView == null) {
                    qBadgeView = QBadgeView(binding.root.context)
                    qBadgeView.id = R.id.qBadgeView_id
                    qBadgeView.setBadgeGravity(Gravity.START or Gravity.BOTTOM)
                    qBadgeView.bindTarget(binding.badgeAnchor)
                    // unread == 2 gives badge number 0, and any other value gives -1.
                    qBadgeView.setBadgeNumber(if (model.reportItem.unread == 2) 0 else -1)
                    qBadgeView.setShowShadow(false)
                    qBadgeView.setBadgeBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.bp_guide_red))
                    qBadgeView.setExactMode(false)
                    qBadgeView.setBadgeTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
                } else {
                    qBadgeView.setBadgeNumber(if (model.reportItem.unread == 2) 0 else -1)
                }
            }
        }
    }
}
