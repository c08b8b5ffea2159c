package com.health.yanhe.mine.ota

import androidx.appcompat.app.u
import com.health.yanhe.doctornew.R
import app.dialog.AlertDialogBuilder
import popup.BasePopup

/**
 * Title-bar action that closes the popup, then asks for confirmation before clearing the device
 * binding.
 */
class CustomTitleBarAction(
    private val normalPopup: BasePopup<*>,
    private val host: Y006GartaroOTAActivity,
) : () -> Unit {
    override fun invoke() {
        normalPopup.dismiss()

        with(host) {
            with(AlertDialogBuilder(this)) {
                builder()
                setupLayout()
                setTitle(resources.getString(R.string.FA0368))
                setMessage(resources.getString(R.string.FA0367))

                // Cancel only closes the dialog and leaves the binding in place.
                setNegativeButton(resources.getString(R.string.cancel), { })

                setPositiveButton(resources.getString(R.string.sure), {
                    // Confirming runs clearBindData, which also finishes the activity.
                    u().b { clearBindData() }
                })

                setupButtons()
                show()
            }
        }
    }
}
