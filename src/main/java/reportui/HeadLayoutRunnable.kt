package reportui

import app.epoxy.models.ReportHeadModel
import com.health.yanhe.report.HealthReportDetailActivity
import databinding.HealthReportHeadBinding

/**
 * Runs once the report head has been bound: lays its figures out again with the texts the bind
 * set (while the screen is still open).
 */
class HeadLayoutRunnable(
    private val model: ReportHeadModel,
    private val activity: HealthReportDetailActivity,
    private val binding: HealthReportHeadBinding
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        binding.llData.requestLayout()
    }
}
