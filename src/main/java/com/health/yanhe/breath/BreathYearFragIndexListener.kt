/*
 * Turns an index picked in the time selector into that entry's time and hands it to the view
 * model.
 */
package com.health.yanhe.breath

import app.epoxy.models.CommonTimeSelect2BindingModel

class BreathYearFragIndexListener(
    private val model: CommonTimeSelect2BindingModel,
    private val frag: BreathYearFrag
) : Function1<Int, Unit> {

    override fun invoke(it: Int) {
        // The index must fall within the list.
        if (model.list().isNotEmpty()) {
            frag.viewModel.updateXtime(
                model.list()[it].time
            )
        }
    }
}
