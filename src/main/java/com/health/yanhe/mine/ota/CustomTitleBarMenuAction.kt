/*
 * Dismisses the popup it was given, then builds a confirmation dialog from string resources with
 * cancel and sure buttons and shows it; the popup and activity are fixed at construction.
 */
package com.health.yanhe.mine.ota

import com.health.yanhe.doctornew.R
import app.dialog.AlertDialogBuilder
import app.calendar.SettingsClickListener
import com.qmuiteam.qmui.widget.popup.QMUIBasePopup as BasePopup

/**
 * Menu action that closes the popup and asks for confirmation. Confirming goes to
 * ActivityClickListener with code 1, and cancelling goes to the shared gartaroOtaClick listener.
 */
internal class CustomTitleBarMenuAction(
    private val mNormalPopup: BasePopup<*>,
    private val activity: Y007GartaroOTAActivity
) :
    Function0<Unit> {
    override fun invoke() {
        // The popup is closed before the dialog is built so it does not stay open behind it.
        mNormalPopup.dismiss()
        val alertDialogBuilder = AlertDialogBuilder(activity)
        // create() runs before reset() and the setters, so the title, message and buttons are
        // applied afterwards.
        alertDialogBuilder.create()
        alertDialogBuilder.reset()
        alertDialogBuilder.setTitle(activity.resources.getString(R.string.FA0368))
        alertDialogBuilder.setMessage(activity.resources.getString(R.string.FA0367))
        alertDialogBuilder.setNegativeButton(
            activity.resources.getString(R.string.cancel),
            SettingsClickListener.gartaroOtaClick
        )
        alertDialogBuilder.setPositiveButton(
            activity.resources.getString(R.string.sure),
            ActivityClickListener(
                activity, 1
            )
        )
        alertDialogBuilder.setNonCancelable()
        alertDialogBuilder.show()
    }
}
