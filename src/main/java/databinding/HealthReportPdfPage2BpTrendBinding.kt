/*
 * Looks up the three average text views once when built and exposes them for callers to fill, with
 * no binding logic of its own.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/health_report_pdf_page2_bp_trend.xml: a report's daytime, night and morning averages. */
class HealthReportPdfPage2BpTrendBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    /**
     * A missing id fails construction with a NullPointerException.
     */
    val tvDayBp: TextView = root.findViewById(R.id.tv_day_bp)
    val tvNightBp: TextView = root.findViewById(R.id.tv_night_bp)
    val tvMorningBp: TextView = root.findViewById(R.id.tv_morning_bp)
}
