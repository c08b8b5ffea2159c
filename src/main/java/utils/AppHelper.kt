/*
 * Gathers app-wide helpers around one lazily created instance: avatar loading through Glide, raw
 * file reading and writing, logging that goes either to App.writeLog or to android.util.Log, small
 * coroutine Flow and continuation helpers, collection-to-array conversion, and route building and
 * navigation on top of ARouter's LogisticsCenter and RouterCore. The companion keeps shared
 * mutable state (instance, initialized, logHandler and the cached View field) that the instance
 * methods read. initialized must be true before getInstance is called, and autowire, buildPostcard
 * and navigate all go through getInstance. A route call usually starts with buildPostcard, which
 * turns a path into a Postcard that navigate completes, pretreats, intercepts and then opens.
 */
@file:Suppress(
    "INVISIBLE_MEMBER",
    "INVISIBLE_REFERENCE",
    "EXPOSED_PROPERTY_TYPE",
    "EXPOSED_PARAMETER_TYPE"
)

package utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.camera2.internal.compat.quirk.CamcorderProfileResolutionQuirk
import androidx.camera.camera2.internal.compat.quirk.CameraQuirks
import androidx.camera.core.Logger
import androidx.appcompat.widget.AppCompatImageView
import applog.AppLogHandler
import com.alibaba.android.arouter.exception.HandlerException
import com.alibaba.android.arouter.exception.InitException
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.service.AutowiredService
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.facade.service.PathReplaceService
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.utils.TextUtils as RouteTextUtils
import events.AppEventListener
import app.helper.DensityUtils
import app.family.ImageUrlCacheKey
import kotlinx.serialization.json.internal.CharMappings
import logging.LogHandler
import com.liulishuo.filedownloader.util.FileDownloadUtils
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CompletedWithCancellation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.MODE_CANCELLABLE
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlinx.coroutines.flow.internal.NopCollector
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.toState
import kotlinx.coroutines.updateUndispatchedCompletion
import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.SerialDescriptorForNullable

/**
 * Instances serve as the routing entry point handed out by getInstance, while the companion's
 * helpers take no instance and are exposed to Java as static methods.
 */
