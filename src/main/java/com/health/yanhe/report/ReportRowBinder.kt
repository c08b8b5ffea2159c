package com.health.yanhe.report

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import androidx.core.content.ContextCompat
import app.databinding.HealthReportPdfBpListTitleItemBinding
import app.databinding.HealthReportStartReportListItemNoTopBinding
import app.epoxy.models.HealthReportStartReportListItemNoTopModel
import app.epoxy.models.ListTitleItemModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import q.rorbin.badgeview.QBadgeView
import click.ViewClickHelper

/**
 * Same dispatch rule as the other binders: kind selects the branch, and owner must have the type
 * that branch casts to.
 */
class ReportRowBinder(private val owner: Any, private val kind: Int) : OnModelBoundListener<EpoxyModel<Any>, Any> {

    @SuppressLint("SetTextI18n")
    override fun onModelBound(model: EpoxyModel<Any>, boundObject: Any, position: Int) {
        // Kinds not listed here, 1 included, fall to the title-row branch. (Kinds 0 and 2 bound the ask
        // flow's HealthAskDetailActivity and a list model of another version; nothing creates them.)
        when (kind) {
            3 -> {
                val activity = owner as HealthReportStartActivity
                val model = model as HealthReportStartReportListItemNoTopModel
                val binding = (boundObject as DataBindingEpoxyModel.DataBindingHolder).dataBinding as HealthReportStartReportListItemNoTopBinding
                binding.tvReportPeriod.text = activity.dateFormat.format(model.item.st * 1000L) + "-" + activity.dateFormat.format(model.item.et * 1000L)
                binding.tvCreateTime.text =
                    activity.dateTimeFormat.format(model.item.ct * 1000L).toString()
                ViewClickHelper.onClick(binding.root) {
                    model.itemListener?.invoke()
                }

                // The badge is found by id on the row root, so a recycled row reuses its badge
                // instead of gaining another on every bind.
                var qBadgeView = binding.root.findViewById<QBadgeView>(R.id.qBadgeView_id)
                if (qBadgeView == null) {
                    qBadgeView = QBadgeView(binding.root.context)
                    qBadgeView.id = R.id.qBadgeView_id
                    qBadgeView.setBadgeGravity(Gravity.START or Gravity.BOTTOM)
                    qBadgeView.bindTarget(binding.badgeAnchor)
                    qBadgeView.setBadgeNumber(if (model.item.unread == 2) 0 else -1)
                    qBadgeView.setShowShadow(false)
                    qBadgeView.setBadgeBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.bp_guide_red))
                    qBadgeView.setExactMode(false)
                    qBadgeView.setBadgeTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
                } else {
                    // On reuse only the unread-based value changes; gravity, anchor and colours
                    // stay from creation.
                    qBadgeView.setBadgeNumber(if (model.item.unread == 2) 0 else -1)
                }
            }

            else -> {
                val activity = owner as Activity
                val model = model as ListTitleItemModel
                val binding = (boundObject as DataBindingEpoxyModel.DataBindingHolder).dataBinding as HealthReportPdfBpListTitleItemBinding
                // Units are appended in code rather than taken from the string resources.
                binding.tvSystolicTitle.text = activity.getString(R.string.FA0676) + "(mmHg)"
                binding.tvDiastolicTitle.text = activity.getString(R.string.FA0677) + "(mmHg)"
                binding.tvPulseTitle.text = activity.getString(R.string.pulse) + "(" + activity.getString(R.string.bmp_unit) + ")"
            }
        }
    }
}
