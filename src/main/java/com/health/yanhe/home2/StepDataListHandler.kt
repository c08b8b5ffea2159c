/*
 * Callback object that passes a step data list unchanged to the view model's showStepData.
 */
package com.health.yanhe.home2

class StepDataListHandler(private val viewModel: HomeHealthDataViewModel): (MutableList<Any?>) -> Unit {
    override fun invoke(data: MutableList<Any?>) {
        viewModel.showStepData(data)
    }

}