open class AppHelper() : AppEventListener {
    companion object {

        @JvmField
        @Volatile
        var instance: AppHelper? = null

        /**
         * getInstance throws InitException while this is false, so it must be set to true before
         * any routing call on this class.
         */
        @JvmField
        @Volatile
        var initialized = false//是否初始化

        @JvmField
        var logger: ILogger? = null

        @JvmField
        var tableNames: Array<String>? = null

        /**
         * When non-null, debugLog and errorLog cast it to AppLogHandler and send every message to
         * App.writeLog instead of Logcat, so any value stored here must be an AppLogHandler.
         */
        @JvmField
        var logHandler: LogHandler? = null//日志处理器

        /**
         * Cached reflective handle to View.mViewFlags; it stays null if the lookup failed, and
         * setViewFlags then does nothing.
         */
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * Set after the first lookup attempt, whether it succeeded or not, so the reflective
         * lookup runs only once.
         */
        @JvmField
        var viewFlagsFetched = false

        @JvmField
        val UNDEFINED = Symbol("UNDEFINED")

        @JvmField
        val REUSABLE_CLAIMED = Symbol("REUSABLE_CLAIMED")

        /**
         * Shared zero-length result of toObjectArray for empty input; having no slots, it cannot
         * be written through.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        /**
         * Double-checked locking: the first null check avoids taking the lock once the instance
         * exists, and the second check inside the lock stops two racing threads from each creating
         * one.
         */
        @JvmStatic
        fun getInstance(): AppHelper {
            if (!initialized) {
                throw InitException("ARouter::Init::Invoke init(context) first!")
            } else {
                if (instance == null) {
                    synchronized(AppHelper::class.java) {
                        if (instance == null) {
                            instance = AppHelper()
                        }
                    }
                }
                return instance!!
            }
        }

        /**
         * Only preloads a circle-cropped 36dp-square image into Glide's cache; nothing is shown on
         * screen. A non-empty url is wrapped in ImageUrlCacheKey, and pic_uap serves as both
         * placeholder and error drawable.
         */
        @JvmStatic
        fun loadCircleImage(activity: Activity, url: String?) {
            var requestOptions = RequestOptions()
                .error(R.drawable.pic_uap)
                .placeholder(R.drawable.pic_uap)
            requestOptions = requestOptions.transform(CircleCrop())
            Glide.with(activity).load(
                if (!TextUtils.isEmpty(url)) ImageUrlCacheKey(url!!) else ""
            ).apply(requestOptions).preload(
                DensityUtils.dpToPx(36f).toInt(), DensityUtils.dpToPx(36f).toInt()
            )
        }

        /**
         * An empty url picks a bundled default by sex: only the exact string "0" gives image_man,
         * and any other value, including an empty string, gives image_woman. A non-empty url is
         * loaded through ImageUrlCacheKey with a circle crop and pic_uap as placeholder and error
         * image.
         */
        @JvmStatic
        fun loadUserAvatar(
            activity: Activity,
            sex: String,
            url: String,
            view: AppCompatImageView
        ) {
            if (TextUtils.isEmpty(url)) {
                val resId = if ("0" == sex) R.drawable.image_man else R.drawable.image_woman
                Glide.with(activity).load(resId)
                    .into(view)
            } else {
                var options = RequestOptions()
                    .error(R.drawable.pic_uap)
                options = options.placeholder(R.drawable.pic_uap)
                Glide.with(activity)
                    .load(if (TextUtils.isEmpty(url)) "" else ImageUrlCacheKey(url))
                    .apply(
                        options
                    ).transform(CircleCrop()).into(view)
            }
        }

        /**
         * Char codes are never negative, so the single upper-bound check is enough to keep the
         * index inside the table.
         */
        @JvmStatic
        fun charToByte(c: Char): Byte {
            // Codes 0 to 125 index CharMappings.CHAR_TO_TOKEN. Code 126 and above map to 0.
            return if (c.code < 126) CharMappings.CHAR_TO_TOKEN[c.code] else 0.toByte()
        }

        /**
         * Collects [flow], cancelling the previous [action] when a new value arrives.
         */
        @OptIn(ExperimentalCoroutinesApi::class)
        @JvmStatic
        suspend fun collectWithTransform(flow: Flow<Any?>, action: suspend (Any?) -> Unit) {
            // mapLatest cancels a running action as soon as a newer value arrives. The
            // zero-capacity buffer turns the hand-off into a rendezvous, and NopCollector discards
            // the Unit results, so only the action's side effects matter. This call suspends until
            // the upstream flow completes or fails.
            buffer(flow.mapLatest(action), 0).collect(NopCollector)
        }

        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun buffer(flow: Flow<Any?>, capacity: Int): Flow<Any?> {
            // Channel.CONFLATED and Channel.BUFFERED are negative sentinel constants, so they are
            // the only negative capacities accepted; any other negative value throws
            // IllegalArgumentException.
            require(capacity >= 0 || capacity == Channel.CONFLATED || capacity == Channel.BUFFERED) { "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity" }
            var size = capacity
            var onBufferOverflow = BufferOverflow.SUSPEND
            // CONFLATED is rewritten as a zero buffer that drops the oldest value on overflow. For
            // example, capacity CONFLATED becomes size 0 with DROP_OLDEST, while capacity 5 stays
            // 5 with SUSPEND.
            if (size == Channel.CONFLATED) {
                onBufferOverflow = BufferOverflow.DROP_OLDEST
                size = 0
            }
            // A fusible flow, such as the channel-backed flow that mapLatest returns, adjusts its
            // own buffer instead of gaining an extra channel stage; any other flow is wrapped in a
            // new channel operator.
            if (flow is FusibleFlow) {
                return flow.fuse(capacity = size, onBufferOverflow = onBufferOverflow)
            }
            return ChannelFlowOperatorImpl(flow, capacity = size, onBufferOverflow = onBufferOverflow)
        }

        /**
         * 读取文件的全部字节
         *
         * @param filePath 文件路径
         * @return type: byte[]
         */
        @JvmStatic
        fun readFileBytes(filePath: String): ByteArray {
            // A missing file makes this throw FileNotFoundException before the try, so nothing
            // needs closing in that case. The whole content is held in memory; for example, a
            // 10000-byte file is read as 4096, 4096 and 1808 bytes, followed by -1.
            val inputStream = FileInputStream(filePath)
            val byteArrayOutputStream = ByteArrayOutputStream()
            var bufferSize: Int = 0
            val buffer = ByteArray(4096)
            try {
                // also stores the count read, and only that many bytes are copied, because the
                // last read usually fills only part of the buffer.
                while ((inputStream.read(buffer).also {
                        bufferSize = it
                    }) != -1) {
                    byteArrayOutputStream.write(buffer, 0, bufferSize)
                }
            } finally {
                inputStream.close()
            }
            return byteArrayOutputStream.toByteArray()
        }

        /**
         * Any existing file is deleted first, so on success the result is a new empty file. The
         * method gives up without a word if the delete fails, there is no parent, the parent is
         * not a directory, or mkdirs fails, and it swallows any exception from createNewFile.
         */
        @JvmStatic
        fun createFile(topicFile: File) {
            if (topicFile.exists()) {
                val ret = topicFile.delete()
                if (!ret) {
                    return
                }
            }
            // A bare name such as "a.txt" has no parent directory, so no file is created for it.
            val parent = topicFile.parentFile ?: return
            if (parent.exists()) {
                if (!parent.isDirectory) return
            } else if (!parent.mkdirs()) return
            try {
                topicFile.createNewFile()
            } catch (e: Exception) {
            }
        }

        /**
         * 创建目录
         *
         * @param file 目录
         * @return 是否创建完成了
         */
        @JvmStatic
        fun makeDirs(file: File): Boolean {
            // 如果已经存在目录，不需要创建
            if (file.exists()) {
                // Returns true for any existing path, including a regular file, not only for
                // directories.
                return true
            }

            // 如果父目录不存在，进行创建
            val parent = file.parentFile
            // Missing ancestors are created first, and then the method calls itself again on the
            // same file, so that second pass finds the parent present and reaches mkdirs. Example:
            // for /a/b/c with only /a present, makeDirs(/a/b) creates /a/b, and then
            // makeDirs(/a/b/c) creates c.
            if (parent != null && !parent.exists()) {
                if (!makeDirs(parent)) {
                    return false
                }
                if (!makeDirs(file)) {
                    return false
                }
                return true
            }

            // 如果文件目录创建失败，提示
            if (file.mkdirs() || file.exists()) {
                return true
            } else {
                Log.d("FileUtil", "createFileDir fail $file")
            }
            return false
        }

        /**
         * 将这部分byte文件流，保存成文件 路径由fileDir + fileName指定
         *
         * @param bytes
         * @param fileDir
         * @param fileName
         * @return 文件名称返回null则写入文件失败
         */
        @JvmStatic
        fun saveBytesToFile(bytes: ByteArray?, fileDir: String?, fileName: String?): String? {
            // Returns the written file's path, or null on any failure. Every exception is caught
            // and logged, including the NullPointerException that File throws for a null fileDir
            // and the one from writing null bytes.
            var filePath: String? = null
            try {
                val dirFile = File(fileDir)
                if (!dirFile.exists()) {
                    if (!makeDirs(dirFile)) {
                        Log.d("FileUtils", "createFile dirFile.mkdirs fail")
                        return filePath
                    }
                } else {
                    if (!dirFile.isDirectory) {
                        // A regular file standing where the directory belongs is deleted, and the
                        // whole call is retried, which then takes the makeDirs branch.
                        if (dirFile.delete()) {
                            return saveBytesToFile(bytes, fileDir, fileName)
                        } else {
                            Log.d("FileUtils", "createFile dirFile !isDirectory and delete fail")
                            return filePath
                        }
                    }
                }
                val file = File(fileDir, fileName)
                // An existing file is reused, but FileOutputStream opened without append truncates
                // it, so its old content is fully replaced.
                if (!file.exists() && !file.createNewFile()) {
                    Log.d("FileUtils", "createFile createNewFile fail")
                    return filePath
                }
                val fos = FileOutputStream(file)
                val bos = BufferedOutputStream(fos)
                try {
                    bos.write(bytes)
                    bos.flush()
                } finally {
                    fos.close()
                    bos.close()
                }
                filePath = file.path
            } catch (e: Exception) {
                Log.d("FileUtils", "createFile fail :" + e.message)
                e.printStackTrace()
            }
            return filePath
        }

        /**
         * Null bytes return false before anything is opened. The file is opened in append or
         * truncate mode, and force(true) syncs both content and metadata to storage before true is
         * returned. Only IOException is turned into false; a null file makes the FileOutputStream
         * constructor throw NullPointerException, which leaves this method.
         */
        @JvmStatic
        fun writeBytesToFile(file: File?, bytes: ByteArray?, append: Boolean): Boolean {
            if (bytes == null) {
                Log.e("FileIOUtils", "bytes is null.")
                return false
            }
            var fc: FileChannel? = null
            return try {
                fc = FileOutputStream(file, append).channel
                if (fc == null) {
                    Log.e("FileIOUtils", "fc is null.")
                    return false
                }
                // The write starts at the current end of the file. With append true and 100 bytes
                // already present it starts at offset 100; with append false the file was just
                // truncated, so it starts at 0.
                fc.position(fc.size())
                fc.write(ByteBuffer.wrap(bytes))
                fc.force(true)
                true
            } catch (e: IOException) {
                e.printStackTrace()
                false
            } finally {
                try {
                    fc?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * When a handler is set, all messages go through App.writeLog with the error flag false
         * and Logcat is skipped. Without one, each message becomes its own Log.d line, and an
         * empty vararg logs nothing.
         */
        @JvmStatic
        fun debugLog(tag: String?, vararg messages: Any) {
            val handler = logHandler
            if (handler != null) {
                App.writeLog((handler as AppLogHandler).app, false, tag, *messages)
                return
            }
            if (messages.isNotEmpty()) {
                for (message in messages) {
                    Log.d(tag, message.toString())
                }
            }
        }

        /**
         * Same routing as debugLog, but it passes true as App.writeLog's error flag and falls back
         * to Log.e.
         */
        @JvmStatic
        fun errorLog(tag: String?, vararg messages: Any) {
            val handler = logHandler
            if (handler != null) {
                App.writeLog((handler as AppLogHandler).app, true, tag, *messages)
                return
            }
            if (messages.isNotEmpty()) {
                for (message in messages) {
                    Log.e(tag, message.toString())
                }
            }
        }

        /**
         * A StateFlow already skips values equal to its current one, so it is returned as is,
         * which avoids adding a redundant operator.
         */
        @JvmStatic
        fun distinctUntilChanged(flow: Flow<Any?>): Flow<Any?> {
            return when (flow) {
                is StateFlow<Any?> -> flow
                else -> flow.distinctUntilChanged()
            }
        }

        @JvmStatic
        fun drop(flow: Flow<Any?>, count: Int): Flow<Any?> {
            // Example: with count 2, emissions a, b, c reach the collector as c alone; count 0
            // passes every value through.
            require(count >= 0) { "Drop count should be non-negative, but had $count" }
            return flow.drop(count)
        }

        /**
         * Follows the Collection.toArray(T[]) contract: the given array is reused when it is large
         * enough and gets a null right after the last element, and otherwise a new array of the
         * same component type is allocated. It also copes with a collection whose iterator yields
         * more or fewer items than its size reported.
         */
        @JvmStatic
        fun toTypedArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
            // A null array fails at once with NullPointerException, as toArray(T[]) does.
            if (array == null) throw NullPointerException()
            val size = collection.size
            if (size == 0) {
                // For an empty collection the caller's array is returned with slot 0 cleared, so a
                // reader stopping at the first null sees no elements.
                if (array.isNotEmpty()) array[0] = null
                return array
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if (array.isNotEmpty()) array[0] = null
                return array
            }
            @Suppress("UNCHECKED_CAST")
            var result: Array<Any?> = if (size <= array.size) array
            else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    // check if there are more elements to add
                    if (!iterator.hasNext()) return result
                    // the collection holds more elements than expected -- grow and copy the array
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        // check overflow
                        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // Fewer items came than the array holds: the caller's own array gets a null
                    // terminator at index i, while an array allocated here is trimmed to exactly i
                    // items.
                    if (result === array) {
                        array[i] = null
                        return array
                    }
                    return result.copyOf(i)
                }
            }
        }

        /**
         * Resumes destination with result under cancellable resume mode. A plain Continuation is
         * resumed directly. A DispatchedContinuation is either dispatched, queued on the thread's
         * unconfined event loop, or resumed right here with the thread-context elements of its
         * context installed.
         */
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        @JvmName("resumeCancellable")
        fun <T> resumeCancellable(destination: Continuation<T>, result: Result<T>, onCancellation: ((Throwable) -> Unit)?) {
            if (destination is DispatchedContinuation<T>) {
                // With an onCancellation handler the value is wrapped as
                // CompletedWithCancellation, so the handler can be called if cancellation makes
                // the value be dropped.
                val mappedValue = result.toState(onCancellation)
                if (destination.dispatcher.isDispatchNeeded(destination.context)) {
                    // The state and mode are stored on the continuation before dispatch, because
                    // the dispatched task reads them when it runs.
                    destination._state = mappedValue
                    destination.resumeMode = MODE_CANCELLABLE
                    destination.dispatcher.dispatch(destination.context, destination)
                } else {
                    val eventLoop = ThreadLocalEventLoop.eventLoop
                    when {
                        // When an unconfined loop is already active on this thread, the resume is
                        // queued instead of run inline, which keeps nested resumes from deepening
                        // the stack.
                        eventLoop.isUnconfinedLoopActive -> {
                            destination._state = mappedValue
                            destination.resumeMode = MODE_CANCELLABLE
                            eventLoop.dispatchUnconfined(destination)
                        }
                        else -> {
                            // resume right here on the unconfined event loop
                            eventLoop.incrementUseCount(true)
                            try {
                                var handled = false
                                // Check if the job was cancelled and cancel with cause if yes
                                val job = destination.context[Job]
                                // A job that is no longer active gets its CancellationException
                                // instead of the value, and the onCancellation handler receives
                                // the cause so the dropped value can be released.
                                if (job != null && !job.isActive) {
                                    val cause = job.getCancellationException()
                                    if (mappedValue is CompletedWithCancellation) {
                                        (mappedValue.onCancellation as (Throwable) -> Unit)(cause)
                                    }
                                    destination.resumeWith(Result.failure(cause))
                                    handled = true
                                }
                                if (!handled) {
                                    val continuation = destination.continuation
                                    val countOrElement = destination.countOrElement
                                    val context = continuation.context
                                    // The context's thread-context elements are installed for the
                                    // duration of the resume; when an undispatched completion
                                    // takes over, restoration happens here only if
                                    // clearThreadContext reports true.
                                    val oldValue = updateThreadContext(context, countOrElement)
                                    val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS)
                                        continuation.updateUndispatchedCompletion(context, oldValue) else null
                                    try {
                                        destination.continuation.resumeWith(result)
                                    } finally {
                                        if (undispatchedCompletion === null || undispatchedCompletion.clearThreadContext())
                                            restoreThreadContext(context, oldValue)
                                    }
                                }
                                // Runs the unconfined tasks queued during the resume until none
                                // are left, before the loop's use count drops.
                                while (eventLoop.processUnconfinedEvent()) {
                                    // feed the event loop until no unconfined task is left
                                }
                            } catch (e: Throwable) {
                                // Any throwable from the inline resume or the queued tasks is
                                // passed to handleFatalException rather than thrown back to the
                                // caller.
                                destination.handleFatalException(e, null)
                            } finally {
                                eventLoop.decrementUseCount(true)
                            }
                        }
                    }
                }
            } else {
                // direct call -- fallback
                destination.resumeWith(result)
            }
        }

