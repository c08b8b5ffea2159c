/*
 * Registers a handler for big_raw responses that only logs their arrival. It ignores the mac and
 * payload and issues no event or DispatchTask.
 */
package ble.callback

import app.zalranix.BandDataTypes
import logging.Logger3
import ble.handler.BleDataHandler
import com.google.auto.service.AutoService
import com.qmuiteam.qmui.arch.effect.a_2
import com.dornemex.yanheble.ble.y006ble.pairName

@AutoService(BleDataHandler::class)
class RawDataResponse : a_2(), BleDataHandler {
    override val name = BandDataTypes.big_raw
    override fun handleData(mac: String, byte: ByteArray) {
        Logger3.tag("yhe_yanhebledata_unpack").i("${BandDataTypes.big_raw.pairName()} respond data ")

    }
}
