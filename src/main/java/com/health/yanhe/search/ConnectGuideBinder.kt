/*
 * Wires the add button in a bottom-sheet layout so a throttled tap dismisses the sheet, then calls
 * the activity's checkProtocolThenStart.
 */
package com.health.yanhe.search

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import extensions.throttleClick

class ConnectGuideBinder(
    private val activity: YheDeviceSytaTiaActivity,
) : Function2<View, BottomSheetDialog, Unit> {

    override fun invoke(view: View, dialog: BottomSheetDialog) {
        // Throttling keeps rapid taps from starting the flow twice.
        view.findViewById<QMUIRoundButton>(R.id.btn_add).throttleClick {
            dialog.dismiss()
            activity.checkProtocolThenStart()
        }
    }
}