        @JvmStatic
        fun logWithLevel(level: Int, forClass: Any, cause: Throwable?, format: String, vararg args: Any?) {
            // Log.DEBUG and Log.INFO are below Log.WARN, so logDebug and logInfo never print
            // anything, and only logWarn and logError reach Logcat.
            if (level < Log.WARN) return

            // The tag is "FileDownloader." plus the simple class name: a Class argument is used as
            // it is, while any other object contributes its runtime class, so a String instance
            // gives "FileDownloader.String".
            Log.println(
                level,
                "FileDownloader.${(if (forClass is Class<*>) forClass else forClass.javaClass).simpleName}",
                FileDownloadUtils.formatString(format, *args)
            )
            cause?.printStackTrace()

        }

        @JvmStatic
        fun newJob(): CompletableJob {
            // A supervisor job with no parent, so the failure of one child cancels neither its
            // siblings nor this job.
            return SupervisorJob(null)
        }

        @JvmStatic
        fun asSharedFlow(flow: MutableSharedFlow<Any?>): SharedFlow<Any?> {
            // Returns a read-only view, so holders of the result can collect from the flow but
            // cannot emit into it.
            return flow.asSharedFlow()
        }

        @JvmStatic
        fun produceFlow(channel: ReceiveChannel<Any?>): Flow<Any?> {
            // The resulting flow can be collected only once, and the channel is cancelled when
            // that collection ends.
            return channel.consumeAsFlow()
        }

