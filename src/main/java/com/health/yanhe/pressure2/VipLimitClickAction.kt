/*
 * Shows the VIP limit dialog when a locked item is clicked; INSTANCE is the shared instance with
 * no state.
 */
package com.health.yanhe.pressure2

import com.health.yanhe.bpvip.VipDataHelper

internal class VipLimitClickAction : Function0<Unit> {
	override fun invoke() {
		VipDataHelper.showVipLimitDialog()
	}

	companion object {

		val INSTANCE = VipLimitClickAction()

	}
}
