/*
 * Binds the delayed-reminder switch row of the add-alarm screen when Epoxy attaches its model to a
 * holder. It sets the label and icon from resources, shows the model alarm's isLaterSwitch value,
 * then attaches a new AddAlarmSwitchListener built around the activity.
 */
package alarm

import app.databinding.AddAlarmSwitchBinding
import app.epoxy.models.LayoutAddAlarmItemSwitchModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.alarm2.AddAlarmActivity2
import com.health.yanhe.doctornew.R

class AlarmSwitchBinder(val activity: AddAlarmActivity2) :
    OnModelBoundListener<LayoutAddAlarmItemSwitchModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: LayoutAddAlarmItemSwitchModel,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        val context = activity
        val addAlarmBinding = holder.dataBinding as AddAlarmSwitchBinding
        addAlarmBinding.q.text = context.getString(R.string.FA0479)
        addAlarmBinding.o.setBackgroundResource(R.drawable.icon_delayremind)
        addAlarmBinding.p.isChecked = model.alarm.isLaterSwitch
        // Set after isChecked, so assigning the bound value above does not reach this new
        // listener.
        addAlarmBinding.p.setOnCheckedChangeListener(AddAlarmSwitchListener(context))
    }
}
