/*
 * Three-valued enum of y001, y006 and None, with no fields or methods.
 */
package com.dornemex.yanheble.ble.compat

enum class DeviceType {
    y001,
    y006,
    None
}
