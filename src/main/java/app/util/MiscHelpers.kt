/*
 * Gathers small stateless helpers in one object that also serves as four callbacks: a CameraX
 * preview surface provider, an Epoxy unbind listener that clears a notification switch's listener,
 * an Rx transformer that runs upstream work on the IO scheduler and delivers results on the main
 * thread, and an Epoxy bind listener that restyles one setting title. The other methods build
 * paints, strings, OkHttp requests and Mavericks view models, or map chart values to coordinates.
 * The object holds no fields, so its single instance can be registered on any number of models and
 * streams at once. The file-level opt-in permits the call to MavericksViewModelProvider.
 */
@file:OptIn(com.airbnb.mvrx.InternalMavericksApi::class)

package app.util

import android.content.Context
import android.graphics.Paint
import android.graphics.SurfaceTexture
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.view.Surface
import android.widget.TextView
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import app.callbacks3.CallbackUtils
import app.databinding.NotificationSwitchNoIconItemBinding
import app.epoxy.models.NotificationSwitchNoIconItemModel
import app.epoxy.models.SettingItemModel
import app.helper.ViewUtils
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GroupModel_
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.ViewModelContext
import com.google.common.util.concurrent.MoreExecutors
import com.health.yanhe.doctornew.R
import com.health.yanhe.net.SerializationConverter
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Reflection
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.TagLogger
import okhttp3.Call
import okhttp3.Request
import kotlin.reflect.KClass
import java.util.ServiceConfigurationError
import java.util.ServiceLoader

