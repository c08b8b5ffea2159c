package epoxymodels

import app.epoxy.models.RemindSubtitleSwitchConfigModel
import com.airbnb.epoxy.ModelCollector

/** Adds a [RemindSubtitleSwitchConfigModel] built by [block], as Epoxy's generated builder would. */
inline fun ModelCollector.subtitleSwitchConfig(block: RemindSubtitleSwitchConfigModel.() -> Unit) =
    add(RemindSubtitleSwitchConfigModel().apply(block))
