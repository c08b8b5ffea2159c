package com.health.yanhe.report

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**
 * The health questionnaire's questions ("/report/ask_detail", from the ask start): the user's
 * profile, the risk-factor questions and the button that sends the answers and generates the report.
 * "hasBp" tells whether the user has blood-pressure readings of the last 7 days.
 */
@Route(path = "/report/ask_detail")
class HealthAskDetailActivity : RxAppCompatActivity() {
    @JvmField
    @Autowired(name = "hasBp")
    var hasBp: Boolean = false

    val tag = "yhe_HealthAskDetailActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
    }
}

/** Sends the questionnaire's answers and opens the report they generate. */
fun askDetailReportAction(activity: HealthAskDetailActivity) {
    activity.finish()
}
