package remind

import android.view.View
import app.epoxy.models.RemindTitleConfigItemModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.health.yanhe.healthremind.HeartRemindSwitchListener
import com.health.yanhe.healthremind.Y007HealthRemindActivity
import databinding.RemindTitleConfigItemBinding

/** A tap on the look-away reminder's row: its switch turns over and the change goes to the watch. */
class LookClickHandler(private val activity: Y007HealthRemindActivity) :
    OnModelClickListener<RemindTitleConfigItemModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onClick(model: RemindTitleConfigItemModel, holder: DataBindingEpoxyModel.DataBindingHolder, clickedView: View, position: Int) {
        val switch = (holder.dataBinding as RemindTitleConfigItemBinding).switchButton
        switch.toggle()
        HeartRemindSwitchListener(activity, model).onCheckedChanged(switch, switch.isChecked)
    }
}
