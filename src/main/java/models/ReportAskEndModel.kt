package models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.report.AskStartRouteAction
import android.widget.Button
import com.health.yanhe.doctornew.R

/** The end of a report's risk section when the user has no health questionnaire: a button that starts it. */
class ReportAskEndModel : ReportBoundModel(R.layout.health_report_ask_end) {
    fun withEnd() = apply { id("ask_end") }

    /** The button opens the questionnaire's start, /report/ask_start. */
    fun setEndListener() = setListener(OnModelBoundListener<EpoxyModel<*>, DataBindingEpoxyModel.DataBindingHolder> { _, holder, _ ->
        holder.dataBinding.root.findViewById<Button>(R.id.btn_ask).setOnClickListener { AskStartRouteAction() }
    })
}

/** A report row's "go to the questionnaire" button; [com.health.yanhe.report.ReportImageBinder] binds it. */
class HealthReportAskGoAskBtnModel : ReportBoundModel(R.layout.health_report_ask_go_ask_btn)

/** The questionnaire's submit row; [com.health.yanhe.report.ReportBindingHandler] kind 0 binds it. */
class ReportQuestionCommitModel : ReportBoundModel(R.layout.report_question_commit)
