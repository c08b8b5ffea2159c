package com.health.yanhe.report

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import databinding.ActivityHealthReportAskBinding

/**
 * The health questionnaire's questions ("/report/ask_detail", from the ask start). "hasBp" tells
 * whether the user has blood-pressure readings of the last 7 days. Only the screen's bar is here:
 * the question rows' types (QuestionItem and its state) are not in the tree.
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
        val binding = ActivityHealthReportAskBinding.inflate(layoutInflater)
        binding.topBar.addLeftImageButton(R.drawable.icon_arrow_left_white, R.id.qmui_topbar_item_left_back)
            .setOnClickListener { finish() }
        binding.topBar.setTitle(R.string.FA0764)
        setContentView(binding.root)
    }
}

/** The questionnaire's submit button (ReportBindingHandler kind 0): leaves the questions. */
fun askDetailReportAction(activity: HealthAskDetailActivity) {
    activity.finish()
}
