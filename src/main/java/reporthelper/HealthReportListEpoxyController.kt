package reporthelper

import app.epoxy.models.ActionMarkerG
import com.itxca.spannablex.SpanDsl
import com.itxca.spannablex.spannable

/** The report list's title texts. */
object HealthReportListEpoxyController {
    /** The title line that [block] spans. */
    @JvmStatic
    fun buildTitle(owner: ActionMarkerG, block: (SpanDsl) -> Unit): CharSequence = spannable { block(this) }
}
