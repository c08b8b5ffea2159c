/*
 * Click action for a home list row: type 3 only shows a coming-soon toast, and any other type
 * opens the start screen with that type as analysis_type.
 */
package com.health.yanhe.healthanalysis

import app.epoxy.models.HealthAnalysisHomeModel
import com.alibaba.android.arouter.launcher.ARouter
import task.TaskRunner
import util2.ToastUtil

class HealthAnalysisHomeItemAction(
    private val model: HealthAnalysisHomeModel
) : () -> Unit {

    override fun invoke() {
        // 类型 3 尚未上线
        if (model.item.type == 3) {
            TaskRunner.run { ToastUtil.show("即将上线...") }
            return
        }
        ARouter.getInstance().build("/analysis/start")
            .withInt("analysis_type", model.item.type)
            .navigation()
    }
}
