package dial.config

import com.tormeria.sdk.ble.ext.EventType

/**
 * A single callback covers all event types, and data may be null.
 */
interface EventCallback {

    /**
     * @param type 事件类型
     * @param code 对应返回码
     * @param data 事件附带的数据
     */
    fun onEvent(type: EventType, code: Int, data: Any?)

}
