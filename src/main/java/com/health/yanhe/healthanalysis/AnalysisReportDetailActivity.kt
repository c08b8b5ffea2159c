package com.health.yanhe.healthanalysis

import android.os.Bundle
import app.databinding.BaseActivityBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.doctornew.R
import com.health.yanhe.healthanalysis.viewmodel.TotalReport
import com.health.yanhe.newbase.BaseActivity

/**
 * A listed assessment report (a row of "My assessment reports"): the assessment's own result page,
 * [AnalysisReportFragment], for the report the row hands in as "analysis_report_detail".
 */
@Route(path = "/analysis/report_detail")
class AnalysisReportDetailActivity :
    BaseActivity<BaseActivityBinding>(BaseActivityBinding::inflate, false) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            val report = intent.getParcelableExtra<TotalReport>("analysis_report_detail")!!
            supportFragmentManager.beginTransaction()
                .add(R.id.ll_container, AnalysisReportFragment.newInstance(report))
                .commit()
        }
    }

    override fun invalidate() = Unit
}
