package com.health.yanhe.healthanalysis

import com.alibaba.android.arouter.facade.template.ISyringe

/** ARouter's injector of HealthAnalysisStartActivity: the "analysis_type" int extra, the field's value as the default. */
open class `HealthAnalysisStartActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as HealthAnalysisStartActivity
        substitute.analysisType = substitute.intent.getIntExtra("analysis_type", substitute.analysisType)
    }
}
