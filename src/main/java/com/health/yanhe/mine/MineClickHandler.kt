/*
 * Acts as one callback object for three screens: the user-info row, a dialog that clears two
 * stored debug entries, and the email code input. Each callback casts the single activity to a
 * different activity class, so each one works only when the handler was built with that class.
 */
package com.health.yanhe.mine

import androidx.appcompat.app.AppCompatActivity
import app.epoxy.models.UserInfoItemBindingModel
import app.databinding.UserInfoItemBinding
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2
import com.health.yanhe.doctornew.R
import com.health.yanhe.views.CodeEditText
import com.qmuiteam.qmui.widget.dialog.b_2
import app.helper.AppNotifySetter

class MineClickHandler(val activity: AppCompatActivity) : x0_2, b_2.a_2,
    CodeEditText.OnInputListener {
    /**
     * The cast throws ClassCastException unless activity is a PeopleInfoActivity. Each bind
     * replaces the row's click action with one built for the newly bound model.
     */
    override fun h(boundModel: u_2, holder: j_2.a_2, position: Int) {
        val act = activity as PeopleInfoActivity;
        val model = boundModel as UserInfoItemBindingModel
        val root = (holder.a as UserInfoItemBinding).root
        j9.ViewClickHelper.setClickListener(root, false, UserInfoClickAction(model, act), 3)

    }

    override fun a(dialog: cg.d_2) {
        val act = activity as MineSettingActivity;
        // pendingCount is reset before the entries are removed, so the setting screen starts
        // counting again from zero.
        act.pendingCount = 0
        AppNotifySetter.remove("debugUrl")
        AppNotifySetter.remove("socketDebugUrl")
        dialog.dismiss()
    }

    override fun enableNext() {
        val act = activity as NewEmailCodeActivity
        act.ivNext.setImageResource(R.drawable.btn_chevron_high)
        act.ivNext.setClickable(true)
    }


}
