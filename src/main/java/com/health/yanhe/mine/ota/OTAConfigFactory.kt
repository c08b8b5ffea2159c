/*
 * Top-level helpers, exposed to Java as the class OTAConfigFactory, that cover several app areas:
 * a lazily built API proxy, lookup of the running Application, the remembered Bluetooth device,
 * HTML and regex-driven span building, download snapshot checks, hex formatting and unit
 * conversion. Two top-level vars act as caches. apiService is filled by the api getter and
 * appContext by obtainAppContext, so each is built once and reused. replaceWithSpans does the work
 * for applyRegexSpans and applyReplaceRules, which chain it over their rule lists. The three
 * download checks each post at most one snapshot to the dispatcher at c_2.a.a and return true only
 * when they do.
 */
@file:JvmName("OTAConfigFactory")

package com.health.yanhe.mine.ota

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.tracing.Trace

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.ReplaceRule
import com.liulishuo.filedownloader.download.DownloadLaunchRunnable
import com.liulishuo.filedownloader.exception.PathConflictException
import com.liulishuo.filedownloader.message.LargeMessageSnapshot
import com.liulishuo.filedownloader.message.SmallMessageSnapshot
import com.liulishuo.filedownloader.model.FileDownloadModel
import com.pacewear.blecore.model.BluetoothLeDevice
import com.qmuiteam.qmui.layout.QMUIConstraintLayout

import g.d0.a.c.b.RetrofitFactory
import g.d0.a.c.d.ApiCallback
import g.d0.a.c.d.ApiInvocationHandler
import g.d0.a.d.AppContextHolder
import g.e.a.k.p.c.k_2
import g.o.a.o2.g2.ResourceContextHolder
import g.o.a.p2.ApiService
import g.o.a.w2.SpHelper
import g.r.a.f0.c_2
import g.r.a.h0.f_2
import g.r.a.j0.b_2
import g.r.a.v
import g.y.a.m.d.j_2

import java.io.File
import java.lang.reflect.Proxy
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.text.MatchResult
import kotlin.text.Regex

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Cache behind the api getter; while it is non-null the getter returns it unchanged, so setting it
 * to null makes the next api read rebuild the proxy with the current debugUrl.
 */
@JvmField
var apiService: ApiService? = null

/**
 * Filled by obtainAppContext on its first successful lookup, after which that lookup is skipped.
 */
@JvmField
var appContext: Context? = null

@SuppressLint("StaticFieldLeak")
@JvmField
var sharedContext: Context? = null

fun String?.isNotNullOrEmpty(): Boolean {
    return !(this == null || this.length == 0)
}

/**
 * A network that is still connecting also counts as connected, and a missing active network gives
 * false.
 */
val isNetworkConnected: Boolean
    get() {
        val cm = ResourceContextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting()
    }

/**
 * Reads the address that saveDevice stored under "device_address" and wraps the adapter's remote
 * device for it; this needs the default adapter to be present.
 */
val Context.savedDevice: BluetoothLeDevice?
    get() {
        val prefs = Trace.W(this, "device_storage")
        val deviceAddress = prefs.getString("device_address", "")!!
        // A missing key reads back as the empty default, so no saved device gives null.
        return if (!deviceAddress.isEmpty()) {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            BluetoothLeDevice(bluetoothAdapter.getRemoteDevice(deviceAddress))
        } else {
            null
        }
    }

/**
 * The queue is an unbounded LinkedBlockingQueue, so the pool never grows past size threads and
 * extra tasks wait in the queue.
 */
fun createThreadPool(size: Int, name: String?): ThreadPoolExecutor {
    return createThreadPoolWithQueue(size, LinkedBlockingQueue(), name)
}

