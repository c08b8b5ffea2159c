/*
 * When invoked, shows a non-cancelable confirm dialog that names the device using the text in
 * snText. Only the positive button goes on to YheDeviceClickListener with the stored type, model
 * and scanned item. Cancel uses a shared listener instance.
 */
package com.health.yanhe.search

import app.sytatia.ProtocolClickListener
import com.health.yanhe.base2.device.YheDeviceType
import com.health.yanhe.doctornew.R
import app.dialog.AlertDialogBuilder
import kotlin.jvm.internal.Ref
import app.epoxy.models.SearchDeviceItemModel
import scan.BleScanDevice

class ConnectConfirmAction(
    private val activity: YheDeviceSytaTiaActivity,
    private val snText: Ref.ObjectRef<String>,
    private val deviceType: YheDeviceType,
    private val model: SearchDeviceItemModel,
    private val item: BleScanDevice
) : Function0<Unit> {
    override fun invoke() {
        // 确认后再开始连接
        AlertDialogBuilder(activity).create().reset().apply {
            // snText.element is read when the dialog is built, not when the action is created, so
            // later writes to the shared reference show up in the message.
            setMessage(
                activity.getString(R.string.connect_with) + "\n" + snText.element + activity.getString(
                    R.string.pair
                )
            )
            setNegativeButton(
                activity.getString(R.string.cancel),
                ProtocolClickListener.ONE_INSTANCE
            )
            setPositiveButton(
                activity.getString(R.string.sure),
                YheDeviceClickListener(
                    activity,
                    deviceType,
                    model,
                    item
                )
            )
            setNonCancelable()
        }.show()
    }
}
