/*
 * Holds watch and chart helpers in one stateless object that is also two Epoxy callbacks: an
 * unbind listener for the sport switch item and a bind listener for the device detail header,
 * which loads the watch dial image with Glide. Other members set up Paint and TextPaint values
 * given in dp, format times and strings, read a protobuf descriptor, build a Kotlin property
 * reference and attach coroutine data to a network request. The arithmetic helpers at the end are
 * multiply-add folds that wrap on Int overflow.
 */
package app.util

import android.graphics.Paint
import android.text.TextPaint
import androidx.appcompat.widget.AppCompatImageView
import app.databinding.SportSwitchConfigItemBinding
import app.epoxy.models.DeviceDetailTopModel
import app.epoxy.models.SportSwitchConfigModel
import app.family.ImageUrlCacheKey
import app.helper.DensityUtils
import cn.jpush.android.helper.Logger
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.bumptech.glide.Glide
import com.drake.net.request.BaseRequest
import com.google.protobuf.DescriptorProtos
import com.health.yanhe.doctornew.R
import java.text.SimpleDateFormat
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1
import org.joda.time.DateTime

internal object WatchHelpers :
    OnModelUnboundListener<SportSwitchConfigModel, DataBindingEpoxyModel.DataBindingHolder>,
    OnModelBoundListener<DeviceDetailTopModel, DataBindingEpoxyModel.DataBindingHolder> {

    @JvmStatic
    fun dividedTimestamp(time: DateTime, divisor: Long): Long {
        return time.millisOfDay().withMaximumValue().millis / divisor
    }

    @JvmStatic
    fun createNewPaint(paint: Paint, antiAlias: Boolean): Paint {
        paint.isAntiAlias = antiAlias
        return Paint()
    }

    fun createAntiAliasedPaint(antiAlias: Boolean): Paint {
        var paint = Paint()
        paint.isAntiAlias = antiAlias
        return paint
    }

    fun createTextPaint(paint: Paint, style: Paint.Style, flags: Int): TextPaint {
        paint.style = style
        var textPaint = TextPaint()
        textPaint.flags = flags
        return textPaint
    }

    /**
     * References the property name of owner through its JVM getter signature, such as
     * "getName()Ljava/lang/String;", and registers the reference through Reflection.property1. The
     * trailing 0 is the reference flags.
     */
    fun createPropertyReference(owner: Class<*>, name: String, signature: String): KProperty1<*, *> {
        return Reflection.property1(PropertyReference1Impl(owner, name, signature, 0))
    }

    /**
     * Indexes the message types declared in descriptor.proto, in declaration order. An index
     * outside that list throws IndexOutOfBoundsException.
     */
    fun getMessageType(index: Int): Any {
        return DescriptorProtos.getDescriptor().messageTypes[index]
    }

    /**
     * offset must lie in -size..-1, where -1 reads the last element and -size the first. 0, any
     * positive offset or anything below -size throws IndexOutOfBoundsException.
     */
    fun getFromEnd(list: List<*>, offset: Int): Any? {
        return list[list.size + offset]
    }

    /** A minute of the day (0-1439) as a clock time, e.g. 605 -> "10:05". */
    fun minuteToTime(minute: Int): String = String.format(java.util.Locale.US, "%02d:%02d", minute / 60, minute % 60)

    @JvmStatic
    fun concatIntString(value: Int, text: String): String {
        return value.toString() + text
    }

    /**
     * capacity only sizes the first buffer, and longer results still fit.
     */
    fun buildString(capacity: Int, first: String, second: String, third: String): String {
        return StringBuilder(capacity).append(first).append(second).append(third).toString()
    }

    fun concatStringInt(text: String, value: Int): String {
        return text + value
    }

    @JvmStatic
    fun appendIntChar(builder: StringBuilder, value: Int, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * The millis are formatted in the SimpleDateFormat's own time zone and locale, not in the
     * DateTime's zone. One SimpleDateFormat must not be used from two threads at once.
     */
    fun formatTime(time: DateTime, format: SimpleDateFormat): String {
        return format.format(time.millis)
    }

    /**
     * copyOf(count) passes only the first count arguments, or pads with nulls, which print as
     * "null", when count is larger. A format that needs more arguments than that throws
     * MissingFormatArgumentException. The default locale applies.
     */
    fun formatMessage(args: Array<Any?>, count: Int, format: String, expression: String): String {
        val result = String.format(format, *args.copyOf(count))
        return result
    }

    /**
     * For example, "H", 8, "M", 30 and "" give "H8M30".
     */
    fun buildMixed(first: String, firstValue: Int, second: String, secondValue: Int, third: String): StringBuilder {
        return StringBuilder().append(first).append(firstValue).append(second).append(secondValue).append(third)
    }

    fun buildFiveStrings(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
        return StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)
    }

    /**
     * Text size and stroke width are given in dp and stored in pixels. color is an ARGB int used
     * unchanged.
     */
    fun configureTextPaint(paint: TextPaint, align: Paint.Align, textSize: Float, strokeWidth: Float, color: Int) {
        paint.textAlign = align
        paint.textSize = DensityUtils.dpToPx(textSize)
        paint.strokeWidth = DensityUtils.dpToPx(strokeWidth)
        paint.color = color
    }

    /**
     * A null exception message is appended as "null".
     */
    fun logWarning(e: Throwable, builder: StringBuilder, tag: String) {
        builder.append(e.message)
        Logger.ww(tag, builder.toString())
    }

    /** Binds a request to the coroutine that sends it: the coroutine's exception handler as its group, value as its tag. */
    fun sendResult(element: CoroutineContext, key: CoroutineExceptionHandler.Key, task: BaseRequest, value: Any?) {
        // element[key] is null when the context holds no exception handler, which leaves the group
        // null.
        task.group = element[key]
        task.tag = value
    }

    /**
     * Does the same as logWarning, but logs at info level through android.util.Log.
     */
    fun logInfo(e: Throwable, builder: StringBuilder, tag: String) {
        builder.append(e.message)
        android.util.Log.i(tag, builder.toString())
    }

    /**
     * Clearing the listener stops a rebind of the recycled switch from invoking the previous
     * model's listener.
     */
    override fun onModelUnbound(model: SportSwitchConfigModel, holder: DataBindingEpoxyModel.DataBindingHolder) {
        val binding = holder.dataBinding
        (binding as SportSwitchConfigItemBinding).switchButton.setOnCheckedChangeListener(null)
    }

    override fun onModelBound(model: DeviceDetailTopModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        val topModel = model
        val bindingHolder = holder
        val view = bindingHolder.dataBinding.root.findViewById<AppCompatImageView>(R.id.iv_watch_dial)
        // Any non-empty url is loaded, even one made of spaces. An empty url loads the bundled
        // default dial instead, so each bind starts a new load into the view.
        if (topModel.item.url.isNotEmpty()) {
            Glide.with(bindingHolder.dataBinding.root.context).load(ImageUrlCacheKey(topModel.item.url)).into(view)
        } else {
            Glide.with(bindingHolder.dataBinding.root.context).load(R.drawable.clock_default).into(view)
        }
    }

    fun getStringValue(config: NamedConfig, defaultValue: String): String {
        return config.retrieve(NamedConfig.NAME, defaultValue)
    }

    @JvmStatic
    fun powerScale(base: Double, exponent: Double, scale: Double, offset: Double): Double {
        return Math.pow(base, exponent) * scale + offset
    }

    /**
     * Subtracts from base. For example, value 2, factor 10, base 100 and offset 5 give 100 - 20 +
     * 5 = 85.
     */
    fun scaleOffset(value: Float, factor: Float, base: Float, offset: Float): Float {
        return base - value * factor + offset
    }

    /**
     * For example, (3 + 4) * 2 + 1 = 15. Overflow wraps.
     */
    fun scaleSumOffset(first: Int, second: Int, factor: Int, offset: Int): Int {
        return (first + second) * factor + offset
    }

    /**
     * Folds from one seed and ends with a multiply by m5 that has no final add. For example, seed
     * 1, m1 31 and v1 2, with every later multiplier 1 and every later value 0, give 33. Overflow
     * wraps.
     */
    @JvmStatic
    fun hashTen(
        seed: Int,
        m1: Int,
        v1: Int,
        m2: Int,
        v2: Int,
        m3: Int,
        v3: Int,
        m4: Int,
        v4: Int,
        m5: Int
    ): Int {
        return ((((seed * m1 + v1) * m2 + v2) * m3 + v3) * m4 + v4) * m5
    }
}
