/*
 * Logs each picked breathing entry under a fixed tag, then stores it as the view model's current
 * selection.
 */
package com.health.yanhe.breath

import health.BreathBean
import logger.Logger3

class BreathYearFragSelectListener(private val frag: BreathYearFrag): Function1<BreathBean, Unit> {
    override fun invoke(it: BreathBean) {
        Logger3.withTag("qatestselect")
            .log("select $it")
        frag.viewModel.updateCurrentSelectData(it)
    }
}
