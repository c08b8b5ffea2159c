package com.health.yanhe.bloodpressure

import app.zennevik.BpDataState
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import kotlin.jvm.internal.Ref

/**
 * Holds a Ref, so the standard value is read when invoked, not when this is built.
 */
internal class ApplyPressureValue(
    private val frag: BpYearFrag2,
    private val value: Ref.ObjectRef<Int>
) : (BpDataState) -> Unit {
    override fun invoke(state: BpDataState) {
        // Builds a new list of copies with the standard (bpType) replaced; the entries in state are not
        // modified.
        frag.viewModel.setChartData(ArrayList<VBloodPressure>().apply {
            state.chartData.forEach {
                add(it.copy(bpType = value.element))
            }
        })
    }
}
