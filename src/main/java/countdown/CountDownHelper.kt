package countdown

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import com.health.yanhe.doctornew.R

/**
 * The resend timer of the code screens: for a minute [view] shows the seconds left and takes no
 * taps, then it offers to send the code again.
 */
class CountDownHelper(private val context: Context, private val view: TextView) : CountDownTimer(60_000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        view.isEnabled = false
        view.text = context.getString(R.string.code_resend_in, ((millisUntilFinished + 999) / 1000).toInt())
    }

    override fun onFinish() {
        view.isEnabled = true
        view.text = context.getString(R.string.code_resend)
    }
}
