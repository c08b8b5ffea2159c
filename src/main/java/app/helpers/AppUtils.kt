/*
 * Gathers helpers exposed to Java for EXIF flash data, a float rescale, Paint stroke width,
 * Bundles, string joining and logging. The class also acts as an Epoxy unbound listener for alarm
 * switch rows, a bound listener for the device header, and an error consumer that logs. The class
 * has no fields, so its companion instances share no state. Several helpers append into a
 * caller-owned StringBuilder, and that text stays there after the call.
 */
package app.helpers

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.impl.CameraCaptureMetaData
import androidx.camera.core.impl.utils.ExifData
import androidx.fragment.app.Fragment
import app.callbacks3.Log2
import app.databinding.AddAlarmSwitchBinding
import app.devicesettings.DeviceSettings
import app.epoxy.models.CommonTimeSelect2BindingModel
import app.epoxy.models.DeviceDetailTopModel
import app.epoxy.models.LayoutAddAlarmItemSwitchModel
import factory.CaptureResult
import app.helper.DensityUtils
import app.utils.AppHelper
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.google.android.exoplayer2.util.Log
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.search.Y001SytaTiaActivity
import com.itxca.spannablex.SpanDsl
import com.umeng.commonsdk.debug.UMLogUtils
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import functions.ErrorConsumer
import logging.Logger2
import java.util.ArrayList
import dispatch.Dispatcher
import tasks.Deferred
import kotlin.coroutines.CoroutineContext

