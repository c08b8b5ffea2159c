/*
 * Title-bar popup action that closes the popup and asks for confirmation in a non-cancelable
 * dialog. Confirming launches clearBindData on the activity's lifecycle scope, and cancelling does
 * nothing.
 */
package com.health.yanhe.mine.ota

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.health.yanhe.doctornew.R
import app.dialog.AlertDialogBuilder
import com.qmuiteam.qmui.widget.popup.QMUIBasePopup as BasePopup

class CustomTitleBarAction(
    private val normalPopup: BasePopup<*>,
    private val host: Y006GartaroOTAActivity,
) : () -> Unit {
    override fun invoke() {
        normalPopup.dismiss()

        with(host) {
            with(AlertDialogBuilder(this)) {
                create()
                reset()
                setTitle(resources.getString(R.string.FA0368))
                setMessage(resources.getString(R.string.FA0367))

                // The handler is empty, so cancelling leaves the binding untouched.
                setNegativeButton(resources.getString(R.string.cancel), { })

                setPositiveButton(resources.getString(R.string.sure), {
                    lifecycleScope.launch { clearBindData() }
                })

                // The dialog can be left only through one of its two buttons.
                setNonCancelable()
                show()
            }
        }
    }
}
