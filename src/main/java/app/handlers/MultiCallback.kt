/*
 * Routes callbacks from several UI sources to the screen that owns them. Each override casts
 * handler to the one screen type it serves, then updates that screen's views or writes a log
 * entry. Only accept and onItemSelected read kind. The caller must therefore pair the right
 * handler with the right kind and interface, or the cast fails with a ClassCastException.
 */
package app.handlers

import android.bluetooth.BluetoothManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.alarm.AlarmAdapter
import app.databinding.ShareDetailBindingBase
import app.helper.DensityUtils
import app.helper.NumberUtils
import chart.HeatDataPoint
import databinding.FragmentSportWeekBinding
import com.health.yanhe.doctornew.R
import com.health.yanhe.heat.KcalDayFrag
import com.health.yanhe.login.SetSmsCodeActivity
import com.health.yanhe.mine.BindNewAccountCodeActivity
import com.health.yanhe.newbase.DialBaseNoTitleFragment
import com.health.yanhe.sport.SportWeekFrag
import com.health.yanhe.step.adapter.RvItemBinder
import com.health.yanhe.views.CodeEditText
import com.health.yanhe.vip.MineVipActivity
import io.reactivex.functions.Consumer
import logging.Logger3
import org.joda.time.DateTime
import ui.PhotoGridAdapter

/**
 * One callback object for many listener types; [kind] selects which listener this instance acts as
 * and [handler] is the object it works on.
 */
class MultiCallback(
    @JvmField val handler: Any,
    @JvmField val kind: Int
) : AlarmAdapter.AlarmHost,
    PhotoGridAdapter.PhotoGridCallback,
    CodeEditText.OnTextFinishListener,
    CodeEditText.OnTextUnFinishListener,
    RvItemBinder.Callback,
    ActivityResultCallback<ActivityResult>,
    Consumer<Any?> {

    /** A failed request: kind 1 shows the VIP screen's error state. */
    override fun accept(value: Any?) {
        // Any kind other than 1 ignores the failure.
        if (kind == 1) {
            val vipActivity = handler as MineVipActivity
            vipActivity.viewBinding.stateLayout.showError(null)
        }
    }

    override fun onTextFinish(code: CharSequence) {
        // Once a complete code is entered, the next arrow switches to its active image and becomes
        // tappable. onTextUnFinish reverses both.
        val activity = handler as BindNewAccountCodeActivity
        activity.ivNext.setImageResource(R.drawable.btn_chevron_high)
        activity.ivNext.isClickable = true
    }

    override fun onTextUnFinish() {
        // Disables the next arrow again until the code is complete.
        val activity = handler as SetSmsCodeActivity
        activity.ivNext.setImageResource(R.drawable.btn_chevron_nor)
        activity.ivNext.isClickable = false
    }

    override fun onItemSelected(data: HeatDataPoint) {
        if (this.kind == 17) {
            // A sport week bar: its day's distance and date.
            val fragment = this.handler as SportWeekFrag
            (fragment.binding as FragmentSportWeekBinding).tvLatest.text =
                DensityUtils.convertDistance(NumberUtils.formatDecimal(data.value / 1000.0))
            (fragment.binding as FragmentSportWeekBinding).summaryLayout.tvDate.text =
                DateTime(data.timestamp * 1000).toString(fragment.shortDatePattern)
            // Returning here keeps the sport-week handler from reaching the KcalDayFrag cast
            // below, which would throw.
            return
        }
        // Every kind other than 17 lands here, so handler must be a KcalDayFrag.
        val fragment = this.handler as KcalDayFrag
        (fragment.binding as ShareDetailBindingBase).tvLastKcal.text = "" + data.value
        // data.timestamp is in seconds; DateTime needs milliseconds. For example, 3600 becomes
        // 3600000.
        val start = DateTime(data.timestamp * 1000)
        val summaryView = (fragment.binding as ShareDetailBindingBase).timeSelect.tvSummary
        // The label is start and start plus one hour, each in hourFormat, joined by "-".
        val hourRange = start.toString(fragment.hourFormat) + "-" + start.plusHours(1).toString(fragment.hourFormat)
        summaryView.text = hourRange
    }

    override fun onActivityResult(result: ActivityResult) {
        val fragment = this.handler as DialBaseNoTitleFragment
        Logger3.withTag("app_BaseActivity").log("launchBlue resultCode " + result)
        // The fragment's activity is cast before use, so the fragment must be attached to a
        // ComponentActivity.
        val activity = fragment.activity as ComponentActivity
        // "bluetooth" is the value of Context.BLUETOOTH_SERVICE. The adapter's enabled state is
        // only logged, and nothing else is done with the result.
        val bluetoothManager = activity.getSystemService("bluetooth") as BluetoothManager
        if (bluetoothManager.adapter.isEnabled) {
            Logger3.withTag("app_BaseActivity").log("launch bleEnable")
        } else {
            Logger3.withTag("app_BaseActivity").log("launch bleDisable")
        }
    }


}
