package com.health.yanhe.report

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/** The "go to the questionnaire" button of a report: opens the questionnaire's start. */
internal val goNextClickAction: (View) -> Unit = {
    ARouter.getInstance().build("/report/ask_start").navigation(it.context)
}
