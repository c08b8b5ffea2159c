package com.health.yanhe.step

import app.util.Router
import logging.Logger3

/**
 * The step details page of a followed member, which this build does not hold: the family step day
 * page's goal tap comes here and opens nothing.
 */
class FamilyStepDetailsAty {
    companion object {
        fun openAty(start: Router.PageStart) =
            Logger3.tag("FamilyStepDetailsAty").warn("no step details page for ${start.intent.extras}")
    }
}
