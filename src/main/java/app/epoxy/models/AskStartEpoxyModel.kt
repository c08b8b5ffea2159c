package app.epoxy.models

import com.health.yanhe.doctornew.R
import models.ReportBoundModel

/** The questionnaire's start row; its bound listener fills the texts and the start button. */
class AskStartEpoxyModel : ReportBoundModel(R.layout.report_ask_start), ModelLabelH {
    fun resetState() = apply { id("ask_start") }
}
