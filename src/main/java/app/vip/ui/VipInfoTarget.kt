/*
 * Glide target that turns an image load outcome into a VipData update on the activity's view
 * model. Success and failure build the same record from the formatted user name, the expiry or a
 * fixed fallback label, the current VIP id, the two flags and true, and differ only in the
 * drawable passed. The flags are read from shared Ref holders when the callback fires, so writes
 * made to them before then are seen.
 */
package app.vip.ui

import android.graphics.drawable.Drawable
import app.mine.ui.UserNameUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.module.response.CurrentVipAndFreeAndRight
import com.health.yanhe.vip.MineVipActivity
import kotlin.jvm.internal.Ref
import vip.VipData

class VipInfoTarget(
    val activity: MineVipActivity, val user: UserBean.User,
    val vipRight: CurrentVipAndFreeAndRight, val renewFlag: Ref.BooleanRef,
    val autoRenewFlag: Ref.BooleanRef
) :
    CustomTarget<Any>() {
    /**
     * Nothing to release, since the drawable is only passed into VipData and never kept by this
     * target.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        activity.getViewModel().updateVipInfo(
            VipData(
                UserNameUtils.formatter.format(user),
                errorDrawable,
                user.currentVipView?.maxExpires ?: "未开通会员",
                vipRight.currentVipView.id,
                renewFlag.element,
                autoRenewFlag.element, true
            )
        )
    }

    /**
     * The cast below assumes the load yields a Drawable; any other resource type throws
     * ClassCastException.
     */
    override fun onResourceReady(
        resource: Any,
        transition: Transition<in Any?>?
    ) {
        activity.getViewModel().updateVipInfo(
            VipData(
                UserNameUtils.formatter.format(user),
                resource as Drawable,
                user.currentVipView?.maxExpires ?: "未开通会员",
                vipRight.currentVipView.id,
                renewFlag.element,
                autoRenewFlag.element, true
            )
        )
    }
}
