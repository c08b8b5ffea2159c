package analysisui

import app.databinding.HealthAnalysisHomeReportHeadBinding
import app.epoxy.models.ReportHeadModel
import com.health.yanhe.healthanalysis.AnalysisReportFragment
import com.health.yanhe.share.ShareHelper

/** Once the report head is laid out, keeps its picture as the report's share image. */
class ShareReportRunnable(
    private val model: ReportHeadModel,
    private val fragment: AnalysisReportFragment,
    private val binding: HealthAnalysisHomeReportHeadBinding
) : Runnable {
    override fun run() {
        if (binding.headView.width > 0) fragment.shareBitmap = ShareHelper.captureView(binding.headView)
    }
}