fun createThreadPoolWithQueue(
    size: Int,
    queue: LinkedBlockingQueue<Runnable>,
    name: String?
): ThreadPoolExecutor {
    // Core and maximum are both size, which must be positive, or the constructor throws
    // IllegalArgumentException.
    val executor = ThreadPoolExecutor(
        size, size, 15L,
        TimeUnit.SECONDS, queue, b_2(name)
    )
    // Lets idle core threads stop after the 15-second keep-alive, so an unused pool shrinks to
    // zero threads and restarts them on demand.
    executor.allowCoreThreadTimeOut(true)
    return executor
}

fun String.isValidPassword(): Boolean {
    // Accepts any 6 to 10 characters except line terminators, e.g. "abc12" (5) fails and "abc123"
    // passes.
    return "^.{6,10}$".toRegex().matches(this)
}

fun Context.pxToDp(px: Float): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5 before truncation rounds to the nearest dp, e.g. 45 px at density 2.0 gives 22.5
    // + 0.5 = 23.
    return (px / scale + 0.5f).toInt()
}

fun CharSequence.applyRegexSpans(rules: List<Regex>, createWhat: (String) -> Any?): Spannable {
    // The fold starts from null so the first regex runs on the receiver and each later one on the
    // previous result, letting spans from all rules pile onto one Spannable.
    return rules.fold<Regex, CharSequence?>(null) { spannableOrNull, regex ->
        (spannableOrNull ?: this).replaceWithSpans(regex) { createWhat(it.value) }
    }.let { if (it is Spannable) it else SpannableString.valueOf(it) }
}

fun CharSequence.applyReplaceRules(
    rules: List<ReplaceRule>,
    createWhat: (String) -> Any?
): Spannable {
    // Each rule keeps its own matchIndex, counted from 0, so the matchRange of one rule never
    // affects another.
    return rules.fold<ReplaceRule, CharSequence?>(null) { spannableOrNull, rule ->
        var matchIndex = 0
        (spannableOrNull ?: this).replaceWithSpans(rule.replaceRules) {
            val matchRange = rule.matchRange
            // The counter only advances when matchRange is set, because of short-circuiting; with
            // 1..2 only the second and third matches get a span and the rest get null, which
            // leaves them untouched.
            val what = if (matchRange == null || matchIndex++ in matchRange) {
                rule.replacementMatch?.a(it)

                // 需要匹配的spans
                val span = createWhat(it.value)
                // 如果需要str2span
                rule.newString?.let { str -> str.spanOf(span) } ?: span
            } else null
            what
        }
    }.let { if (it is Spannable) it else SpannableString.valueOf(it) }
}

fun Context.saveDevice(device: BluetoothLeDevice?) {
    val prefs = Trace.W(this, "device_storage")
    // Removal uses apply, which writes in the background, while storing uses commit, which writes
    // before returning; a read right after either call still sees the in-memory change.
    if (device == null) prefs.edit().remove("device_address").apply()
    else prefs.edit().putString("device_address", device.a()).commit()
}

/**
 * Same as saveDevice(null) but written with commit.
 */
fun Context.clearSavedDevice() {
    val prefs = Trace.W(this, "device_storage")
    prefs.edit().remove("device_address").commit()
}

/**
 * Every log helper prefixes the tag with "PaceBLE." so these messages can be filtered as one
 * group.
 */
fun logInfo(tag: String, message: String) {
    Log.i("PaceBLE.$tag", message)
}

fun logInfoMessage(tag: String, message: String) {
    Log.i("PaceBLE.$tag", message)
}

fun logWarn(tag: String, message: String) {
    Log.w("PaceBLE.$tag", message)
}

fun logWarn(tag: String, throwable: Throwable) {
    Log.w("PaceBLE.$tag", throwable)
}

fun <T> failedTask(throwable: Throwable): g.w.i.d_2<T> {
    val src = g.w.i.g_2<T>()
    src.c(throwable)
    return src.h
}

fun buildColorStateListLight(color: Int): ColorStateList {
    // A ColorStateList returns the color of the first row whose states all match, so the
    // disabled+checked row must come before disabled-only, and the pressed rows before the plain
    // checked or unchecked rows.
    return ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_checked, android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_checked, android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        ),
        intArrayOf(
            color - -520093696,
            268435456,
            color - -805306368,
            536870912,
            color - -805306368,
            536870912
        )
    )
}

