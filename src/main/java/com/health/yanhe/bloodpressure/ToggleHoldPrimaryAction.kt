/*
 * Sets the expanded flag to the inverse of isExpanded in the state captured when this action was
 * built.
 */
package com.health.yanhe.bloodpressure

import app.zennevik.BpDataState

internal class ToggleHoldPrimaryAction(
    private val frag: BpYearFrag2,
    private val state: BpDataState
) : () -> Unit {
    override fun invoke() {
        frag.viewModel.setExpanded(!state.isExpanded)
    }
}
