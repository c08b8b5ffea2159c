/*
 * Shares one instance of each of three reminder builders across callers. Each is built on first
 * access through Kotlin's default synchronized lazy, and every later read returns that same
 * object.
 */
package com.tormeria.sdk.ble.order

import reminder.OtherReminder
import reminder.ReminderBuilder
import reminder.SwitchReminder

object SettingsOrder {

    val settingOrder: ReminderBuilder
        get() {
            return settingOrderLazy.value
        }

    private val settingOrderLazy = lazy {
        ReminderBuilder()
    }

    val switchOrder: SwitchReminder
        get() {
            return switchOrderLazy.value
        }

    private val switchOrderLazy = lazy {
        SwitchReminder()
    }

    val otherOrder: OtherReminder
        get() {
            return otherOrderLazy.value
        }

    private val otherOrderLazy = lazy {
        OtherReminder()
    }
}
