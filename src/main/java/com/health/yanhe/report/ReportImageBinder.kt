/*
 * Binds two kinds of report rows after Epoxy has bound them, choosing between them by the position
 * flag. The companion object holds one shared instance for each flag, so callers attach
 * goNextBinder or stressImageBinder instead of building new binders. Each cast in onModelBound
 * throws if a binder is attached to a different model type.
 */
package com.health.yanhe.report

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.HealthReportAskGoAskBtnBinding
import databinding.HealthReportPdfImageItemBinding
import models.HealthReportAskGoAskBtnModel
import app.epoxy.models.HealthReportPdfImageItemModel
import views.clickNoRepeat

// position 0 binds the "go ask" button, any other value the stress images
class ReportImageBinder(val position: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: DataBindingEpoxyModel,
        boundObject: DataBindingEpoxyModel.DataBindingHolder,
        index: Int
    ) {
        when (position) {
            0 -> {
                val goNextModel = model as HealthReportAskGoAskBtnModel
                val viewBinding = boundObject.dataBinding as HealthReportAskGoAskBtnBinding

                // The click action is attached again on every bind, so a recycled button view
                // always carries goNextClickAction.
                viewBinding.clGoNext.clickNoRepeat(action = goNextClickAction)
            }
            else -> {
                val imageModel = model as HealthReportPdfImageItemModel
                val viewBinding = boundObject.dataBinding as HealthReportPdfImageItemBinding

                // All three stress pictures are set on every bind and in a fixed order, so a
                // recycled image row never keeps pictures from earlier content.
                viewBinding.ivPicFirst.setBackgroundResource(R.drawable.pic_report_stress_1)
                viewBinding.ivPicSecond.setBackgroundResource(R.drawable.pic_report_stress_2)
                viewBinding.ivPicThird.setBackgroundResource(R.drawable.pic_report_stress_3)
            }
        }
    }

    companion object {
        /**
         * JvmField exposes the shared binders to Java as static fields, with no Companion
         * accessor.
         */
        @JvmField
        val goNextBinder = ReportImageBinder(0)

        @JvmField
        val stressImageBinder = ReportImageBinder(1)
    }
}
