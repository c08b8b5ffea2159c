package sportsettings

import android.widget.CompoundButton
import app.epoxy.models.SwitchItemModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.sport2.KeySwitchListener
import com.health.yanhe.sport2.StartSwitchListener
import com.health.yanhe.sport2.AutoSwitchListener
import com.health.yanhe.sport2.EndSwitchListener
import com.health.yanhe.sport2.Y007SportSettingsActivity
import databinding.SettingItemBinding
import kotlin.jvm.internal.Ref

/**
 * Hooks an exercise setting row's switch to its listener once the row is bound: kind 0 the start
 * reminder, 1 the button pause, 2 the auto pause, 3 the end reminder.
 */
open class SportSwitchListener(private val activity: Y007SportSettingsActivity, private val kind: Int) :
    OnModelBoundListener<SwitchItemModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: SwitchItemModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        val binding = holder.dataBinding as SettingItemBinding
        // The listener holds itself, so that a reverted switch can be set back without firing it.
        val listener = Ref.ObjectRef<CompoundButton.OnCheckedChangeListener?>()
        listener.element = when (kind) {
            0 -> StartSwitchListener(activity, binding, listener)
            1 -> KeySwitchListener(activity, binding, listener)
            2 -> AutoSwitchListener(activity, binding, listener)
            else -> EndSwitchListener(activity, binding, listener)
        }
        binding.switchButton.setOnCheckedChangeListener(listener.element)
    }
}

/** The auto pause row's switch. */
class PauseListener(activity: Y007SportSettingsActivity) : SportSwitchListener(activity, 2)

/** The end reminder row's switch. */
class EndListener(activity: Y007SportSettingsActivity) : SportSwitchListener(activity, 3)

/** The exercise settings rows' icons. */
object SportIcons {
    @JvmField
    val startIcon = R.drawable.icon_sportreminder

    @JvmField
    val pauseIcon = R.drawable.icon_sport_time

    @JvmField
    val endIcon = R.drawable.icon_home_motion
}
