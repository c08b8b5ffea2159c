/*
 * Holds a device and drives setting a watch dial on it. showSetDialog asks for confirmation; on
 * confirm, inside BleCommand.async, it passes a DialSyncAdder built with a DialTaskListener to
 * addCommunicate. That listener later calls dismissDialogs, which onCleared also calls to close
 * and forget every tracked dialog. The nested factory builds the model for one given device.
 */
package dial.sync

import android.app.Activity
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import tipdialog.DialogHost as DialHost
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.WatchDailInfo
import com.health.yanhe.room.database.YheDeviceInfo
import app.dialog.AlertDialogBuilder
import com.health.yanhe.App as AppHolder

class DialViewModel(val device: YheDeviceInfo) : ViewModel() {
    /**
     * This class never adds to the list, so only dialogs added by callers are closed by
     * dismissDialogs.
     */
    var dialogs = ArrayList<DialHost>()
    fun dismissDialogs() {
        dialogs.forEach {
            // Only dialogs that are showing get dismissed, but the list is then emptied of all
            // entries.
            if (it.isShowing)
                it.dismiss()
        }
        dialogs.clear()
    }

    fun showSetDialog(activity: Activity, dialInfo: WatchDailInfo) {
        val builder = AlertDialogBuilder(activity)
        builder.create()
        builder.reset()
        builder.setTitle(AppHolder.context.resources.getString(R.string.notifyTitle))
        builder.setMessage(AppHolder.context.resources.getString(R.string.set_dial_tip))
        builder.setNegativeButton(
            AppHolder.context.resources.getString(R.string.cancel),
            View.OnClickListener {
                builder.dismiss()
            })
        builder.setPositiveButton(
            AppHolder.context.resources.getString(R.string.sure),
            View.OnClickListener {
                BleCommand.Companion.async {
                    val adder = DialSyncAdder(dialInfo, device, DialTaskListener(this@DialViewModel))
                    adder.setStayOnCommunicate(true)
                    addCommunicate(adder)
                }
                // The confirmation closes right after the sync is scheduled, without waiting for
                // its result.
                builder.dismiss()
            })
        builder.setNonCancelable()
        builder.show()
    }

    override fun onCleared() {
        super.onCleared()
        dismissDialogs()
        dialogs.clear()
    }


    class DialViewModelFactory(val device: YheDeviceInfo) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not consulted, and the cast to T is unchecked.
            return DialViewModel(device) as T
        }

        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // Extras are ignored; creation delegates to the single-argument overload.
            return create(modelClass)
        }
    }
}