        @JvmStatic
        fun logDebug(forObject: Any, format: String, vararg args: Any?) {
            logWithLevel(Log.DEBUG, forObject, null, format, *args)
        }

        @JvmStatic
        fun logInfo(forObject: Any, format: String, vararg args: Any?) {
            logWithLevel(Log.INFO, forObject, null, format, *args)
        }

        @JvmStatic
        fun logWarn(forObject: Any, format: String, vararg args: Any?) {
            logWithLevel(Log.WARN, forObject, null, format, *args)
        }

        @JvmStatic
        fun logError(forObject: Any, format: String, vararg args: Any?) {
            logWithLevel(Log.ERROR, forObject, null, format, *args)
        }

        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            // Both the reported size and an empty iterator lead to the shared EMPTY_ARRAY instead
            // of a new allocation.
            if (size == 0) return EMPTY_ARRAY
            val iterator = collection.iterator()
            if (!iterator.hasNext()) return EMPTY_ARRAY
            var result = arrayOfNulls<Any?>(size)
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    // check if there are more elements to add
                    if (!iterator.hasNext()) return result
                    // the collection holds more elements than expected -- grow and copy the array
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        // check overflow
                        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                } else {
                    // Fewer items came than the reported size: if size was 5 but the iterator
                    // yields 3, the result is copyOf(3), so it never holds trailing nulls.
                    if (!iterator.hasNext()) return result.copyOf(i)
                }
            }
        }

        @JvmStatic
        fun SerialDescriptor.capturedKClass(): KClass<*>? {
            return when (this) {
                is ContextDescriptor -> kClass
                is SerialDescriptorForNullable -> original.capturedKClass()
                else -> null
            }
        }
    }

    constructor(cameraId: String?, characteristics: CameraCharacteristicsCompat?) : this() {
        try {
            // A camera id that is not an integer only logs a warning, and construction carries on.
            Integer.parseInt(cameraId)
        } catch (e: NumberFormatException) {
            Logger.w(
                "Camera2CamcorderProfileProvider",
                "Camera id is not an integer: $cameraId, unable to create CamcorderProfileProvider"
            )
        }
        val quirk = CameraQuirks.get(cameraId, characteristics).get(CamcorderProfileResolutionQuirk::class.java)
        if (quirk != null) {
            HashSet(ArrayList(quirk.supportedResolutions))
        } else {
            Collections.emptySet<Any>()
        }
    }

    /**
     * Inject services by One Key.
     *
     * @param thiz Activity、Fragment or others
     */
    fun autowire(thiz: Any?) {
        // Resolves the AutowiredService through a route path; when no service is found, the call
        // returns without injecting anything.
        val service = getInstance().buildPostcard("/arouter/service/autowired").navigation() as AutowiredService?
        if (null != service) {
            service.autowire(thiz)
        }
    }

    /**
     * Build postcard by path and default group.
     */
    fun buildPostcard(path: String?): Postcard {
        RouterCore.getInstance()
        if (RouteTextUtils.isEmpty(path)) {
            throw HandlerException("ARouter::Parameter is invalid!")
        }
        var routePath = path
        // A registered PathReplaceService may rewrite the path before the group is extracted, so
        // the check below applies to the rewritten path.
        val pService: PathReplaceService? =
            getInstance().findProvider(PathReplaceService::class.java) as PathReplaceService?
        if (pService != null) {
            routePath = pService.forString(routePath)
        }
        if (RouteTextUtils.isEmpty(routePath) || !routePath!!.startsWith("/")) {
            throw HandlerException("ARouter::Extract the default group failed, the path must be start with '/' and contain more than 2 '/'!")
        }
        var defaultGroup: String?
        try {
            // The group is the text between the first and the second '/': "/user/profile" gives
            // "user". "/user" has no second slash, so substring throws and the group becomes null;
            // "//x" gives an empty group, whose HandlerException is caught here too. In both cases
            // the check below throws "Parameter is invalid".
            defaultGroup = routePath!!.substring(1, routePath.indexOf("/", 1))
            if (RouteTextUtils.isEmpty(defaultGroup)) {
                throw HandlerException("ARouter::Extract the default group failed! There's nothing between 2 '/'!")
            }
        } catch (e: Exception) {
            RouterCore.logger.warning("ARouter::", "Failed to extract default group! " + e.message)
            defaultGroup = null
        }
        if (RouteTextUtils.isEmpty(routePath) || RouteTextUtils.isEmpty(defaultGroup)) {
            throw HandlerException("ARouter::Parameter is invalid!")
        }
        return Postcard(routePath, defaultGroup)
    }

    /**
     * Runs the pretreatment service, completes the route and either navigates directly
     * (green channel) or hands the postcard to the interceptor service.
     */
    fun navigate(context: Context?, postcard: Postcard, requestCode: Int, callback: NavigationCallback?): Any? {
        val c = RouterCore.getInstance()
        // A missing pretreatment service lets navigation proceed, while one whose onPretreatment
        // returns false stops it, and the method returns null.
        val pretreatmentService = getInstance().findProvider(PretreatmentService::class.java) as PretreatmentService?
        if (null == pretreatmentService || pretreatmentService.onPretreatment(context, postcard)) {
            try {
                // completion fills in the postcard's destination. An unknown route goes to
                // callback.onLost when a callback exists, otherwise to a DegradeService when one
                // is registered, and in both cases null is returned.
                LogisticsCenter.completion(postcard)
            } catch (e: NoRouteFoundException) {
                RouterCore.logger.warning("ARouter::", e.message)
                if (null != callback) {
                    callback.onLost(postcard)
                    return null
                }
                val degradeService = getInstance().findProvider(DegradeService::class.java) as DegradeService?
                if (null != degradeService) {
                    degradeService.onLost(context, postcard)
                }
                return null
            }
            if (null != callback) {
                callback.onFound(postcard)
            }
            // Green-channel postcards skip the interceptors, and this returns what navigation
            // gives back; otherwise PostcardInterceptorCallback carries the route on after the
            // interceptors run, and this method returns null.
            if (postcard.isGreenChannel) {
                return c.navigation(context, postcard, requestCode, callback)
            }
            RouterCore.interceptorService.doInterceptions(
                postcard, PostcardInterceptorCallback(c, context, requestCode, callback, postcard)
            )
        }
        return null
    }

    /**
     * Looks for a route under the service's fully qualified class name first and then under its
     * simple name, and completes the postcard to obtain its provider. It returns null when neither
     * name resolves or completion throws NoRouteFoundException.
     */
    fun findProvider(service: Class<*>): Any? {
        RouterCore.getInstance()
        try {
            var postcard = LogisticsCenter.buildProvider(service.name)
            if (null == postcard) {
                postcard = LogisticsCenter.buildProvider(service.simpleName)
            }
            if (null != postcard) {
                LogisticsCenter.completion(postcard)
                return postcard.provider
            }
        } catch (e: NoRouteFoundException) {
            RouterCore.logger.warning("ARouter::", e.message)
        }
        return null
    }

    /**
     * 通过反射把visibility写入mViewFlags的可见性位
     */
    fun setViewFlags(view: View, visibility: Int) {
        // The reflective lookup runs only on the first call; if the field is absent, the handle
        // stays null and every later call does nothing.
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                val viewFlags: Int = field.getInt(view)
                // Clears the bits in mask 0x0000000C and ORs in visibility: with viewFlags 0xF and
                // visibility 0x4, (0xF and 0xC.inv()) = 0x3, and 0x3 or 0x4 = 0x7.
                val newValue: Int = visibility or (viewFlags and 0x0000000C.inv())
                viewFlagsField!!.setInt(view, newValue)
            } catch (ignored: IllegalAccessException) {
            }
        }
    }

    override fun onEvent() {
    }

    override fun onViewEvent(view: View) {
    }
}
