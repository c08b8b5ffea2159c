/*
 * Collects helpers for the sport screens in one stateless object that is also three callbacks: an
 * Epoxy bind listener that totals a list of sport records, an Epoxy unbind listener that clears a
 * VIP switch's listener, and an Rx Consumer that takes a Throwable and does nothing further with
 * it. Alongside these sit string builders, paint setup, logging, a raw SQL call, a Room parameter
 * bind and many one-line reads of CameraX configuration options. The suppressions and the
 * coroutines opt-in let loadServiceFactories use AndroidDispatcherFactory and
 * MainDispatcherFactory directly. A CameraX read that has a default returns that default when the
 * option is unset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.util

import android.graphics.Color
import android.graphics.Paint
import android.os.CancellationSignal
import android.util.Log
import android.util.Range
import android.util.Size
import android.view.MotionEvent
import android.widget.TextView
import androidx.camera.core.UseCase
import androidx.camera.core.CameraSelector
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseEventConfig
import io.reactivex.functions.Consumer
import app.callbacks2.ToastRunnable
import app.callbacks3.CallbackUtils
import navigation.AlarmNavigation
import app.coroutines.ResetStep
import databinding.BpVipHomeSwitchItemLayoutBinding
import app.databinding.SportItemTotalBinding
import app.epoxy.models.SportItemTotalModel
import app.epoxy.models.VipSwitchModel
import events.EventBus
import app.helper.DensityUtils
import okhttp3.Request
import kotlinx.coroutines.android.AndroidDispatcherFactory
import kotlinx.coroutines.internal.MainDispatcherFactory
import androidx.room.RoomSQLiteQuery
import utils.AppHelper
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.alibaba.fastjson.parser.JSONLexerBase
import com.google.gson.Gson
import com.health.yanhe.sport2.SportViewBean
import com.kongzue.dialogx.util.TextInfo
import com.zhpan.idea.net.module.BasicResponse
import java.io.File
import java.util.ServiceConfigurationError
import org.greenrobot.greendao.database.Database
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags

internal object SportHelpers :
    OnModelBoundListener<SportItemTotalModel, DataBindingEpoxyModel.DataBindingHolder>, Consumer<Any?>,
    OnModelUnboundListener<VipSwitchModel, DataBindingEpoxyModel.DataBindingHolder> {

    @JvmStatic
    fun parseResponseData(response: BasicResponse, gson: Gson, type: Class<*>): Any? {
        return gson.fromJson(response.data.toString(), type)
    }

    fun appendPair(builder: StringBuilder, first: String, second: String): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    /**
     * For example, a builder holding "on=", with true and ';', gives "on=true;". The builder keeps
     * the appended text.
     */
    fun appendBoolChar(builder: StringBuilder, flag: Boolean, suffix: Char): String {
        builder.append(flag)
        builder.append(suffix)
        return builder.toString()
    }

    fun createRequestHelper(step: ResetStep): Request.Builder {
        CallbackUtils.validate(step.context())
        return Request.Builder()
    }

    @JvmStatic
    fun postEvent(first: Int, second: Int) {
        EventBus.post(ToastRunnable(first, second))
    }

    fun configureStrokePaint(paint: Paint, align: Paint.Align, color: String, strokeWidth: Float) {
        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a color name, and
        // throws IllegalArgumentException for anything else. The width is given in dp and stored
        // in pixels.
        paint.textAlign = align
        paint.color = Color.parseColor(color)
        paint.strokeWidth = DensityUtils.dpToPx(strokeWidth)
    }

    @JvmStatic
    fun logFormattedInfo(e: Exception, builder: StringBuilder, tag: String) {
        builder.append(e.message)
        Log.w(tag, builder.toString())
    }

    fun navigateToRoute(path: String) {
        AppHelper.getInstance().buildPostcard(path).navigation()
    }

    @JvmStatic
    fun logDebug(message: String, value: Int, tag: String) {
        // For example, "count=" and 3 log "count=3".
        Log.d(tag, message + value)
    }

    /**
     * For example, 5, "h", 30 and "m" append "5h30m".
     */
    fun appendMixed(builder: StringBuilder, firstValue: Int, first: String, secondValue: Int, second: String) {
        builder.append(firstValue)
        builder.append(first)
        builder.append(secondValue)
        builder.append(second)
    }

    fun appendStrings(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
    }

    /**
     * Executes the builder's whole content as one statement, including any text it held before
     * this call. The builder still holds that SQL afterwards.
     */
    fun executeAppendedSql(builder: StringBuilder, first: String, second: String, database: Database) {
        builder.append(first)
        builder.append(second)
        database.execSQL(builder.toString())
    }

    /**
     * exists() returns false both when nothing is at path and when its presence cannot be checked.
     */
    fun fileExists(path: String): Boolean {
        return File(path).exists()
    }

    /**
     * Reads the field's bits from the packed flags value and reports them as a Boolean.
     */
    fun readBooleanFlag(field: Flags.BooleanFlagField, flags: Int, expression: String): Boolean {
        return field.get(flags)
    }

    fun getEventY(event: MotionEvent): Float {
        event.x
        event.y
        // getY is measured relative to the view that received the event, not to the screen.
        return event.y
    }

    fun createFlaggedCapPaint(paint: Paint, cap: Paint.Cap, flags: Int): Paint {
        paint.strokeCap = cap
        var newPaint = Paint()
        newPaint.flags = flags
        return newPaint
    }

    /**
     * Room bind indexes start at 1 and match the placeholder's position in the SQL. The returned
     * signal is new and is tied to nothing until a caller passes it to a query.
     */
    fun bindLongParam(query: RoomSQLiteQuery, index: Int, value: Long): CancellationSignal {
        query.bindLong(index, value)
        return CancellationSignal()
    }

    /**
     * setBold returns the TextInfo itself, so the configured instance is what comes back.
     */
    fun createBoldTextInfo(bold: Boolean): TextInfo {
        return TextInfo().setBold(bold)
    }

    /**
     * Clearing the listener stops a rebind of the recycled switch, which sets its checked state,
     * from invoking the previous model's listener.
     */
    override fun onModelUnbound(model: VipSwitchModel, holder: DataBindingEpoxyModel.DataBindingHolder) {
        val binding = holder.dataBinding
        (binding as BpVipHomeSwitchItemLayoutBinding).switchView.setOnCheckedChangeListener(null)
    }

    /**
     * Fills the total row. All durations are summed and shown divided by 60, heat is summed as is,
     * and the count is the list size. For example, durations 90 and 150 sum to 240, so 4.0 goes to
     * toRoundedInt, while a single 90 gives 1.5 because the division is done in floats. An empty
     * list shows heat 0 and count 0. The cast to Iterable of SportViewBean is unchecked, so an
     * element of another type throws ClassCastException inside the loop.
     */
    override fun onModelBound(model: SportItemTotalModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        val binding = holder.dataBinding
        val totalBinding = binding as SportItemTotalBinding
        var durationView: TextView = totalBinding.durationText
        var durationBeans = model.list
        var heatSum = 0
        var durationSum = 0
        for (bean in durationBeans as Iterable<SportViewBean>) {
            durationSum += bean.getDuration()
        }
        durationView.setText(AlarmNavigation.toRoundedInt((durationSum.toFloat() / 60.0f)).toString())
        var heatView = totalBinding.heatText
        var heatBeans = model.list
        for (bean in heatBeans as Iterable<SportViewBean>) {
            heatSum += bean.getHeat()
        }
        heatView.setText(heatSum.toString())
        totalBinding.countText.setText(model.list.size.toString())
    }

    /**
     * A Throwable is taken and dropped. Any other value fails the cast with ClassCastException,
     * and null fails it with NullPointerException.
     */
    override fun accept(value: Any?) {
        val error = value as Throwable
    }

    fun loadServiceFactories(): Iterator<*> {
        try {
            // Returns a one-element iterator over a newly built AndroidDispatcherFactory, with no
            // ServiceLoader lookup. A failure while building it is rethrown as
            // ServiceConfigurationError, the same error type a ServiceLoader lookup raises.
            return listOf(*arrayOf<MainDispatcherFactory>(AndroidDispatcherFactory())).iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }
    }

    /**
     * Returns -1 when the app target rotation was never set, so an unset value can be told apart
     * from a real rotation.
     */
    fun getCameraIntOption(config: ImageOutputConfig): Int {
        return config.retrieveOption(ImageOutputConfig.OPTION_APP_TARGET_ROTATION, -1) as Int
    }

    /**
     * Reads the camera selector option, or null when it is unset.
     */
    fun getSessionOption(config: UseCaseConfig): CameraSelector? {
        return config.retrieveOption(UseCaseConfig.OPTION_CAMERA_SELECTOR, null)
    }

    fun getCaptureConfigOption(config: UseCaseConfig): CaptureConfig.OptionUnpacker? {
        return config.retrieveOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, null)
    }

    fun getUseCaseOption(config: UseCaseConfig): CaptureConfig? {
        return config.retrieveOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, null)
    }

    fun getSizeOption(config: ImageOutputConfig): Size? {
        return config.retrieveOption(ImageOutputConfig.OPTION_DEFAULT_RESOLUTION, null)
    }

    /**
     * Reads the default session config option, or null when it is unset.
     */
    fun getSurfaceOption(config: UseCaseConfig): SessionConfig? {
        return config.retrieveOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, null)
    }

    /**
     * Reads the maximum resolution option, or null when it is unset.
     */
    fun getMinimumSizeOption(config: ImageOutputConfig): Size? {
        return config.retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION, null)
    }

    /**
     * Reads the session config unpacker option, or null when it is unset.
     */
    fun getFrameRateOption(config: UseCaseConfig): SessionConfig.OptionUnpacker? {
        return config.retrieveOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, null)
    }

    fun getListOption(config: ImageOutputConfig): List<*>? {
        return config.retrieveOption(ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS, null)
    }

    /**
     * The surface occupancy priority falls back to 0 when it is unset.
     */
    fun getIntOptionOrZero(config: UseCaseConfig): Int {
        return config.retrieveOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, 0) as Int
    }

    /**
     * This read has no default. When the target aspect ratio is unset, retrieveOption throws
     * IllegalArgumentException, so check hasOption first.
     */
    fun getRequiredIntOption(config: ImageOutputConfig): Int {
        return config.retrieveOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO) as Int
    }

    fun getRangeOption(config: UseCaseConfig): Range<*>? {
        return config.retrieveOption(UseCaseConfig.OPTION_TARGET_FRAME_RATE, null)
    }

    fun getResolutionOption(config: ImageOutputConfig): Size? {
        return config.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, null)
    }

    /**
     * Unlike getCameraIntOption, this read falls back to 0, which cannot be told apart from a set
     * rotation of 0.
     */
    fun getFlagOption(config: ImageOutputConfig): Int {
        return config.retrieveOption(ImageOutputConfig.OPTION_TARGET_ROTATION, 0) as Int
    }

    fun getUseCaseConfigOption(config: UseCaseEventConfig): UseCase.EventCallback? {
        return config.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK, null)
    }

    fun hasOption(config: ImageOutputConfig): Boolean {
        return config.containsOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO)
    }

    /**
     * The ZSL-disabled option falls back to false when it is unset.
     */
    fun getBooleanOption(config: UseCaseConfig): Boolean {
        return config.retrieveOption(UseCaseConfig.OPTION_ZSL_DISABLED, java.lang.Boolean.FALSE) as Boolean
    }

    /**
     * For example, start 10, offset 2 and extra 1 read the character at index 13.
     */
    fun charAtSum(start: Int, offset: Int, extra: Int, lexer: JSONLexerBase): Char {
        return lexer.charAt(start + offset + extra)
    }

    @JvmStatic
    fun getEventYSum(first: Int, second: Int, m1: Int, v1: Int, m2: Int, v2: Int, m3: Int, v3: Int): Int {
        return (((first + second) * m1 + v1) * m2 + v2) * m3 + v3
    }

    /**
     * For example, "a" has hashCode 97, so seed 3 and multiplier 31 give 100 * 31 = 3100. Overflow
     * wraps.
     */
    fun hashStringCombine(text: String, seed: Int, multiplier: Int): Int {
        return (text.hashCode() + seed) * multiplier
    }
}