internal object MiscHelpers : Preview.SurfaceProvider,
    OnModelUnboundListener<NotificationSwitchNoIconItemModel, DataBindingEpoxyModel.DataBindingHolder>,
    ObservableTransformer<Any, Any>,
    OnModelBoundListener<SettingItemModel, DataBindingEpoxyModel.DataBindingHolder> {

    /**
     * The exception's toString, which is its class name plus message, is appended straight after
     * the message with no separator.
     */
    fun logError(message: String, e: Exception, tag: String) {
        Log.e(tag, message + e)
    }

    /**
     * A null throwable is appended as the text "null".
     */
    @JvmStatic
    fun reportError(message: String, e: Throwable?, tag: TagLogger) {
        tag.log(message + e)
    }

    /** Sets [dp] as the stroke width of [paint]; returns a new paint (the home heart chart's chain). */
    fun strokeWidthDp(dp: Float, paint: Paint): Paint {
        paint.strokeWidth = app.helper.DensityUtils.dpToPx(dp)
        return Paint()
    }

    /** Sets [width] as the stroke width of [paint]; returns a new paint. */
    fun withStrokeWidth(paint: Paint, width: Float): Paint {
        paint.strokeWidth = width
        return Paint()
    }

    fun createFlaggedPaint(flags: Int): Paint {
        var paint = Paint()
        paint.flags = flags
        return paint
    }

    fun createStrokePaint(paint: Paint, cap: Paint.Cap, antiAlias: Boolean): Paint {
        paint.strokeCap = cap
        var newPaint = Paint()
        newPaint.isAntiAlias = antiAlias
        return newPaint
    }

    /** A tap on the weather switch: without a network the weather can't be fetched, which a toast says. */
    fun checkNetWorkChange(model: app.epoxy.models.RemindSubtitleSwitchConfigModel, view: android.view.View) {
        val manager = view.context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // activeNetworkInfo is null when no network is active, and the != true test treats that
        // like a disconnected network, so either case posts the toast.
        if (manager.activeNetworkInfo?.isConnected != true) {
            events.EventBus.post(app.callbacks2.ToastRunnable(com.health.yanhe.doctornew.R.string.net_connect_error, android.widget.Toast.LENGTH_SHORT))
        }
    }

    /**
     * The label becomes the Epoxy id, so two groups built from the same label get equal ids. The
     * id argument is used as the group's layout resource.
     */
    fun createLabelModel(label: String, id: Int): GroupModel_ {
        var model = GroupModel_()
        model.id(label)
        model.layout(id)
        return model
    }

    /**
     * Gets or creates the Mavericks view model of viewModelClass in the given context, with its
     * state of stateClass built by stateFactory. The JVM name of kotlinClass is passed as the key,
     * so every call with the same kotlinClass in the same context asks for the same model. The
     * false flag lets the provider create a model when none exists yet.
     */
    fun createViewModel(
        kotlinClass: KClass<*>,
        viewModelClass: Class<*>,
        stateClass: Class<*>,
        context: ViewModelContext,
        stateFactory: MavericksStateFactory<*, *>,
        mode: Int
    ): MavericksViewModel<*> {
        // These casts are unchecked, so a class or factory of the wrong type fails only later,
        // where the provider uses it.
        @Suppress("UNCHECKED_CAST")
        return MavericksViewModelProvider.get(
            viewModelClass as Class<MavericksViewModel<MavericksState>>, stateClass as Class<MavericksState>, context,
            kotlinClass.java.name, false, stateFactory as MavericksStateFactory<MavericksViewModel<MavericksState>, MavericksState>
        )
    }

    fun createSerializationConverter(builder: Request.Builder, name: String, enabled: Boolean, mode: Int): SerializationConverter {
        return SerializationConverter()
    }

    /**
     * capacity only sizes the builder's first buffer, and the builder grows when the result is
     * longer.
     */
    fun concatFour(capacity: Int, first: String, second: String, third: String, fourth: String): String {
        return StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString()
    }

    /**
     * A null exception message is appended as "null", and the builder keeps the added text after
     * the call.
     */
    fun appendMessage(e: Exception, builder: StringBuilder): String {
        builder.append(e.message)
        return builder.toString()
    }

    @JvmStatic
    fun joinWithChar(first: String, separator: Char, second: String): String {
        return first + separator + second
    }

    fun concatLong(text: String, value: Long): String {
        return text + value
    }

    @JvmStatic
    fun concatStrings(first: String, second: String): String {
        return first + second
    }

    @JvmStatic
    fun concatThree(first: String, second: String, third: String): String {
        return first + second + third
    }

    @JvmStatic
    fun appendStyledText(context: Context, appearance: Int, builder: SpannableStringBuilder, text: String, flags: Int): StringBuilder {
        // The span styles only the appended text. flags, a Spanned SPAN_* value, decides how the
        // span behaves when text is later inserted at its edges.
        builder.append(text, TextAppearanceSpan(context, appearance), flags)
        return StringBuilder()
    }

    /**
     * For example, "Steps: ", 1200 and " today" give "Steps: 1200 today".
     */
    fun buildLabel(prefix: String, value: Long, suffix: String): StringBuilder {
        return StringBuilder().append(prefix).append(value).append(suffix)
    }

    fun buildRequest(type: Class<*>, builder: Request.Builder, requestBuilder: Request.Builder): Request {
        CallbackUtils.applyTag(builder, Reflection.getOrCreateKotlinClass(type))
        return requestBuilder.build()
    }

    fun buildRequestWithTag(type: Class<*>, builder: Request.Builder, task: Call): Request {
        CallbackUtils.applyTag(builder, Reflection.createKotlinClass(type))
        return task.request()
    }

    /**
     * For example, value 2, scale 10 and offset 5 append 25 to the end of list.
     */
    fun addScaledValue(value: Float, scale: Float, offset: Float, list: ArrayList<Float>) {
        list.add(value * scale + offset)
    }

    @JvmStatic
    fun logErrorWithBuilder(e: Exception, builder: StringBuilder, tag: String, cause: Exception) {
        builder.append(e.message)
        Log.e(tag, builder.toString(), cause)
    }
    /**
     * Gives CameraX an off-screen surface. The SurfaceTexture is created on texture name 0 and
     * then detached from its GL context, and its buffer is sized to the requested resolution so
     * camera frames fit it without scaling. The direct executor runs the release callback on
     * whichever thread completes the request, and that callback is handed both the surface and the
     * texture.
     */
    override fun onSurfaceRequested(request: SurfaceRequest) {
        val texture = SurfaceTexture(0)
        texture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
        texture.detachFromGLContext()
        val surface = Surface(texture)
        request.provideSurface(surface, MoreExecutors.directExecutor(), SurfaceReleaseCallback(surface, texture))
    }
    /**
     * Clearing the listener stops a later rebind of the recycled view, which sets the checked
     * state, from firing the previous model's listener.
     */
    override fun onModelUnbound(model: NotificationSwitchNoIconItemModel, holder: DataBindingEpoxyModel.DataBindingHolder) {
        val binding = holder.dataBinding
        (binding as NotificationSwitchNoIconItemBinding).switchButton.setOnCheckedChangeListener(null)
    }
    /**
     * subscribeOn moves the subscription, and with it the upstream work, onto the IO pool wherever
     * it sits in the chain. observeOn then delivers every item, error and completion on the main
     * thread.
     */
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    override fun onModelBound(model: SettingItemModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        val settingModel = model
        val bindingHolder = holder
        // The blood-oxygen card (id 1) gets its title with the subscript; the others keep the text
        // set during binding.
        if (settingModel.item.id == 1) {
            ViewUtils.setOxygenHtmlText(bindingHolder.dataBinding.root.findViewById<TextView>(R.id.tv_title))
        }
    }
    /**
     * For example, value 5, start 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
     */
    fun mapLinear(value: Float, start: Float, scale: Float, offset: Float): Float {
        return (value - start) * scale + offset
    }

    /**
     * Measures back from origin. For example, numerator 50, divisor 100, base 1, scale 200 and
     * origin 300 give 300 - (1 - 0.5) * 200 = 200. A zero divisor gives Infinity or NaN instead of
     * an exception.
     */
    fun mapInverse(numerator: Float, divisor: Float, base: Float, scale: Float, origin: Float): Float {
        return origin - (base - numerator / divisor) * scale
    }

    /**
     * Integer division truncates toward zero. For example, value 7, start 2, step 2 and offset 1
     * give 5 / 2 = 2, then 2 + 1 = 3. A zero step throws ArithmeticException.
     */
    fun scaleInt(value: Int, start: Int, step: Int, offset: Int): Int {
        return (value - start) / step + offset
    }

    /**
     * The result wraps on Int overflow. An empty list has hashCode 1, so seed 2 and multiplier 31
     * give 3 * 31 = 93.
     */
    fun hashListCombine(list: List<*>, seed: Int, multiplier: Int): Int {
        return (list.hashCode() + seed) * multiplier
    }

    fun loadServices(): Iterator<*> {
        try {
            // Only failures while creating the loader or its iterator are rethrown as
            // ServiceConfigurationError. Providers are created lazily as the iterator advances, so
            // their errors appear during iteration instead.
            return ServiceLoader.load(CoroutineExceptionHandler::class.java, CoroutineExceptionHandler::class.java.classLoader).iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }
    }
}
