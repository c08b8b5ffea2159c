package com.health.yanhe.search

import app.epoxy.models.SearchDeviceItemModel
import com.health.yanhe.base2.device.YheDeviceType
import com.polidea.rxandroidble2.RxBleDevice
import kotlin.jvm.internal.Ref
import scan.BleScanDevice

/** A tapped search row: asks to connect to the device by its serial (ConnectConfirmAction), then connects it by type. */
fun YheDeviceSytaTiaActivity.epoxyClickAction(
    sn: String,
    deviceType: YheDeviceType,
    model: SearchDeviceItemModel,
    item: BleScanDevice
) = ConnectConfirmAction(this, Ref.ObjectRef<String>().apply { element = sn }, deviceType, model, item).invoke()

/** The device's address, as the search rows key it. */
internal fun RxBleDevice.address(): String = macAddress

/** Maker-data text as the rows read a serial: without surrounding blanks. */
internal fun String.n2(): String = trim()
