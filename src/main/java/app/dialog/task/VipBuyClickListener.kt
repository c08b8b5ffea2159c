/*
 * Click handler for a VIP dialog. It resumes the waiting caller with true, but only while that
 * caller is still active, so a second click does not resume it again. It then opens the "/vip/buy"
 * route on the task's activity, passing the gold and normal VIP flags.
 */
package app.dialog.task

import android.view.View
import utils.AppHelper
import com.health.yanhe.dialogmanager.VipDialogTask
import core.PhaseListener
import event.YheBindEvent
import kotlin.coroutines.resume

class VipBuyClickListener(
    private val continuation: PhaseListener<Boolean>,
    private val vipStatus: YheBindEvent,
    private val task: VipDialogTask
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (continuation.isActive) {
            continuation.resume(true)
        }
        AppHelper.getInstance()
            .buildPostcard("/vip/buy")
            .withBoolean("vip_has_gold", vipStatus.hasGold)
            .withBoolean("vip_has_normal", vipStatus.hasNormal)
            .navigation(task.activity)
    }
}
