/*
 * Supplies a routed screen whose list comes from YheBindDeviceTipEpoxyBuilder through
 * createController, and each invalidate call asks the recycler view to rebuild its models.
 */
package com.health.yanhe.search

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController

@Route(path = "/search/y007pair_tip")
class YheBindDeviceTipActivity : RVBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs the first model build only after super.onCreate has finished the base setup the
        // view binding relies on.
        invalidate()
    }

    override fun createController(): BaseEpoxyController = buildController(YheBindDeviceTipEpoxyBuilder)

    override fun getLayoutId(): Int = com.health.yanhe.doctornew.R.string.FA0360

    override fun invalidate() {
        getViewBinding().recyclerView.requestModelBuild()
    }
}
