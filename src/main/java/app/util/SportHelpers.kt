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
import androidx.camera.core.impl.t_2
import io.reactivex.functions.Consumer
import app.callbacks2.ToastRunnable
import app.callbacks3.CallbackUtils
import app.callbacks3.CameraSelection
import navigation.AlarmNavigation
import app.coroutines.ResetStep
import databinding.BpVipHomeSwitchItemLayoutBinding
import app.databinding.SportItemTotalBinding
import app.epoxy.models.SportItemTotalModel
import app.epoxy.models.VipSwitchModel
import events.EventBus
import app.helper.DensityUtils
import app.network.RequestBuilder
import app.platform.DefaultServiceFactory
import app.services.ServiceFactory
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
import com.dornemex.yanheble.sytatia.Y006SytaTiaActivity
import com.zhpan.idea.net.module.BasicResponse
import java.io.File
import java.util.ServiceConfigurationError
import org.greenrobot.greendao.database.Database
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags

internal object SportHelpers :
    OnModelBoundListener<SportItemTotalModel, DataBindingEpoxyModel.DataBindingHolder>, Consumer<Any?>,
    OnModelUnboundListener<VipSwitchModel, DataBindingEpoxyModel.DataBindingHolder> {

    /**
     * The data is turned back into a string so Gson can parse it into the requested type.
     */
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
     * A Boolean is appended as "true" or "false", so true with ';' gives "true;".
     */
    fun appendBoolChar(builder: StringBuilder, flag: Boolean, suffix: Char): String {
        builder.append(flag)
        builder.append(suffix)
        return builder.toString()
    }

    fun createRequestHelper(step: ResetStep): RequestBuilder {
        CallbackUtils.validate(step.context())
        return RequestBuilder()
    }

    @JvmStatic
    fun postEvent(first: Int, second: Int) {
        EventBus.post(ToastRunnable(first, second))
    }

    fun configureStrokePaint(paint: Paint, align: Paint.Align, color: String, strokeWidth: Float) {
        paint.textAlign = align
        // Color.parseColor accepts #RRGGBB, #AARRGGBB or a supported color name, and throws
        // IllegalArgumentException for anything else.
        paint.color = Color.parseColor(color)
        paint.strokeWidth = DensityUtils.dpToPx(strokeWidth)
    }

    @JvmStatic
    fun logFormattedInfo(e: Exception, builder: StringBuilder, tag: String) {
        builder.append(e.message)
        cn.jiguang.commons.w.a_2.f(tag, builder.toString())
    }

    fun navigateToRoute(path: String) {
        AppHelper.getInstance().buildPostcard(path).navigation()
    }

    @JvmStatic
    fun logDebug(message: String, value: Int, tag: String) {
        // Example: message "count=" with value 3 logs "count=3".
        Log.d(tag, message + value)
    }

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
     * The statement runs exactly as concatenated onto whatever the builder already holds, so the
     * builder contents plus first and second must form complete SQL.
     */
    fun executeAppendedSql(builder: StringBuilder, first: String, second: String, database: Database) {
        builder.append(first)
        builder.append(second)
        database.execSQL(builder.toString())
    }

    fun fileExists(path: String): Boolean {
        return File(path).exists()
    }

    fun readBooleanFlag(field: Flags.BooleanFlagField, flags: Int, expression: String): Boolean {
        val value = field.get(flags)
        return value
    }

    fun getEventY(event: MotionEvent): Float {
        event.x
        event.y
        return event.y
    }

    fun createFlaggedCapPaint(paint: Paint, cap: Paint.Cap, flags: Int): Paint {
        paint.strokeCap = cap
        var newPaint = Paint()
        newPaint.flags = flags
        return newPaint
    }

    /**
     * The returned signal is newly created and has not been handed to the query.
     */
    fun bindLongParam(query: RoomSQLiteQuery, index: Int, value: Long): CancellationSignal {
        query.bindLong(index, value)
        return CancellationSignal()
    }

    fun createBoldTextInfo(bold: Boolean): TextInfo {
        return TextInfo().setBold(bold)
    }

    /**
     * Clearing the listener keeps a recycled switch from calling the previous model's listener.
     */
    override fun onModelUnbound(model: VipSwitchModel, holder: DataBindingEpoxyModel.DataBindingHolder) {
        val switchModel = model as VipSwitchModel
        val binding = (holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding
        (binding as BpVipHomeSwitchItemLayoutBinding).switchView.setOnCheckedChangeListener(null)
    }

    /**
     * Shows three totals for the model's list: summed duration divided by 60 and rounded, summed
     * heat, and the item count. For example, durations 90 and 150 sum to 240, and 240 / 60 = 4.0
     * is what gets rounded.
     */
    override fun onModelBound(model: SportItemTotalModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        val totalModel = model as SportItemTotalModel
        val binding = (holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding
        val totalBinding = binding as SportItemTotalBinding
        var durationView: TextView = totalBinding.durationText
        var durationBeans = totalModel.list
        var heatSum = 0
        var durationSum = 0
        // The unchecked cast only fails when an element is read, so any element that is not a
        // SportViewBean throws ClassCastException there. The Int sums wrap on overflow.
        for (bean in durationBeans as Iterable<SportViewBean>) {
            durationSum += bean.getDuration()
        }
        // Dividing in Float lets partial minutes reach the rounding step instead of being
        // truncated first.
        durationView.setText(AlarmNavigation.toRoundedInt((durationSum.toFloat() / 60.0f)).toString())
        var heatView = totalBinding.heatText
        var heatBeans = totalModel.list
        for (bean in heatBeans as Iterable<SportViewBean>) {
            heatSum += bean.getHeat()
        }
        heatView.setText(heatSum.toString())
        totalBinding.countText.setText(totalModel.list.size.toString())
    }

    override fun accept(value: Any?) {
        val error = value as Throwable
        val companion = Y006SytaTiaActivity.Companion
    }

    /**
     * Any failure while building the list is rethrown as ServiceConfigurationError, the error type
     * ServiceLoader uses.
     */
    fun loadServiceFactories(): Iterator<*> {
        try {
            return listOf(*arrayOf<ServiceFactory>(DefaultServiceFactory())).iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }
    }

    fun getCameraIntOption(config: androidx.camera.core.impl.l_2): Int {
        return config.e(androidx.camera.core.impl.l_2.l, -1) as Int
    }

    fun getSessionOption(config: t_2): CameraSelection? {
        return config.e(t_2.v, null) as CameraSelection?
    }

    fun getCaptureConfigOption(config: t_2): androidx.camera.core.impl.f_2.b_2? {
        return config.e(t_2.t, null) as androidx.camera.core.impl.f_2.b_2?
    }

    fun getUseCaseOption(config: t_2): androidx.camera.core.impl.f_2? {
        return config.e(t_2.r, null) as androidx.camera.core.impl.f_2?
    }

    fun getSizeOption(config: androidx.camera.core.impl.l_2): Size? {
        return config.e(androidx.camera.core.impl.l_2.n, null) as Size?
    }

    fun getSurfaceOption(config: t_2): androidx.camera.core.impl.r_2? {
        return config.e(t_2.q, null) as androidx.camera.core.impl.r_2?
    }

    fun getMinimumSizeOption(config: androidx.camera.core.impl.l_2): Size? {
        return config.e(androidx.camera.core.impl.l_2.o, null) as Size?
    }

    fun getFrameRateOption(config: t_2): androidx.camera.core.impl.r_2.d_2? {
        return config.e(t_2.s, null) as androidx.camera.core.impl.r_2.d_2?
    }

    fun getListOption(config: androidx.camera.core.impl.l_2): List<*>? {
        return config.e(androidx.camera.core.impl.l_2.p, null) as List<*>?
    }

    fun getIntOptionOrZero(config: t_2): Int {
        return config.e(t_2.u, 0) as Int
    }

    /**
     * Unlike the neighbouring readers, this call passes no second value.
     */
    fun getRequiredIntOption(config: androidx.camera.core.impl.l_2): Int {
        return config.b(androidx.camera.core.impl.l_2.j) as Int
    }

    fun getRangeOption(config: t_2): Range<*>? {
        return config.e(t_2.w, null) as Range<*>?
    }

    fun getResolutionOption(config: androidx.camera.core.impl.l_2): Size? {
        return config.e(androidx.camera.core.impl.l_2.m, null) as Size?
    }

    fun getFlagOption(config: androidx.camera.core.impl.l_2): Int {
        return config.e(androidx.camera.core.impl.l_2.k, 0) as Int
    }

    fun getUseCaseConfigOption(config: EventConfig): UseCase.a_2? {
        return config.retrieve(EventConfig.CALLBACK, null) as UseCase.a_2?
    }

    fun hasOption(config: androidx.camera.core.impl.l_2): Boolean {
        return config.c(androidx.camera.core.impl.l_2.j)
    }

    fun getBooleanOption(config: t_2): Boolean {
        return config.e(t_2.x, java.lang.Boolean.FALSE) as Boolean
    }

    /**
     * Example: start 10, offset 2 and extra 1 read lexer.charAt(13).
     */
    fun charAtSum(start: Int, offset: Int, extra: Int, lexer: JSONLexerBase): Char {
        return lexer.charAt(start + offset + extra)
    }

    /**
     * Example: first 1, second 2, every m 10 and every v 1 give ((3*10+1)*10+1)*10+1 = 3111.
     * Values wrap on Int overflow.
     */
    @JvmStatic
    fun getEventYSum(first: Int, second: Int, m1: Int, v1: Int, m2: Int, v2: Int, m3: Int, v3: Int): Int {
        return (((first + second) * m1 + v1) * m2 + v2) * m3 + v3
    }

    /**
     * Example: "a" hashes to 97, so seed 3 and multiplier 31 give (97 + 3) * 31 = 3100. The result
     * wraps on overflow.
     */
    fun hashStringCombine(text: String, seed: Int, multiplier: Int): Int {
        return (text.hashCode() + seed) * multiplier
    }
}
