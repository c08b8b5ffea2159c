/*
 * Handles the server reply to a follow application sent from the search screen. On success it
 * shows a fixed-size dialog built from the apply_sended_tip layout, schedules a
 * SearchDismissRunnable on the activity's handler after 3000 ms, and switches the row's
 * cancel-follow button to the applied look. An error response is shown as a toast, and a "401"
 * code falls through with no action. Thrown errors go only to the base class handler.
 */
package app.family

import android.app.AlertDialog
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.FamilySearchActivity
import com.health.yanhe.family.adapter.SearchAdapter
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import me.jessyan.autosize.utils.AutoSizeUtils
import androidx.core.content.ContextCompat
import com.health.yanhe.App
import util2.ToastUtil

class FollowApplyObserver(private val activity: FamilySearchActivity,
                          private val adapterCallback: SearchAdapter.SearchItemHolder) : ResponseObserver<BasicResponse>() {
    override fun onSuccess(t: BasicResponse) {
        val response: BasicResponse = t
        if (response.isSuccess) {
            // Despite its name, builder is the AlertDialog returned by create(). show() runs
            // first, and the size, background and content view are then applied to its window.
            val builder = AlertDialog.Builder(activity).create()
            builder.show()
            val dialog = builder.window!!
            val params = dialog.attributes
            // 270 x 176 dp are turned into pixels through AutoSizeUtils, so the dialog keeps the
            // same proportions across screen densities.
            params.width = AutoSizeUtils.dp2px(activity, 270f)
            params.height = AutoSizeUtils.dp2px(activity, 176f)
            // The back key cannot close the dialog. It closes only through the runnable posted
            // below.
            builder.setCancelable(false)
            builder.window!!.attributes = params
            builder.window!!.setBackgroundDrawableResource(R.drawable.btn_white_tip)
            builder.window!!.setContentView(R.layout.apply_sended_tip)
            // SearchDismissRunnable receives both the dialog and the activity, and runs 3000 ms
            // later on the activity's handler.
            activity.handler.postDelayed(SearchDismissRunnable(builder, activity), 3000)
            // The holder passed in must be a SearchAdapter.CViewHolder. Any other holder type throws
            // ClassCastException here.
            val holder = adapterCallback as SearchAdapter.CViewHolder
            holder.btnCancleFollow.setText(R.string.have_applied)
            holder.btnCancleFollow.setTextColor(ContextCompat.getColor(App.context, R.color.color_FF444444))
            holder.btnCancleFollow.setBackgroundResource(R.drawable.btn_white)
        } else if (response.iserr()) {
            ToastUtil.showFormatted(response.msg)
        } else if (response.code == "401") {
            // 未授权的响应在此不做处理
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