class AppUtils : OnModelUnboundListener<LayoutAddAlarmItemSwitchModel, DataBindingEpoxyModel.DataBindingHolder>,
    OnModelBoundListener<DeviceDetailTopModel, DataBindingEpoxyModel.DataBindingHolder>, ErrorConsumer {
    /**
     * Clearing the listener on unbind stops a recycled holder from reporting checked changes to
     * the model it held before.
     */
    override fun onModelUnbound(model: LayoutAddAlarmItemSwitchModel, view: DataBindingEpoxyModel.DataBindingHolder) {
        // Any holder whose binding is not AddAlarmSwitchBinding makes this cast throw
        // ClassCastException.
        val binding = view.dataBinding as AddAlarmSwitchBinding
        binding.alarmSwitch.setOnCheckedChangeListener(null)
    }

    companion object {
        @JvmField
        val unboundListener = AppUtils()

        @JvmField
        val boundListener = AppUtils()

        @JvmField
        val errorHandler = AppUtils()

        @JvmStatic
        fun writeFlashExif(captureResult: CaptureResult, properties: ExifData.Builder) {
            val state = captureResult.flashState
            // UNKNOWN leaves the builder untouched.
            if (state == CameraCaptureMetaData.FlashState.UNKNOWN) {
                return
            }
            // Map the flash state (by ordinal) to the EXIF flash value
            val flashValue: Int
            // The mapping follows the enum's declaration order: ordinal 1 writes 32, 2 writes 0, 3
            // writes 1, and any other ordinal is logged and writes nothing.
            when (state.ordinal) {
                1 -> flashValue = 32
                2 -> flashValue = 0
                3 -> flashValue = 1
                else -> {
                    Log2.i("ExifData", "Unknown flash state: $state")
                    return
                }
            }
            // Only ordinal 3 gives a value with the low bit set, so only that case passes the
            // string 4 to b.
            if ((flashValue and 0x1) == 1) {
                properties.b(4.toString())
            }
            properties.d("Flash", flashValue.toString(), properties.a)
        }

        @JvmStatic
        fun scaleAndOffset(value: Float, numerator: Float, denominator: Float, offset: Float) : Float {
            // Subtracts, then divides, then adds the offset: 10, 4, 2, 1 gives (10 - 4) / 2 + 1 =
            // 4. A zero denominator yields infinity or NaN, as Float division does.
            return (value - numerator) / denominator + offset
        }

        @JvmStatic
        fun strokeWidthDp(dp: Float, paint: Paint): Paint {
            // The dp value is converted to pixels before it is set, so the width follows screen
            // density.
            paint.strokeWidth = DensityUtils.dpToPx(dp).toFloat()
            return Paint()
        }

        @JvmStatic
        fun withStrokeWidth(paint: Paint, width: Float): Paint {
            paint.strokeWidth = width
            return Paint()
        }

        @JvmStatic
        fun createBundle(key: String?, value: Long, key2: String?, value2: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putLong(key, value)
            // If key equals key2, the boolean replaces the long under that key.
            bundle.putBoolean(key2, value2)
            return bundle
        }

        @JvmStatic
        fun createEmptyDialog(): CommonTimeSelect2BindingModel {
            val commonTimeSelect2BindingModel = CommonTimeSelect2BindingModel()
            commonTimeSelect2BindingModel.withTime()
            return commonTimeSelect2BindingModel
        }

        @JvmStatic
        fun concatWithInts(left: String, value1: Int, middle: String, value2: Int): String {
            // Ints join as decimal text: "a", 1, "-", 2 gives "a1-2".
            return left + value1 + middle + value2
        }

        @JvmStatic
        fun concatFragment(prefix: String, value: Fragment, suffix: String): String {
            return prefix + value + suffix
        }

        @JvmStatic
        fun appendUrl(baseUrl: String, sb: StringBuilder): String {
            // Returns the whole builder content, including anything it held before.
            sb.append(UMLogUtils.makeUrl(baseUrl))
            return sb.toString()
        }

        @JvmStatic
        fun concatList(prefix: String, list: ArrayList<*>): String {
            // The list appears in its toString form: "ids" with [1, 2] gives "ids[1, 2]".
            return prefix + list
        }

        @JvmStatic
        fun appendChar(sb: StringBuilder, text: String, char: Char): String {
            // The result holds all of the builder's content, not only the two appended parts.
            sb.append(text)
            sb.append(char)
            return sb.toString()
        }

        @JvmStatic
        fun newBuilderWithChar(char: Char): StringBuilder {
            return StringBuilder().append(char)
        }

        @JvmStatic
        fun concatToBuilder(left: String, right: String): StringBuilder {
            return StringBuilder().append(left).append(right)
        }

        @JvmStatic
        fun combineContext(outer: Deferred, inner: Deferred): CoroutineContext {
            val dispatcher: Dispatcher = AppHelper.createDefaultLogger()
            return inner + dispatcher
        }

        @JvmStatic
        fun findDeviceSettings(device: YheDeviceInfo): DeviceSettings {
            return DeviceSettingsMgr.a(device.mac)
        }

        @JvmStatic
        fun logWarning(indentation: Int, fruit: String, number: Int, tag: String?) {
            Log.w(tag, StringBuilder(indentation).append(fruit).append(number).toString())
        }

        @JvmStatic
        fun applySpan(builder: SpanDsl, paramName: String?, color: String?, target: SpanDsl, span: SpanDsl) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // bad color fails the whole call.
            SpanDsl.d(target, span, Color.parseColor(color))
        }

        @JvmStatic
        fun logException(e: Exception, sb: StringBuilder, tag: String?) {
            // A null message appends the text null.
            sb.append(e.message)
            cn.jiguang.commons.w.a_2.c(tag, sb.toString())
        }

        @JvmStatic
        fun appendMixed(sb: StringBuilder, count: Int, unit: Char, suffix: String) {
            // Parts are joined with no separator: 5, 'm', "in" appends "5min".
            sb.append(count)
            sb.append(unit)
            sb.append(suffix)
        }

        @JvmStatic
        fun appendSeparated(sb: StringBuilder, value1: String, suffix: Char, value2: String) {
             // The char sits between the two values: "a", ':', "b" appends "a:b".
             sb.append(value1)
             sb.append(suffix)
             sb.append(value2)
        }

        @JvmStatic
        fun appendAndCallback(sb: StringBuilder, value: String, logger: Logger2.LogTag) {
            // The logger receives everything in the builder, including text from earlier calls.
            sb.append(value)
            logger.log(sb.toString())
        }

        @JvmStatic
        fun rejectNonNull(arg : Any?) {
            // Returns only for null; any non-null argument throws ClassCastException.
            if (arg != null) {
                throw ClassCastException()
            }
        }
    }

    override fun onModelBound(model: DeviceDetailTopModel, view: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        val binding = view.dataBinding.root
        val view = binding.findViewById<AppCompatImageView>(R.id.iv_watch_dial)
    }

    override fun accept(value: Any) {
        // A value that is not a Throwable makes this cast throw ClassCastException.
        val error = value as Throwable
        val companion = Y001SytaTiaActivity
        Log.e(companion.tag, "error = $error")
    }

}
