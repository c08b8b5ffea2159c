/*
 * On any click, it hands true back to the suspended caller if its PhaseListener is still active.
 * It then sends the VipDialogTask's activity to "/vip/buy" with hasGold and hasNormal as boolean
 * extras. The navigation happens even when the caller was already resumed or cancelled.
 */
package app.dialog.task

import android.view.View
import utils.AppHelper
import com.health.yanhe.dialogmanager.VipDialogTask
import core.PhaseListener
import event.YheBindEvent
import kotlin.coroutines.resume

class VipBuyOnClickListener(
    private val continuation: PhaseListener<Boolean>,
    private val vipStatus: YheBindEvent,
    private val task: VipDialogTask
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (continuation.isActive) {
            continuation.resume(true)
        }
        AppHelper.getInstance().buildPostcard("/vip/buy")
            .withBoolean("vip_has_gold", vipStatus.hasGold)
            .withBoolean("vip_has_normal", vipStatus.hasNormal)
            .navigation(task.activity)
    }
}
