/*
 * Binds ask-question rows and sport picture rows for a report list, and also acts as a click
 * listener that opens a web page through the app router. The companion object holds three shared
 * instances with tags 0, 1 and 2. Only tag 0 binds the question row; every other tag, including
 * webLinkClickHandler, falls into the sport picture branch. onClick ignores the tag, so any
 * instance opens the same page.
 */
package com.health.yanhe.report

import android.view.View
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.HealthReportAskQuestionItemBinding
import databinding.HealthReportPdfImageItemBinding
import app.epoxy.models.HealthReportPdfImageItemModel
import app.epoxy.models.ReportAskQuestionItemModel
import utils.AppHelper

class ReportWebLinkBinder(val tag: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder>, View.OnClickListener {
    /**
     * The instances hold no state except the tag, which is why one copy of each is shared by every
     * row.
     */
    companion object {
        @JvmField
        val askQuestionBinder = ReportWebLinkBinder(0)

        @JvmField
        val sportImageBinder = ReportWebLinkBinder(1)

        @JvmField
        val webLinkClickHandler = ReportWebLinkBinder(2)
    }

    override fun onModelBound(
        model: DataBindingEpoxyModel,
        boundObject: DataBindingEpoxyModel.DataBindingHolder,
        index: Int
    ) {
        when (tag) {
            0 -> {
                val askModel = model as ReportAskQuestionItemModel
                val viewBinding = boundObject.dataBinding as HealthReportAskQuestionItemBinding

                // Answer 0 shows the cancel icon and 1 the red select icon. Any other value,
                // including an unset one, shows the normal icon
                viewBinding.ivAnswer.setBackgroundResource(
                    when (askModel.item.answer) {
                        0 -> R.drawable.icon_cancel_report_filled
                        1 -> R.drawable.icon_red_ask_select
                        else -> R.drawable.icon_rb_nor_report
                    }
                )
            }
            else -> {
                val imageModel = model as HealthReportPdfImageItemModel
                val viewBinding = boundObject.dataBinding as HealthReportPdfImageItemBinding

                // The three sport pictures are set on every bind, so recycled rows never show the
                // stress pictures that ReportImageBinder uses with the same layout.
                viewBinding.ivPicFirst.setBackgroundResource(R.drawable.pic_report_sport_1)
                viewBinding.ivPicSecond.setBackgroundResource(R.drawable.pic_report_sport_2)
                viewBinding.ivPicThird.setBackgroundResource(R.drawable.pic_report_sport_3)
            }
        }
    }

    override fun onClick(v: View) {
        // Navigates to the "/web/webview" route with an empty title, a fixed page address and
        // EXTRA_TITLE_FORM_WEB set to true. The route uses the context of the clicked view.
        AppHelper.getInstance().buildPostcard("/web/webview").withString("EXTRA_TITLE", "")
            .withString(
                "EXTRA_URL", "https://zhgxyzz.boyuancb.com/#/browse_details?year=0&issue=0&issuecid=303191"
            )
            .withBoolean("EXTRA_TITLE_FORM_WEB", true).navigation(v.context)
    }
}