fun buildColorStateListDark(color: Int): ColorStateList {
    // Same first-match rule as the light variant, with pressed rows here listed unchecked before
    // checked.
    return ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed, -android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed, android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        ),
        intArrayOf(
            color - -1442840576,
            -4539718,
            color - -1728053248,
            color - -1728053248,
            color or 0xFF000000.toInt(),
            -1118482
        )
    )
}

val api: ApiService
    get() {
        if (apiService == null) {
            // The built-in base URL is used unless a non-empty "debugUrl" is stored in SpHelper,
            // which is read only when the proxy is built.
            var debugUrl = "https://api.example/"
            if (!TextUtils.isEmpty(SpHelper.getString("debugUrl"))) {
                debugUrl = SpHelper.getString("debugUrl")
            }
            val logInterceptor = object : ApiCallback() {}
            val retrofit = RetrofitFactory.newBuilder(debugUrl)
                .build()
            // Calls go through a dynamic proxy that hands each one to ApiInvocationHandler
            // together with the Retrofit-created service, the callback object and the base URL.
            apiService = Proxy.newProxyInstance(
                ApiService::class.java.classLoader,
                arrayOf(ApiService::class.java),
                ApiInvocationHandler(retrofit.create(ApiService::class.java), logInterceptor, debugUrl)
            ) as ApiService
        }
        // Non-null here because the branch above assigns the field whenever it was null.
        return apiService!!
    }

// Falls back to the framework's hidden accessors to find the running Application.
fun obtainAppContext(): Context {
    // Tries ActivityThread.currentApplication first, then AppGlobals.getInitialApplication,
    // caching the first non-null result. Reflection failures are printed and skipped, and if both
    // give nothing it throws IllegalStateException.
    val cached = appContext
    if (cached == null) {
        try {
            val application = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null) as Application?
            if (application != null) {
                appContext = application
                return application
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val application = Class.forName("android.app.AppGlobals")
                .getMethod("getInitialApplication").invoke(null) as Application?
            if (application != null) {
                appContext = application
                return application
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        throw IllegalStateException("ContextHolder is not initialed, it is recommend to init with application context.")
    }
    return cached
}

fun Activity.setStatusBarColor2(colorId: Int) {
    // colorId is a color resource id, resolved through this activity's resources.
    this.window.setStatusBarColor(this.resources.getColor(colorId))
}


/**
 * The text comes from ResourceContextHolder.context rather than the view's own context, so that
 * context's locale and resources apply.
 */
fun TextView.setBloodOxygenUnit() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配android7.0
        // BufferType.SPANNABLE keeps the parsed HTML spans editable after they are set.
        this.setText(
            Html.fromHtml(
                ResourceContextHolder.context.getString(R.string.def_unit_text_blood_oxygen),
                Html.FROM_HTML_MODE_LEGACY
            ), TextView.BufferType.SPANNABLE
        )
    } else {
        this.setText(
            Html.fromHtml(ResourceContextHolder.context.getString(R.string.def_unit_text_blood_oxygen)),
            TextView.BufferType.SPANNABLE
        )
    }
}

/**
 * htmlText is a string resource id holding HTML markup, not the markup itself.
 */
fun TextView.setHtmlTextRes(htmlText: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配android7.0
        this.setText(
            Html.fromHtml(
                ResourceContextHolder.context.getString(htmlText),
                Html.FROM_HTML_MODE_LEGACY
            ), TextView.BufferType.SPANNABLE
        )
    } else {
        this.setText(
            Html.fromHtml(ResourceContextHolder.context.getString(htmlText)),
            TextView.BufferType.SPANNABLE
        )
    }
}

fun TextView.setHtmlText(htmlText: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配android7.0
        this.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE)
    } else {
        this.setText(Html.fromHtml(htmlText), TextView.BufferType.SPANNABLE)
    }
}

