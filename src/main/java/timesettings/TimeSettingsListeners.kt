package timesettings

import app.epoxy.models.RemindSubtitleSwitchConfigModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelUnboundListener
import databinding.RemindSubtitleSwitchConfigItemBinding

/** Listeners the watch settings screens share. */
object TimeSettingsListeners {
    /** A setting row leaving the screen drops its switch's listener, so a recycled switch starts no task for it. */
    @JvmField
    val UNBOUND = OnModelUnboundListener<RemindSubtitleSwitchConfigModel, DataBindingEpoxyModel.DataBindingHolder> { _, holder ->
        (holder.dataBinding as RemindSubtitleSwitchConfigItemBinding).switchView.setOnCheckedChangeListener(null)
    }
}
