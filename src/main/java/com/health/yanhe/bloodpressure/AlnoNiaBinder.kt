/*
 * Wires Epoxy rows on bind for two blood pressure screens: a day chart card, or a tap on a year
 * load-more row. The constructor used fixes kind, 0 for BpDayFrag2 and 1 for BpYearFrag2.
 * onModelBound branches on kind and casts fragment, model and holder to the types that branch
 * expects. So each instance must be attached only to models and layouts of the matching type;
 * otherwise the casts throw ClassCastException when the row binds.
 */
package com.health.yanhe.bloodpressure

import androidx.fragment.app.Fragment
import click.setOnClick
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import databinding.HealthDataDetalCharItemBinding
import app.zennevik.BpDataState
import models.BpDayCardModel
import app.epoxy.models.BpLoadMoreModel

/**
 * fragment is kept as the common Fragment type and recovered by a cast inside each branch.
 */
class AlnoNiaBinder : OnModelBoundListener<EpoxyModel<*>, Any> {
    constructor(
        state: BpDataState,
        fragment: BpDayFrag2,
    ) {
        this.kind = 0
        this.state = state
        this.fragment = fragment
    }

    constructor(
        fragment: BpYearFrag2,
        state: BpDataState,
    ) {
        this.kind = 1
        this.fragment = fragment
        this.state = state
    }

    val kind: Int
    val state: BpDataState
    val fragment: Fragment

    override fun onModelBound(
        model: EpoxyModel<*>,
        holder: Any,
        inx: Int,
    ) {
        when (kind) {
            0 -> {
                val state = this.state
                val fragment = this.fragment as BpDayFrag2
                val cardModel = model as BpDayCardModel
                val binding = (holder as DataBindingEpoxyModel.DataBindingHolder)
                    .dataBinding as HealthDataDetalCharItemBinding
                binding.clVipLimit.setOnClick(action = BpDayVipLimitAction())
                val pressures = cardModel.list()
                // With no current point the selection falls back to index 0, the first point.
                val current = cardModel.current?.index ?: 0
                val lastSelectedTime = cardModel.timestamp
                val chart = binding.chart
                // The chart is reset only when the new list differs by equals from the chart's
                // list, or the card's timestamp changed. A rebind with the same data therefore
                // keeps whatever point the user last selected.
                if (pressures != chart.getPressures()
                    || lastSelectedTime != chart.getLastSelectedTime()
                ) {
                    chart.setSelectedValue(current)
                    chart.getPressures().clear()
                    chart.getPressures().addAll(pressures)
                    // The selected x is the origin plus index times pixels per second; for example
                    // origin 40, index 3 and 10 px gives 70.
                    chart.setSelectedX(
                        chart.getXOrigin() + current * chart.getPixelsPerSecond()
                    )
                    chart.postInvalidate()
                }
                // Stored on every bind, changed or not, so the next bind compares against this
                // card's timestamp.
                chart.setLastSelectedTime(lastSelectedTime)

                // Targets and a fresh listener holding this fragment are applied on every bind,
                // including when the data reset above was skipped.
                binding.chart.apply {
                    highTarget = state.highTarget
                    lowTarget = state.lowTarget
                    invalidate()
                    setOnPointSelectedListener(BpDayValueListener(fragment))
                }
            }

            else -> {
                // The year branch only casts state and the model, so a model of the wrong type
                // fails here before the click is attached.
                val fragment = this.fragment as BpYearFrag2
                val state = this.state
                val cardModel = model as BpLoadMoreModel
                (holder as DataBindingEpoxyModel.DataBindingHolder)
                    .dataBinding
                    .root
                    .setOnClick(action = BpYearClickAction(fragment, state))
            }
        }
    }
}