/**
 * backGroundType is used as a string resource id for the dialog text, not as a background.
 */
fun View.showLoadingDialog(activity: Activity, backGroundType: Int) {
    val dialogBuilder = j_2.a(activity)
    dialogBuilder.a = 4
    dialogBuilder.c = activity.resources.getString(backGroundType)
    val dialog = dialogBuilder.a()
    dialog.show()
    // The dialog closes itself after 3 seconds through this view's message queue, whatever the
    // caller does.
    this.postDelayed({ dialog.dismiss() }, 3000L)
}

fun loadImage(context: Context, url: String?, holder: ImageView) {
    // An empty or null url shows the default picture instead of starting a load.
    if (TextUtils.isEmpty(url)) {
        holder.setImageResource(R.drawable.pic_mine_icon)
    } else {
        // Clears any background first so that only the loaded drawable shows.
        holder.setBackgroundResource(0)
        g.e.a.b_2.e(context).c().apply {
            K = url
            N = true
        }.a(g.e.a.o.e_2.w(k_2())).y(object : g.e.a.o.h.c_2<Any>() {
            override fun onResourceReady(resource: Any, transition: g.e.a.o.i.b_2<in Any>?) {
                // The loaded resource is cast to Drawable, so the request must produce one, or the
                // cast throws.
                holder.setImageDrawable(resource as Drawable)
            }

            // Does nothing here, so a cleared load leaves the last drawable in place.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}

fun checkBluetoothConnected(isDeviceConnected: Boolean): Boolean {
    // The result is true when the flag is false, after a short toast, and false when connected, so
    // callers treat true as the case to stop at.
    if (!isDeviceConnected) {
        Toast.makeText(
            ResourceContextHolder.context.applicationContext,
            R.string.home_bluetooth_disconnect,
            Toast.LENGTH_SHORT
        ).show()
        return true
    }
    return false
}

fun getDayOfMonth(timeInMillis: Long?): Int {
    var year: Date
    val format = SimpleDateFormat("yyyy-MM-dd")
    var time: String
    year = Date()
    // Formatting to yyyy-MM-dd and parsing back gives local midnight of that day, e.g. a time at
    // 23:30 on the 5th gives 5. If the parse fails, year keeps the current date.
    time = format.format(timeInMillis)
    try {
        year = format.parse(time)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    val c = Calendar.getInstance()
    c.time = year
    return c.get(Calendar.DAY_OF_MONTH)
}

fun formatDateYearMonth(timeInMillis: Long): String {
    val c = Calendar.getInstance()
    c.timeInMillis = timeInMillis
    val time = c.time
    // The pattern comes from a string resource, so the output layout can differ per locale.
    val format = SimpleDateFormat(ResourceContextHolder.context.getString(R.string.format_date_m_year))
    return format.format(time)
}

/**
 * Same rounding as dpToPx, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
 */
fun dp2px(context: Context, dpValue: Float): Int {
    val scale = context.resources.displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}

fun Context.dpToPx(dp: Float): Int {
    val density = resources.displayMetrics.density
    return (dp * density + 0.5f).toInt()
}

fun isGpsEnabled(context: Context?): Boolean {
    if (context == null) return false
    // Gives false for a null context or a missing location service rather than throwing.
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

fun invokeDeclaredMethod(
    instance: Any?, methodName: String?,
    parameterTypes: Array<Class<*>?>?, args: Array<Any?>?
): Any? {
    if (instance == null) {
        return null
    }

    return try {
        // getDeclaredMethod only finds methods declared on the runtime class itself, not inherited
        // ones. A null parameterTypes array looks up the no-argument overload.
        val method =
            instance.javaClass.getDeclaredMethod(methodName, *(parameterTypes ?: emptyArray()))
        // Makes private methods callable as well.
        method.setAccessible(true)
        method.invoke(instance, *(args ?: emptyArray()))
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun invokeMethod(
    instance: Any?, methodName: String?,
    parameterTypes: Class<*>?, args: Any?
): Any? {
    // Wraps the single type and argument into one-element arrays, so it only reaches one-parameter
    // methods.
    return invokeDeclaredMethod(instance, methodName, arrayOf(parameterTypes), arrayOf(args))
}

// Applies the result of the replacement for every regex match as spans or as replaced text.
fun CharSequence.replaceWithSpans(
    regex: Regex,
    replacement: (MatchResult) -> Any?
): Spannable {
    // When the receiver is already Spannable, spans are set on it in place rather than on a copy.
    var span: Spannable = if (this is Spannable) this else SpannableStringBuilder(this)

    // Match ranges refer to the unchanged input, so this running difference shifts each text
    // replacement, e.g. swapping "ab" at 0 for "xyz" makes it +1 and a later match at 5 is
    // replaced at 6.
    var lengthOffset = 0
    regex.findAll(this).forEach {
        val range = it.range
        val r = replacement(it)

        when (r) {
            // Null means leave this match alone.
            null -> {
            }
            is List<*> -> {
                r.forEach {
                    if (it == null) return@forEach
                    // Each non-null element becomes its own span over the match; the range end is
                    // exclusive, hence last + 1.
                    span.setSpan(
                        it,
                        range.first,
                        range.last + 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            is Array<*> -> {
                r.forEach {
                    if (it == null) return@forEach
                    span.setSpan(
                        it,
                        range.first,
                        range.last + 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            is CharSequence -> {
                it.destructured.toList()

                val inlineReplace = r

                val oldLength = it.value.length
                // Text can only be replaced in a SpannableStringBuilder, so a Spannable of another
                // kind is copied once and the copy is used from then on.
                if (span !is SpannableStringBuilder) {
                    span = SpannableStringBuilder(span)
                }
                val finalCharSequence = span as SpannableStringBuilder
                finalCharSequence.replace(
                    it.range.first + lengthOffset, it.range.first + oldLength + lengthOffset,
                    inlineReplace
                )
                val newTextLength = inlineReplace.length
                // Accumulates only from text replacements; span-only matches leave the offset
                // unchanged.
                lengthOffset += newTextLength - oldLength
            }
            else -> with(span) {
                // Any other non-null object is taken as a single span covering the match.
                setSpan(
                    r,
                    range.first,
                    range.last + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
    return span
}

fun CharSequence.spanOf(what: Any?): Spannable {
    return Trace.I0(this, what, 0, 2) as Spannable
}

fun Any?.buildSpannable(builderAction: g.p.a.a.() -> Unit): SpannableStringBuilder {
    // A receiver that is not a CharSequence is passed as null.
    val builder = g.p.a.a(this as? CharSequence, null, null)
    builder.builderAction()
    val span = builder.d
    val prefix = builder.c
    // 先添加前缀span
    if (prefix != null) {
        span.insert(0, prefix)
    }
    return span
}

/**
 * Posts a completed snapshot when the file already exists.
 *
 * @return true if a completed snapshot was posted, false otherwise.
 */
fun checkCompletedFile(
    id: Int,
    existedFileName: String?,
    isDirectory: Boolean,
    isDirectFlow: Boolean
): Boolean {
    // A directory path never counts as a completed file.
    if (isDirectory) {
        return false
    }
    val existedFileLength: Long
    if (existedFileName != null) {
        val file = File(existedFileName)
        if (file.exists()) {
            val messageDispatcher = c_2.a.a
            existedFileLength = file.length()
            // Lengths above Int.MAX_VALUE need the Large snapshot types, which carry Long sizes;
            // smaller ones fit the Small types after toInt.
            if (existedFileLength > Int.MAX_VALUE) {
                // isDirectFlow picks the FlowDirectly variant of the same snapshot.
                if (isDirectFlow) {
                    messageDispatcher.a(
                        LargeMessageSnapshot.CompletedFlowDirectlySnapshot(
                            id, true, existedFileLength
                        )
                    )
                } else {
                    messageDispatcher.a(
                        LargeMessageSnapshot.CompletedSnapshot(
                            id,
                            true, existedFileLength
                        )
                    )
                }
            } else {
                if (isDirectFlow) {
                    messageDispatcher.a(
                        SmallMessageSnapshot.CompletedFlowDirectlySnapshot(
                            id, true, existedFileLength.toInt()
                        )
                    )
                } else {
                    messageDispatcher.a(
                        SmallMessageSnapshot.CompletedSnapshot(
                            id,
                            true, existedFileLength.toInt()
                        )
                    )
                }
            }
            return true
        }
    }
    return false
}

/**
 * Posts a warn snapshot when the model is already being processed.
 */
fun checkWarnFlow(
    id: Int, model: FileDownloadModel,
    downloadStore: v, isDirectFlow: Boolean
): Boolean {
    var isSame = false

    // downloadStore must really be an f_2, or this cast throws ClassCastException.
    if ((downloadStore as f_2).c(model)) {
        isSame = true
    }

    if (isSame) {
        val messageDispatcher = c_2.a.a
        val soFarBytes = model.f()
        val totalBytes = model.j()
        // Only the second value decides Large versus Small; the first is narrowed with toInt too
        // on the Small branch.
        if (totalBytes > Int.MAX_VALUE) {
            if (isDirectFlow) {
                messageDispatcher.a(
                    LargeMessageSnapshot.WarnFlowDirectlySnapshot(
                        id, soFarBytes,
                        totalBytes
                    )
                )
            } else {
                messageDispatcher.a(
                    LargeMessageSnapshot.WarnMessageSnapshot(
                        id, soFarBytes,
                        totalBytes
                    )
                )
            }
        } else {
            if (isDirectFlow) {
                messageDispatcher.a(
                    SmallMessageSnapshot.WarnFlowDirectlySnapshot(
                        id, soFarBytes.toInt(),
                        totalBytes.toInt()
                    )
                )
            } else {
                messageDispatcher.a(
                    SmallMessageSnapshot.WarnMessageSnapshot(
                        id, soFarBytes.toInt(),
                        totalBytes.toInt()
                    )
                )
            }
        }
        return true
    }
    return false
}

/**
 * @return true if another running download uses the same path and an error snapshot was posted.
 */
fun checkPathConflict(
    downloadId: Int, sofarBytes: Long, targetFilePath: String?,
    path: String?, downloadStore: v
): Boolean {
    // have target file path ?
    if (path == null || targetFilePath == null) {
        return false
    }

    // is another running download using this path ?
    val threadPool = (downloadStore as f_2).b
    // Scans under a lock on the pool object and stops at the first match, returning 0 when nothing
    // matches.
    val conflictId = synchronized(threadPool) {
        var found = 0
        val size = threadPool.a.size()
        for (index in 0 until size) {
            val runnable: DownloadLaunchRunnable? = threadPool.a.valueAt(index)
            // A match must pass i(), have a different id from this download and use the same
            // target path, so a download never conflicts with itself.
            if (runnable != null && runnable.i() && runnable.e() != downloadId && targetFilePath == runnable.c.i()) {
                found = runnable.e()
                break
            }
        }
        found
    }
    // 0 stands for no conflict, so nothing is posted.
    if (conflictId == 0) {
        return false
    }

    val messageDispatcher = c_2.a.a
    val pathConflictException = PathConflictException(conflictId, targetFilePath, path)
    // The Large or Small error snapshot is chosen by sofarBytes, using the same Int.MAX_VALUE
    // threshold as the other checks.
    if (sofarBytes > Int.MAX_VALUE) {
        messageDispatcher.a(
            LargeMessageSnapshot.ErrorMessageSnapshot(
                downloadId,
                sofarBytes, pathConflictException
            )
        )
    } else {
        messageDispatcher.a(
            SmallMessageSnapshot.ErrorMessageSnapshot(
                downloadId,
                sofarBytes.toInt(), pathConflictException
            )
        )
    }
    return true
}

/**
 * Zero is neither positive nor negative under these two checks.
 */
fun Int.isPositive(): Boolean {
    return this > 0
}

fun Int.isNegative(): Boolean {
    return this < 0
}

fun ByteArray.formatBytesHex(): String {
    val sb = StringBuilder()
    for (b in this) {
        // %02X prints each byte as two uppercase digits, negative bytes as their unsigned value,
        // and trim drops the last space, e.g. {0x0A, -1} gives "0A FF".
        sb.append(String.format("%02X ", b))
    }
    return sb.toString().trim { it <= ' ' }
}

fun ByteArray.concat(addByteArray: ByteArray): ByteArray {
    // The result is always a new array with the receiver's bytes first; neither input is changed.
    val concatenatedBytes = ByteArray(this.size + addByteArray.size)

    // 复制原始字节数组到结果的最前部
    System.arraycopy(this, 0, concatenatedBytes, 0, this.size)

    // 复制额外的字节数组到结果的最后部
    System.arraycopy(addByteArray, 0, concatenatedBytes, this.size, addByteArray.size)

    return concatenatedBytes
}

fun ByteArray.toHex(): String {
    var str = ""
    for (i in this.indices) {
        // Masking with 0xFF keeps negative bytes in 00 to ff, and single digits get a leading
        // zero.
        var stmp = Integer.toHexString(this[i].toInt() and 0xFF)
        if (stmp.length == 1) {
            stmp = "0$stmp"
        }
        // Each byte is prefixed by a space, so the result starts with one, e.g. {0x0A, -1} gives "
        // 0a ff"; an empty array gives "".
        str = "$str $stmp"
    }
    return str
}

//获取当前版本号
fun getVersionName(context: Context): String? {
    try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return info.versionName
    } catch (e: Exception) {
        e.printStackTrace()
        // Null tells the caller the package lookup failed.
        return null
    }
}

fun chunkList(size: Int, list: List<Int>): Map<Int, List<Int>> {
    val chunks = HashMap<Int, List<Int>>()
    // Keys are the start indices of the chunks, not chunk numbers, e.g. size 3 over 7 items gives
    // keys 0, 3 and 6, the last holding one item. size must be positive, or step throws
    // IllegalArgumentException.
    for (i in list.indices step size) {
        // subList returns views backed by list, so changes to list show through the chunks.
        val chunk = list.subList(i, minOf(i + size, list.size))
        chunks[i] = chunk
    }
    return chunks
}

/**
 * The dp values are turned into pixels with AutoSizeUtils before being passed to i together with
 * 0.5 alpha.
 */
fun g.y.a.e.a.applyCardShadow() {
    val shadowElevation = AutoSizeUtils.dp2px(AppContextHolder.getContext(), 12f)
    val shadowOffsetY = AutoSizeUtils.dp2px(AppContextHolder.getContext(), 4f)
    val shadowAlpha = 0.50f
    // The receiver must be a QMUIConstraintLayout, or this cast throws ClassCastException.
    val view = this as QMUIConstraintLayout
    view.i(shadowElevation, shadowOffsetY, shadowAlpha)
    view.setShadowColor(AppContextHolder.getContext().resources.getColor(R.color.black))
}

/**
 * Same steps as applyCardShadow with a larger 50 dp offset, full alpha and the shadow_black color,
 * called straight on the receiver without a cast.
 */
fun g.y.a.e.a.applyButtonShadow() {
    val shadowElevation = AutoSizeUtils.dp2px(AppContextHolder.getContext(), 12f)
    val shadowOffsetY = AutoSizeUtils.dp2px(AppContextHolder.getContext(), 50f)
    val shadowAlpha = 1f
    val view = this
    view.i(shadowElevation, shadowOffsetY, shadowAlpha)
    view.setShadowColor(AppContextHolder.getContext().resources.getColor(R.color.shadow_black))
}
