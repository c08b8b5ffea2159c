/*
 * Supplies Kotlin builder blocks for three watch-settings row models. Each function creates a new
 * model, runs the caller's block on it to configure it, and then adds it to the collector in the
 * order the calls are made.
 */
package models

import app.epoxy.models.RemindSubtitleConfigItemBindingModel
import app.epoxy.models.RemindSubtitleSwitchConfigModel
import app.epoxy.models.WeatherTipItemBindingModel
import com.airbnb.epoxy.ModelCollector

// Epoxy's generated builders of the watch settings rows.

inline fun ModelCollector.remindSubtitleSwitchModel(block: RemindSubtitleSwitchConfigModel.() -> Unit) =
    add(RemindSubtitleSwitchConfigModel().apply(block))

inline fun ModelCollector.remindSubTitleConfigModel(block: RemindSubtitleConfigItemBindingModel.() -> Unit) =
    add(RemindSubtitleConfigItemBindingModel().apply(block))

inline fun ModelCollector.weatherTipItemBindingModel(block: WeatherTipItemBindingModel.() -> Unit) =
    add(WeatherTipItemBindingModel().apply(block))
