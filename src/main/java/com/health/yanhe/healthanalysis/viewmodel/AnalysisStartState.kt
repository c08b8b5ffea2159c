package com.health.yanhe.healthanalysis.viewmodel

import com.airbnb.mvrx.MavericksState

/**
 * The assessment shared by its start, question and report screens: its type (ArgumentsData), the
 * start's base data and the questions of each assessment (nz: stroke, bp: hypertension, xnxg:
 * cardiovascular, with its single-answer questions apart).
 */
data class AnalysisStartState(
    val type: Int = 0,
    val baseReport: BaseReport = BaseReport(),
    val nzPr: List<QuestionItem> = emptyList(),
    val bpPr: List<QuestionItem> = emptyList(),
    val xnxgPr: List<QuestionItem> = emptyList(),
    val xnxgPrSingle: List<QuestionItem> = emptyList()
) : MavericksState {
    constructor(args: ArgumentsData) : this(type = args.type)
}
