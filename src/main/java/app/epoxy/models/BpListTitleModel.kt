package app.epoxy.models

import com.health.yanhe.doctornew.R
import models.ReportBoundModel

/** The column heads of the report's reading list. */
class BpListTitleModel : ReportBoundModel(R.layout.report_bp_list_title) {
    fun withTitle() = apply { id("bp_list_title") }
}
