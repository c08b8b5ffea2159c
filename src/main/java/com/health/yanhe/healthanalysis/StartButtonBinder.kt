/*
 * Attaches the start action to the start button of the analysis home row each time Epoxy binds it.
 * The handler receives the fragment, the bound model and the AnalysisStartState held since
 * construction.
 */
package com.health.yanhe.healthanalysis

import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.healthanalysis.viewmodel.AnalysisStartState
import databinding.HealthAnalysisHomeStartBinding
import app.epoxy.models.HealthAnalysisHomeStartBindingModel
import click.ViewClickHelper

class StartButtonBinder(private val fragment: AnalysisStartFragment, private val state: AnalysisStartState) :
    OnModelBoundListener<EpoxyModel<DataBindingHolder>, DataBindingHolder> {
    override fun onModelBound(model: EpoxyModel<DataBindingHolder>, viewBinder: DataBindingHolder, position: Int) {
        val startBindingModel = model as HealthAnalysisHomeStartBindingModel
        val itemBinding = viewBinder.dataBinding
        val startItemBinding = itemBinding as HealthAnalysisHomeStartBinding
        // The handler gets the same state reference on every bind; only a new binder can supply a
        // different one.
        ViewClickHelper.click(startItemBinding.btnStart, true, AnalysisStartButtonClick(fragment, startBindingModel, state), 1)
    }
}
