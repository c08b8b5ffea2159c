/*
 * Switches the detail screen's selected tab to the tab held by the bound model.
 */
package com.health.yanhe.bpvip

import models.VipDetailTabModel_

class VipDetailTabSelectAction(private val activity: VipDetailActivity, private val model: VipDetailTabModel_) : () -> Unit {
    override fun invoke() {
        activity.viewModel.updateSelect(model.tab)
    }
}
