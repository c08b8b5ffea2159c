/*
 * Same connected/disconnected split as the other switch listeners, for ItemData: a connected
 * device gets the new switch state through get2Item once the lifecycle is started, and a
 * disconnected one sees the switch reset and an unconnected toast.
 */
package com.health.yanhe.healthremind

import android.widget.CompoundButton
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.YheDeviceInfo
import databinding.RemindTitleConfigItemBinding
import remind.ItemData
import events.EventBus
import kotlin.jvm.internal.Ref
import app.epoxy.models.RemindTitleConfigItemModel
import app.callbacks2.ToastRunnable

class Item2CheckedListener(
    val deviceInfo: YheDeviceInfo,
    val scope: LifecycleCoroutineScope,
    val binding: RemindTitleConfigItemBinding,
    val listener: Ref.ObjectRef<CompoundButton.OnCheckedChangeListener>,
    val activity: Y007HealthRemindActivity,
    val switchModel: RemindTitleConfigItemModel?,
    val action: (ItemData) -> Unit
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (deviceInfo.connected){
            scope.launchWhenStarted {
                get2Item(activity, binding, isChecked, listener, switchModel, action)
            }
        }else{
            // Without this detach, the reset would fire onCheckedChanged again with the opposite
            // value, which, still disconnected, would flip the switch back and so on.
            binding.switchButton.setOnCheckedChangeListener(null)
            binding.switchButton.isChecked = !isChecked
            binding.switchButton.setOnCheckedChangeListener(listener.element)
            EventBus.post(
                ToastRunnable(R.string.home_ref_unconnent, Toast.LENGTH_LONG)
            )
        }
    }
}
