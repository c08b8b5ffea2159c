/*
 * Shows the health analysis home list. An Epoxy controller renders a header and then one model for
 * each entry in the view model's state list, and every state change calls invalidate to rebuild
 * it. The bottom button opens the report list route.
 */
package com.health.yanhe.healthanalysis

import android.os.Bundle
import app.epoxy.models.HealthAnalysisHomeHeaderModel
import app.epoxy.models.HealthAnalysisHomeModel
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.healthanalysis.viewmodel.AnalysisViewModel
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import logging.Logger3 as Logger

@Route(path = "/analysis/home")
class HealthAnalysisHomeActivity : RVBaseActivity() {

    private val viewModel: AnalysisViewModel by viewModel()

    override fun getLayoutId(): Int {
        return R.string.health_analysis_title
    }

    override fun onBottomButtonClick() {
        Logger.log("testclick bottomBtnAction")
        ARouter.getInstance().build("/analysis/report_list").navigation()
    }

    override fun createController(): BaseEpoxyController {
        return buildController(viewModel) { state ->
            add(HealthAnalysisHomeHeaderModel().apply { withDefaultId() })
            state.list.forEach { typeItem ->
                add(
                    HealthAnalysisHomeModel().apply {
                        // The entry type is also the model id, so each type should appear only
                        // once in the list for Epoxy to tell the rows apart.
                        id(typeItem.type)
                        item(typeItem)
                        withBindListener()
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing here rebuilds the models whenever AnalysisViewModel emits new state.
        viewModel.onEach { invalidate() }
    }


}
