package app.util

import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import command.DeviceCommandSender
import vh.OutgoingRequest

/** The queue of frames for the watch: each goes out on the watch link after those before it. */
object Router {
    @JvmStatic
    fun enqueue(name: String, data: ByteArray, needResponse: Boolean, mtu: Int) =
        DeviceCommandSender.send(OutgoingRequest(name, data, needResponse, mtu))

    /** An in-app page by its route path, with one boolean extra. */
    @JvmStatic
    fun build(path: String, key: String, value: Boolean): Postcard = ARouter.getInstance().build(path).withBoolean(key, value)

    /** A page start from a fragment: its extras, for the page that opens it. */
    @JvmStatic
    fun wrap(fragment: Fragment) = PageStart(fragment)

    class PageStart(val fragment: Fragment) {
        val intent = Intent()

        fun putExtra(key: String, value: Long) = apply { intent.putExtra(key, value) }
    }

    /** Sets [style] on [paint]; returns a new text paint with [flags] (the home heart chart's chain). */
    fun createStylePaint(paint: android.graphics.Paint, style: android.graphics.Paint.Style, flags: Int): android.text.TextPaint {
        paint.style = style
        return android.text.TextPaint(flags)
    }
}
