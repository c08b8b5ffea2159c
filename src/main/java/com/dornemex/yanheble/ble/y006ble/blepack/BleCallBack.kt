package com.dornemex.yanheble.ble.y006ble.blepack

/**
 * One request to the Y006 band and its answer (ble.BleHelper.send): buildRequest gives the payload;
 * onRespond gets the answer's payload, onRespondFail what reading it threw, onError why the request
 * could not go out. The history tasks name the same steps request, respondSuccess (then
 * respondComplete), respondFail and requestFail; each pair is one step under two names.
 */
abstract class BleCallBack(val type: Pair<Short, String>) {
    open fun buildRequest(): ByteArray = request()
    open fun onRespond(respond: ByteArray) {
        respondSuccess(respond)
        respondComplete()
    }
    open fun onRespondFail(e: Throwable) = respondFail(e)
    open fun onError(e: Throwable) = requestFail(e)

    open fun request(): ByteArray = ByteArray(0)
    open fun respondSuccess(response: ByteArray) {}
    open fun respondComplete() {}
    open fun respondFail(throwable: Throwable) {}
    open fun requestFail(e: Throwable) {}
}
