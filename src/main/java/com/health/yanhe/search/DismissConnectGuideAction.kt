/*
 * When invoked, dismisses the bottom sheet and then calls checkProtocolThenStart on the activity,
 * in that order.
 */
package com.health.yanhe.search

import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissConnectGuideAction(
    private val dialog: BottomSheetDialog,
    private val activity: YheDeviceSytaTiaActivity,
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        activity.checkProtocolThenStart()
    }
}
