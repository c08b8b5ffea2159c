/*
 * Shows a card picker for choosing the alarm time, starting from the current time stored in
 * pickedTime. Confirming hands the chosen value to TimePickedAction, and cancelling runs the empty
 * CancelTimePickerAction.
 */
package com.health.yanhe.alarm2

import com.health.yanhe.doctornew.R
import com.loper7.date_time_picker.dialog.CardDatePickerDialog

internal class ShowTimePickerAction(private val host: AddAlarmActivity2) : (() -> Unit) {
    override fun invoke() {
        host.apply {
            // Reset on each opening so the dialog starts at now rather than at an earlier pick.
            pickedTime = System.currentTimeMillis()

            // picker columns to show
            val list: MutableList<Int> = ArrayList()
            list.add(3)
            list.add(4)

            val dialog = CardDatePickerDialog.m.a(this).apply {
                h = getString(R.string.select_time)
                b(list)
                m = 2
                c = false
                k = 0L
                o = 0
                j = 0L
                i = pickedTime
                q = null
                p = false
                n = 0
                e = true
                d = false
                r = TimePickedAction(host)
                g = getString(R.string.sure)
                s_3 = CancelTimePickerAction
                f = getString(R.string.cancel)
            }

            dialog.a().show()
        }
    }
}
