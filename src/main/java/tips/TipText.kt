package tips

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import app.epoxy.models.ItemTagSixteen
import com.health.yanhe.App
import com.health.yanhe.doctornew.R

/** The tip of a tip row ([tipModel]): "Notifications not reaching the watch?", underlined, a tap on it runs [onClick]. */
fun getTipText(tipModel: ItemTagSixteen, onClick: () -> Unit): CharSequence =
    SpannableString(App.context.getString(R.string.notify_help)).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
