/*
 * Turns a short touch on a view into a bind action. The down position is stored in shared float
 * refs, and on release the movement is checked against the touch slop. A tap opens a login dialog
 * for logged-out users and otherwise navigates to the family bind route.
 */
package app.mine.ui

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.log.Logger3
import app.utils.AppHelper
import com.health.yanhe.ext.LoginDialogBinder
import com.health.yanhe.fragments.MineFrag1
import com.health.yanhe.user.UserHelper
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlin.jvm.internal.Ref

class TapToBindListener(
    val scrollX: Ref.FloatRef,
    val scrollY: Ref.FloatRef,
    val fragment: MineFrag1
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Action 0 is ACTION_DOWN, and the refs keep the start point until the matching up event.
        if (event.getAction() == 0) {
            scrollX.element = event.getX()
            scrollY.element = event.getY()
        }

        if (event.getAction() == 1) {
            Logger3.withTag(fragment.getLogTag()).log("rvFriend id " + view.getId())
            // Treat the gesture as a tap only if it stayed within the touch slop
            if (view.getId() != 0 && Math.abs(scrollX.element - event.getX()) <= ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                // With a slop of 8, a release that is 5 px off in x but 10 px off in y fails this
                // second check.
                val deltaY = Math.abs(scrollY.element - event.getY())
                if (deltaY <= ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    if (!UserHelper.instance.isLogin()) {
                        CustomDialog.show(LoginDialogBinder()).setMaskColor(Color.parseColor("#80000000"))
                    } else {
                        AppHelper.getInstance().buildPostcard("/family/bind").navigation(fragment.getContext())
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false
    }
}
