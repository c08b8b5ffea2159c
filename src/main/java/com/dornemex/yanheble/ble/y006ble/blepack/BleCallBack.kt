package com.dornemex.yanheble.ble.y006ble.blepack

/**
 * One request to the Y006 band and its answer (ble.BleHelper.send): buildRequest gives the payload;
 * onRespond gets the answer's payload, onRespondFail what reading it threw, onError why the request
 * could not go out.
 */
abstract class BleCallBack(val type: Pair<Short, String>) {
    abstract fun buildRequest(): ByteArray
    abstract fun onRespond(respond: ByteArray)
    abstract fun onRespondFail(e: Throwable)
    abstract fun onError(e: Throwable)
}
