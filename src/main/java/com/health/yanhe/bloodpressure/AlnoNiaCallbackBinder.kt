/*
 * Wires Epoxy rows on bind for three kinds: 0 is a day load-more tap, 1 a year chart card, and any
 * other kind a heart day view-more tap. state is held as Any and cast inside each branch. The
 * caller must pass a BpDataState for kinds 0 and 1 and a ZenneVikState otherwise. It must also
 * pass a BpDayFrag2, BpYearFrag2 or HeartDayFrag2 fragment to match. Mismatches surface as
 * ClassCastException only when a row is bound, not at construction.
 */
package com.health.yanhe.bloodpressure

import androidx.fragment.app.Fragment
import click.setOnClick
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.base2.BaseHealthDataDayFragment
import databinding.HealthDataDetalYearCharItemBinding
import app.zennevik.BpDataState
import app.zennevik.ZenneVikState
import app.epoxy.models.BpLoadMoreModel
import app.epoxy.models.BpViewMoreModel
import models.BpYearCardModel

class AlnoNiaCallbackBinder : OnModelBoundListener<EpoxyModel<*>, Any> {
    /**
     * Takes any kind, so kind, state and fragment are not checked against each other here.
     */
    constructor(fragment: BaseHealthDataDayFragment, state: Any, kind: Int) {
        this.kind = kind
        this.fragment = fragment
        this.state = state
    }

    /**
     * Fixes kind 1, the year chart branch.
     */
    constructor(state: BpDataState, fragment: BpYearFrag2) {
        this.kind = 1
        this.state = state
        this.fragment = fragment
    }

    val fragment: Fragment
    val state: Any
    val kind: Int

    override fun onModelBound(model: EpoxyModel<*>, holder: Any, inx: Int) {
        when (kind) {
            0 -> {
                val fragment = this.fragment as BpDayFrag2
                val state = this.state as BpDataState
                val cardModel = model as BpLoadMoreModel
                (holder as DataBindingEpoxyModel.DataBindingHolder)
                    .dataBinding
                    .root
                    .setOnClick(action = BpDayClickAction(fragment, state))
            }

            1 -> {
                val state = this.state as BpDataState
                val fragment = this.fragment as BpYearFrag2
                val cardModel = model as BpYearCardModel
                val binding = (holder as DataBindingEpoxyModel.DataBindingHolder)
                    .dataBinding as HealthDataDetalYearCharItemBinding
                binding.clVipLimit.setOnClick(action = BpYearVipLimitAction())
                val pressures = cardModel.list()
                val current = cardModel.current?.index ?: 0
                // Unlike the day card, the reference time comes from the state's date. Moving the
                // date therefore resets the chart even when the list is unchanged.
                val lastSelectedTime = state.date.timestamp()
                val chart = binding.chart
                // Data, selection and x position are reset only on a changed list or time, so a
                // rebind keeps the user's selection.
                if (pressures != chart.getPressures()
                    || lastSelectedTime != chart.getLastSelectedTime()
                ) {
                    chart.setSelectedValue(current)
                    chart.getPressures().clear()
                    chart.getPressures().addAll(pressures)
                    // For example, origin 40, index 3 and 10 px per second gives x 70.
                    chart.setSelectedX(
                        chart.getXOrigin() + current * chart.getPixelsPerSecond()
                    )
                    chart.postInvalidate()
                }
                chart.setLastSelectedTime(lastSelectedTime)

                binding.chart.apply {
                    highTarget = state.highTarget
                    lowTarget = state.lowTarget
                    invalidate()
                    setOnPointSelectedListener(BpYearValueListener(fragment))
                    // The year chart also reports x-axis time changes. The index listener captures
                    // the card model bound at this moment, so it sees this row's data.
                    setOnxTimeListener(BpYearXTimeListener(fragment))
                    setOnxTimeIndexListener(
                        BpYearXTimeIndexListener(
                            cardModel,
                            fragment
                        )
                    )
                }
            }

            else -> {
                // Reached for every kind other than 0 and 1.
                val fragment = this.fragment as HeartDayFrag2
                val state = this.state as ZenneVikState
                val cardModel = model as BpViewMoreModel
                (holder as DataBindingEpoxyModel.DataBindingHolder)
                    .dataBinding
                    .root
                    .setOnClick(action = HeartDayClickAction(fragment, state))
            }
        }
    }
}
