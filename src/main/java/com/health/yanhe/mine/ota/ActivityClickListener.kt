package com.health.yanhe.mine.ota

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.net.ApiClient
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.WatchIdRequest
import com.health.yanhe.room.database.AppDatabase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The Y007 page's confirm buttons; kind 1 is the unbind dialog's "sure": the server unbinds the watch
 * (UnbindResponseObserver), then [unbindSuccess] removes it here.
 */
class ActivityClickListener(private val activity: Y007GartaroOTAActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind != 1) return
        val sn = activity.deviceInfo!!.sn.orEmpty()
        YheDeviceStateHelper.pendingFlags[sn] = true
        activity.showLoadingDialog(activity.getString(R.string.FA0368))
        ApiClient.getApi().unbindWatch(WatchIdRequest(sn))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UnbindResponseObserver(activity))
    }
}

/** After the server unbound the watch: its row goes, it is no longer the current watch, and the page closes. */
suspend fun unbindSuccess(activity: Y007GartaroOTAActivity) {
    val sn = activity.deviceInfo!!.sn
    AppDatabase.devicesDao().unbind(sn)
    if (YheDeviceManager.currentDevice.value?.sn == sn) YheDeviceManager.currentDevice.postValue(null)
    YheDeviceStateHelper.pendingFlags.remove(sn.orEmpty())
    activity.dismissDialog()
    activity.finish()
}
