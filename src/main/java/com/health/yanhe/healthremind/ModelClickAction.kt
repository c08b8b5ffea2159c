/*
 * Handles a row click by checking only the clicked item across the whole list and pushing that
 * list to the view model.
 */
package com.health.yanhe.healthremind

import models.WeatherUnitItemModel

internal class ModelClickAction(
    private val model: WeatherUnitItemModel,
    private val activity: SelectWeatherUnitActivity,
) : () -> Unit {


    override fun invoke() {
        val list = model.list().map { m ->
            m.copy(checked = model.item.key == m.key)
        }
        activity.viewModel.updateList(list)
    }

}
