/*
 * Hands a tapped PressureBean to the fragment's view model as the selected data.
 */
package com.health.yanhe.pressure2

import health.PressureBean

class PressureBeanSelectAction
	(private val frag: PressureMonthFrag) : Function1<PressureBean, Unit> {
		override fun invoke(p1: PressureBean) {
			frag.viewModel.selectData(p1)
		}

}
