/*
 * Shows a static description page with a title and a text. The page is built by an Epoxy
 * controller, and the activity rebuilds that controller each time the detail view model emits a
 * state.
 */
package com.health.yanhe.heat2

import android.os.Bundle
import app.epoxy.models.pressureDspTop
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController

@Route(path = "/heat/dsp")
class KcalDspActivity : RVBaseActivity() {

    override fun getLayoutId(): Int = R.string.FA0945

    private val viewModel: KcalDataDetailViewModel by viewModel()

    override fun createController(): BaseEpoxyController {
        return buildController(viewModel) {
            pressureDspTop {
                id()
                title(getString(R.string.FA0942))
                dsp(getString(R.string.FA0946))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every state emission calls invalidate, which rebuilds the controller's models; the page
        // content here depends only on the two strings.
        viewModel.onEach {
            invalidate()
        }
    }
}
