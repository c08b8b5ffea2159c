/*
 * Feeds the activity's current view-model state to ReportModelsBuilder each time the Epoxy
 * controller asks for models.
 */
package com.health.yanhe.report

import com.airbnb.mvrx.withState

import com.airbnb.epoxy.EpoxyController

internal class EpoxyControllerLambda(
    private val activity: HealthReportDetailActivity) :
    Function1<EpoxyController, Unit> {
    override fun invoke(controller: EpoxyController) {
        withState(activity.viewModel, ReportModelsBuilder(controller, activity))
    }
}
