package com.health.yanhe.healthanalysis.viewmodel

import app.AppContext
import com.airbnb.mvrx.MavericksState
import com.health.yanhe.doctornew.R

/**
 * The assessment shared by its start, question and report screens: its type (ArgumentsData), the
 * start's base data and the questions of each assessment (nz: stroke, bp: hypertension, xnxg:
 * cardiovascular, with its single-answer questions apart). A question is answered yes with row 0.
 */
data class AnalysisStartState(
    val type: Int = 0,
    val baseReport: BaseReport = BaseReport(),
    val nzPr: List<QuestionItem> = yesNo(1, R.string.report_ask_smoking, R.string.report_ask_diabetes, R.string.report_ask_fhocd,
        R.string.analysis_q_medicine, R.string.report_ask_salinity, R.string.report_ask_drinkers, R.string.analysis_q_exercise,
        R.string.analysis_q_overweight, R.string.analysis_q_history),
    val bpPr: List<QuestionItem> = yesNo(1, R.string.report_ask_smoking, R.string.report_ask_drinkers, R.string.report_ask_salinity,
        R.string.report_ask_fhocd, R.string.analysis_q_overweight, R.string.analysis_q_exercise),
    val xnxgPr: List<QuestionItem> = yesNo(11, R.string.report_ask_smoking, R.string.report_ask_diabetes, R.string.report_ask_fhocd,
        R.string.analysis_q_medicine),
    /** Picked values (analysisui.PickValueListener): 1 the resting heart rate, 2 the waistline, 3 the BMI. */
    val xnxgPrSingle: List<QuestionItem> = listOf(R.string.analysis_q_heart_rate, R.string.analysis_q_waist, R.string.analysis_q_bmi)
        .mapIndexed { i, title -> QuestionItem(i + 1, AppContext.context.getString(title), AppContext.context.getString(R.string.analysis_q_pick)) }
) : MavericksState {
    constructor(args: ArgumentsData) : this(type = args.type)

    /** The questions of this type's assessment, the picked ones last. */
    val questions: List<QuestionItem>
        get() = when (type) {
            0 -> bpPr
            1 -> xnxgPr + xnxgPrSingle
            else -> nzPr
        }
}

/** Yes / no questions with ids from [first] on. */
private fun yesNo(first: Int, vararg titles: Int) = titles.mapIndexed { i, title ->
    val context = AppContext.context
    QuestionItem(first + i, context.getString(title), context.getString(R.string.report_ask_yes), context.getString(R.string.report_ask_no))
}
