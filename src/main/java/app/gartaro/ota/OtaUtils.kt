package app.gartaro.ota

import androidx.appcompat.widget.AppCompatImageView
import ck.g_2
import com.airbnb.epoxy.a1_2
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2
import com.alicom.gtcaptcha4.AlicomCaptcha4Client
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.CaptChaFail
import databinding.SportSwitchConfigItemBinding
import helper.LogHelper
import image.ImageUrl
import json.GsonHolder
import app.epoxy.models.DeviceDetailTopModel
import task.TaskExecutor
import ui2.MessageRunnable

/**
 * One shared instance serves as error consumer, model hooks, span lookup and captcha failure
 * listener.
 */
object OtaUtils : x0_2<u_2<*>, j_2.a_2>, g_2<Any?>, u_2.b_2, a1_2<u_2<*>, j_2.a_2>,
        AlicomCaptcha4Client.OnFailureListener{
    override fun accept(t: Any?) {
        // Throws ClassCastException if anything but a Throwable arrives.
        val throwable: Throwable = t as Throwable
        LogHelper.reportError(
                "ble StateObservable error ",
                throwable,
                g6.d_2.c("yhe_BleCompat")
        )
    }

    /**
     * Drops the switch listener so a recycled view cannot fire the previous item's handler.
     */
    override fun b(model: u_2<*>, holder: j_2.a_2) {
        (holder.a as SportSwitchConfigItemBinding).itemSwitch.setOnCheckedChangeListener(null)
    }

    override fun h(model: u_2<*>, holder: j_2.a_2, position: Int) {
        val dialModel = model as DeviceDetailTopModel
        val view = holder.a.d_4.findViewById<AppCompatImageView>(R.id.iv_watch_dial)
        // Without an image URL, the default clock drawable is shown instead.
        if (dialModel.watchDial.imageUrl.isNotEmpty()) {
            com.bumptech.glide.b_2.f(holder.a.d_4.context)
                .f(ImageUrl(dialModel.watchDial.imageUrl))
                .z(view)
        } else {
            com.bumptech.glide.b_2.f(holder.a.d_4.context)
                .e(R.drawable.clock_default)
                .z(view)
        }
    }

    override fun onFailure(error: String?) {
        // A parse failure is only logged and shows no message. The raw error text is logged either
        // way.
        try {
            val captFailureData: CaptChaFail =
                GsonHolder.gson.fromJson(error, CaptChaFail::class.java)
            val msg = captFailureData.msg

            TaskExecutor.post(MessageRunnable(msg, 18))

        } catch (e: Throwable) {
            g6.d_2.c("captFailureListener").a("CaptCha gson fail ${e.message}")
        }
        g6.d_2.c("captFailureListener").a("CaptCha fail $error")
    }

    /**
     * Every item takes a single span, whatever its position or the span count.
     */
    override fun a(spanCount: Int, position: Int, itemCount: Int): Int {
        return 1
    }

}
