/*
 * Gathers unrelated helpers in the companion of AppUtils, while AppUtils itself serves as a
 * numeric animation evaluator and a pass-through Glide transcoder. The helpers cover Bluetooth
 * bonding, phone-brand and pressure-level classification, range-checked system properties,
 * colour-space math, exact long arithmetic, Joda field bound checks, okio segment lookup,
 * file-tree deletion and listing, building kotlinx.serialization serializers from a KType,
 * coroutine scopes tied to activities, fragments or lifecycles, and top-bar menu buttons. Most
 * helpers are independent, pure functions of their arguments. Shared state is only the companion's
 * mutable fields: the lazily built formatter, the lazily created instance and the BLE client
 * references. Of these, only resetBleClient takes a lock. Colour, text and heart-rate helpers also
 * depend on App.context and DaoManager being ready.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.util2

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.res.Resources
import android.animation.TypeEvaluator
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.health.yanhe.App
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.internal.Symbol
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.HashMapSerializer
import kotlinx.serialization.internal.HashSetSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.LinkedHashSetSerializer
import kotlinx.serialization.internal.constructSerializerForGivenTypeArgs
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import okio.internal.HEX_DIGIT_CHARS
import org.joda.time.DateTime
import org.joda.time.DateTimeField
import org.joda.time.format.PeriodFormatter
import org.joda.time.format.PeriodFormatterBuilder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.drake.net.scope.AndroidScope
import com.drake.net.scope.DialogCoroutineScope
import com.drake.net.scope.NetCoroutineScope
import com.health.yanhe.bpvip.ActionMenuClickListener
import com.health.yanhe.bpvip.PreviewMenuClickListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.HartRateSingleData
import com.health.yanhe.fragments.DataBean.HartRateSingleDataDao
import com.health.yanhe.fragments.DataBean.HartRatesBean
import com.health.yanhe.fragments.DataBean.HartRatesBeanDao
import com.health.yanhe.msg.PhoneBand
import com.health.yanhe.utils.PRESSURE_TYPE
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.tormeria.sdk.ble.lib.bluetooth.BleBluetooth
import app.net.DaoManager
import health.HeartRateBean
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlin.math.pow
import kotlinx.serialization.internal.MapEntrySerializer
import kotlinx.serialization.internal.PairSerializer
import epoxy.vip.TitleMenu
import observers.ScopeLifeObserver
import okio.SegmentedByteString
import org.joda.time.DateTimeFieldType
import org.joda.time.IllegalFieldValueException

/**
 * Implements Android's TypeEvaluator so it can be given to a property animator, and Glide's
 * ResourceTranscoder as an identity step.
 */
class AppUtils : TypeEvaluator<Any?>, ResourceTranscoder<Any, Any> {

    /**
     * Starts bonding with the device at the given MAC address by calling createBond through
     * reflection, then logs the Boolean it returns. Any failure is caught and logged, not thrown.
     * This includes a null default adapter, an address getRemoteDevice rejects, or a reflection
     * error. The caller gets no result.
     */
    fun pairDevice(mac: String) {
        try {
            val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
            @SuppressLint("MissingPermission") val creatBondMethod =
                device.javaClass.getMethod("createBond")
            // The Boolean only reports whether bonding could be started. The bond itself completes
            // asynchronously.
            val isSuccess = creatBondMethod.invoke(device) as Boolean
            Log.i("ConnectAnalyzer", "pair isSuccess: $isSuccess")
        } catch (e: Exception) {
            Log.e("ConnectAnalyzer", "pair error : ${e.message}")
        }
    }

    /**
     * Interpolates linearly between two numbers of any Number type and always returns a Float. For
     * example, start 10, end 20 and fraction 0.25 give 10 + 0.25 * 10 = 12.5. A null or
     * non-numeric start or end value makes the cast throw.
     */
    override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): Any {
        val start = (startValue as Number).toFloat()
        val end = (endValue as Number).toFloat()
        return start + fraction * (end - start)
    }

    /**
     * Returns the same resource unchanged, so Glide performs no conversion at this step.
     */
    override fun transcode(resource: Resource<Any>, options: Options): Resource<Any> {
        return resource
    }

    companion object {

        /**
         * Backing field for getInstance. It is filled on first use and is separate from shared.
         */
        @JvmField
        var instance: AppUtils? = null

        /**
         * Cache read and written only by getPeriodFormatter.
         */
        @JvmField
        var cachedFormatter: PeriodFormatter? = null

        @JvmField
        val emptySerializers: Array<KSerializer<*>> = emptyArray()
        @JvmField
        val resumeToken = Symbol("RESUME_TOKEN")
        @JvmField
        val retryAtomicToken = Symbol("RETRY_ATOMIC")
        @JvmField
        val noDecisionToken = Symbol("NO_DECISION")
        @JvmField
        var maxRetries = 2
        @JvmField
        var timeoutMillis = 5000L
        /**
         * An eagerly created instance, distinct from the one getInstance creates lazily.
         */
        @JvmField
        val shared = AppUtils()

        /**
         * Uses the primitive's content text, so both the JSON number 42 and the JSON string "42"
         * give 42. Content such as "1.5", "true" or a value outside the Int range makes toInt
         * throw NumberFormatException.
         */
        @JvmStatic
        fun parseIntValue(value: JsonPrimitive): Int {
           return value.content.toInt()
        }


        /**
         * Volatile so a write on one thread is visible to readers on other threads without a lock.
         */
        @Volatile
        @JvmField
        var bleClient: BleBluetooth? = null

        @Volatile
        @JvmField
        var bleClientAlt: BleBluetooth? = null

        // ✅ `synchronized` 确保线程安全
        @Synchronized
        @JvmStatic
        fun resetBleClient() {
            // Only bleClientAlt is cleared here; bleClient is left as it is. The lock is the
            // companion object's monitor, which no other code in this object takes.
            bleClientAlt = null
        }

        /**
         * Index 0 holds "永不" and indices 1 to 7 run from Sunday to Saturday, so a 1-based day
         * number indexes it directly.
         */
        @JvmField
        val WEEK_DAY_NAME = arrayOf("永不", "周日", "周一", "周二", "周三", "周四", "周五", "周六")

        /**
         * Checks brands in a fixed order and returns the first match. Both BRAND and MANUFACTURER
         * are compared, so a device reporting brand "HONOR" with manufacturer "HUAWEI" is
         * classified as Huawei, because that check runs first.
         */
        @JvmStatic
        fun getPhoneBand(): PhoneBand {
            return when {
                isDeviceBrand("samsung") -> PhoneBand.Samsung
                isDeviceBrand("huawei") -> PhoneBand.Huawei
                isDeviceBrand("honor") -> PhoneBand.Honor
                isDeviceBrand("xiaomi") -> PhoneBand.Xiaomi
                isDeviceBrand("oppo") -> PhoneBand.Oppo
                isDeviceBrand("vivo") -> PhoneBand.Vivo
                else -> PhoneBand.Other
            }
        }

        /**
         * Splits the value into four bands: below 30 is RELAX, 30 to 59 is NORMAL, 60 to 79 is
         * MID, and 80 or more is HIGH. Negative values fall into RELAX, and there is no upper
         * limit, so 75 gives MID and 500 gives HIGH.
         */
        @JvmStatic
        fun getPressureType(pressure: Int):PRESSURE_TYPE{
            return when{
                pressure<30->PRESSURE_TYPE.RELAX
                pressure in 30..59->PRESSURE_TYPE.NORMAL
                pressure in 60..79->PRESSURE_TYPE.MID
                else -> PRESSURE_TYPE.HIGH
            }
        }

        /**
         * Resolves a colour resource for the band from getPressureType, through App.context. That
         * context must be initialised before this is called.
         */
        @JvmStatic
        fun getPressureColor(pressure: Int):Int{
            return when(getPressureType(pressure)){
                PRESSURE_TYPE.RELAX -> ContextCompat.getColor(App.context, R.color.bp_low
                )
                PRESSURE_TYPE.NORMAL -> ContextCompat.getColor(App.context, R.color.bp_normal
                )
                PRESSURE_TYPE.MID -> ContextCompat.getColor(App.context, R.color.bp_hight)
                PRESSURE_TYPE.HIGH -> ContextCompat.getColor(App.context, R.color.bp_more_hight
                )
            }
        }

        @JvmStatic
        fun getPressureText(pressure: Int):String{
            return when(getPressureType(pressure)){
                PRESSURE_TYPE.RELAX -> App.context.getString(R.string.pressure_level_relax)
                PRESSURE_TYPE.NORMAL -> App.context.getString(R.string.pressure_normal)
                PRESSURE_TYPE.MID -> App.context.getString(R.string.pressure_level_mid)
                PRESSURE_TYPE.HIGH -> App.context.getString(R.string.pressure_high)
            }
        }


        /**
         * Builds a hash from the descriptor's serial name, the type parameters' content hash, and
         * two further passes over the elements. The first pass folds in each element's serial
         * name, the second each element's kind, both with the 31 * acc + h scheme. With zero
         * elements both passes leave 1, so the result is (nameHash * 31 + paramsHash) * 961 + 32.
         */
        @JvmStatic
        fun computeTypeHash(type: SerialDescriptor, typeParameters: Array<SerialDescriptor>): Int {
            // Name hash combined with the type parameters' hash
            var result = type.serialName.hashCode() * 31 + typeParameters.contentHashCode()

            var argumentsHash = 1
            for (i in 0 until type.elementsCount) {
                val argument = type.getElementDescriptor(i).serialName
                // getElementDescriptor returns a non-null descriptor, so the null fallback to 0
                // never takes effect here.
                val hash = argument?.hashCode() ?: 0
                argumentsHash = 31 * argumentsHash + hash
            }
            result = 31 * result + argumentsHash

            argumentsHash = 1
            for (i in 0 until type.elementsCount) {
                val argument = type.getElementDescriptor(i).kind
                val hash = argument?.hashCode() ?: 0
                argumentsHash = 31 * argumentsHash + hash
            }
            result = 31 * result + argumentsHash

            return result
        }



        /**
         * Limits a value to 0..1, so -0.2 gives 0 and 1.7 gives 1. NaN fails both comparisons and
         * is returned unchanged.
         */
        @JvmStatic
        fun clampUnit(value: Float): Float {
            if (value < 0f) return 0f

            if (value > 1f) return 1f
            return value
        }



       /**
        * Limits v to min..max, with min checked first. If min is greater than max, any v below min
        * returns min.
        */
       @JvmStatic
       fun clampInt(v: Int, min: Int, max: Int): Int {
            if (v < min) return min
            if (v > max) return max
            return v
        }

        /**
         * Converts lightness 50 to a relative luminance on a 0 to 100 scale. t = 66 / 116 ≈ 0.569,
         * and t cubed ≈ 0.1842, giving about 18.42.
         */
        @JvmStatic
        fun getMidGrayY(): Float {
            val l = 50.0f
            val t = (l + 16.0) / 116.0
            return t.pow(3.0).toFloat() * 100.0f
        }



        /**
         * A SecurityException from the property lookup is treated as if the property were absent.
         */
        @JvmStatic
        fun getSystemProperty(name: String): String? {
            return try {
                System.getProperty(name)
            } catch (e: SecurityException) {
                null
            }
        }


        /**
         * A missing property gives defaultValue. A present one is true only for "true" in any
         * letter case, so "yes" or "1" gives false rather than the default.
         */
        @JvmStatic
        fun getBooleanProperty(name: String, defaultValue: Boolean): Boolean {
            return getSystemProperty(name)?.toBoolean() ?: defaultValue
        }

        /**
         * Uses a minimum of 1 by default, so a property set to "0" throws even though 0 fits in an
         * Int.
         */
        @JvmStatic
        fun getIntProperty(name: String, defaultValue: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int {
            return getIntPropertyInRange(name, defaultValue, min, max)
        }

        /**
         * Accepts 1..Long.MAX_VALUE, so zero and negative values throw.
         */
        @JvmStatic
        fun getLongProperty(name: String, defaultValue: Long): Long {
            return getLongPropertyInRange(name, defaultValue, 1, Long.MAX_VALUE)
        }


        @JvmStatic
        fun getIntPropertyInRange(name: String,defaultValue: Int,default:Int,max: Int):Int{
            return getLongPropertyInRange(name, defaultValue.toLong(), default.toLong(),max.toLong()).toInt()
        }

        /**
         * A missing property returns defaultValue without any range check. A value that does not
         * parse as a Long, or that falls outside min..max, throws IllegalStateException through
         * error. For example, "abc" throws, and with min 1 and max 10, "11" throws.
         */
        @JvmStatic
        fun getLongPropertyInRange(name: String, defaultValue: Long, min: Long, max: Long): Long {
            val property = getSystemProperty(name) ?: return defaultValue
            val value = property.toLongOrNull() ?: error("System property '${name}' has unrecognized value '${property}'")
            if (value in min..max) return value
            error("System property '${name}' should be in range ${min}..${max}, but is '${value}'")
        }



        /**
         * Compares for exact equality after lowercasing with the root locale, so "Xiaomi" matches
         * "xiaomi" but "Redmi" does not. The root locale keeps lowercasing independent of the
         * device language.
         */
        @JvmStatic
        fun isDeviceBrand(brand: String): Boolean {
            return android.os.Build.BRAND.lowercase(Locale.ROOT) == brand.lowercase(Locale.ROOT) ||
                    android.os.Build.MANUFACTURER.lowercase(Locale.ROOT) == brand.lowercase(Locale.ROOT)
        }

         /**
          * Splits a seconds count into whole days, hours and minutes, dropping leftover seconds.
          * For example, 90061 gives 1 day with 3661 left, then 1 hour with 61 left, then 1 minute,
          * so the result is (1, 1, 1). Negative input gives zero or negative parts.
          */
         @JvmStatic
         fun toDaysHoursMinutes(seconds: Long): Triple<Long, Long, Long> {
            val secondsPerDay = 24 * 3600
            val temp = seconds

             val days = temp / secondsPerDay
             val remainingSeconds = temp % secondsPerDay

             val hours = remainingSeconds / 3600
             val remainingSecondsAfterHours = remainingSeconds % 3600

             val minutes = remainingSecondsAfterHours / 60
             return Triple(days, hours, minutes)
        }

        /**
         * Reads rows of two stored heart-rate entities through DaoManager.queryBetween with the
         * same bounds, maps both to HeartRateBean, and merges them into one list ordered by
         * timestamp. sortedBy is stable, so when timestamps are equal, entries from the first
         * table come before those from the second.
         */
        @JvmStatic
        fun loadHeartRatesWithDay(startTime: Long, endTime: Long): List<HeartRateBean> {
            val listDataLx = DaoManager.queryBetween(
                HartRatesBean::class.java, HartRatesBeanDao.Properties.Rate,
                HartRatesBeanDao.Properties.DayTimestamp, HartRatesBeanDao.Properties.UserId, startTime, endTime
            )
            val lxRates = listDataLx.map {
                HeartRateBean(
                    id = it.id,
                    dayTimestamp = it.dayTimestamp,
                    index = DateTime(it.dayTimestamp * 1000).secondOfDay,
                    rate = it.rate
                )
            }
            val listDataSingle = DaoManager.queryBetween(
                HartRateSingleData::class.java, HartRateSingleDataDao.Properties.Rate,
                HartRateSingleDataDao.Properties.DayTimestamp, HartRateSingleDataDao.Properties.UserId, startTime, endTime
            )
            val singleRates = listDataSingle.map {
                HeartRateBean(
                    id = it.id,
                    dayTimestamp = it.dayTimestamp,
                    index = DateTime(it.dayTimestamp * 1000).secondOfDay,
                    rate = it.rate
                )
            }
            return (lxRates + singleRates).sortedBy { it.dayTimestamp }
        }

        /**
         * Same query and merge as loadHeartRatesWithDay, but builds the beans without the
         * second-of-day index.
         */
        @JvmStatic
        fun loadHeartRates(startTime: Long, endTime: Long): List<HeartRateBean> {
            val listDataLx = DaoManager.queryBetween(
                HartRatesBean::class.java, HartRatesBeanDao.Properties.Rate,
                HartRatesBeanDao.Properties.DayTimestamp, HartRatesBeanDao.Properties.UserId, startTime, endTime
            )
            val lxRates = listDataLx.map {
                HeartRateBean(id = it.id, dayTimestamp = it.dayTimestamp, rate = it.rate)
            }
            val listDataSingle = DaoManager.queryBetween(
                HartRateSingleData::class.java, HartRateSingleDataDao.Properties.Rate,
                HartRateSingleDataDao.Properties.DayTimestamp, HartRateSingleDataDao.Properties.UserId, startTime, endTime
            )
            val singleRates = listDataSingle.map {
                HeartRateBean(id = it.id, dayTimestamp = it.dayTimestamp, rate = it.rate)
            }
            return (lxRates + singleRates).sortedBy { it.dayTimestamp }
        }


        /**
         * Narrows a Long to an Int only when it fits. For example, 2147483648 throws
         * ArithmeticException, while -2147483648 converts.
         */
        @JvmStatic
        fun toIntExact(value: Long): Int {
            if (value < Int.MIN_VALUE || value > Int.MAX_VALUE) {
                throw ArithmeticException("Value cannot fit in an int: $value")
            }
            return value.toInt()
        }


        /**
         * Scales by the display density and adds 0.5 before truncating, which rounds to nearest
         * for non-negative values. For example, 10 dp at density 2.75 is 27.5 + 0.5, giving 28.
         * Negative values are not rounded symmetrically.
         */
        @JvmStatic
        fun dpToPixels(context: Context, dp: Double): Int {
            val r: Resources = context.resources
            return (dp * r.displayMetrics.density + 0.5).toInt()
        }

        @JvmStatic
        fun dpToPixelsFloat(context: Context, dp: Float): Int {
            val r: Resources = context.resources
            return (dp * r.displayMetrics.density + 0.5f).toInt()
        }

        /**
         * Returns true if both [a] and [b] are null, or if neither is null and they are the same
         * according to [Object.equals].
         */
        @JvmStatic
        fun equalsNullSafe(a: Any?, b: Any?): Boolean {
            // The identity check covers both arguments being null, so the next line only has to
            // reject the case where exactly one is null.
            if (a === b) return true
            if (a == null || b == null) return false
            return a == b
        }

        /**
         * Fixed 3x3 float matrices kept as rows of FloatArray. The conversion helpers in this
         * object do not read them.
         */
        @JvmField
        val rgbToLmsMatrix = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )

        @JvmField
        val lmsToRgbMatrix = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )



         /**
          * Turns a lightness value into an opaque grey. Below 1 it returns -0x1000000 (alpha bits
          * set, colour bits zero), and above 99 it returns -0x1 (all bits set). In between, all
          * three axes share one f value. For lStar 50, f ≈ 0.569 and its cube ≈ 0.184 passes the
          * threshold, so the XYZ values are about 17.5, 18.4 and 20.0.
          */
         @JvmStatic
         fun lStarToArgb(lStar: Float): Int {
            if (lStar < 1f) return -0x1000000

            if (lStar > 99f) return -0x1

            val fy = (lStar + 16f) / 116f
            val fz = fy
            val fx = fz
            val xr = if (fx * fx * fx > 0.008856452f) fx * fx * fx else (fx * 116f - 16f) / 903.2963f
            // Y is branched on lStar rather than on the cube, so low lightness values take the
            // linear formula. For example, lStar 5 gives 5 / 903.2963 ≈ 0.0055.
            val yr = if (lStar > 8.0f) fy * fy * fy else (lStar / 903.2963f)
            val zr = if (fz * fz * fz > 0.008856452f) fz * fz * fz else (fz * 116f - 16f) / 903.2963f

            val x = xr * whitePoint[0]
            val y = yr * whitePoint[1]
            val z = zr * whitePoint[2]
            return ColorUtils.XYZToColor(x.toDouble(), y.toDouble(), z.toDouble())
        }

         /**
          * Converts an 8-bit channel to linear light on a 0 to 100 scale. For example, 10 gives
          * 0.0392 / 12.92 * 100 ≈ 0.30, and 255 gives 1.0 raised to 2.4, times 100, which is 100.
          * Values outside 0..255 are not rejected.
          */
         @JvmStatic
         fun gammaToLinear(component: Int): Float {
            val normalized = component / 255.0f
            val linear = if (normalized <= 0.04045f) {
                normalized / 12.92f
            } else {
                ((normalized + 0.055f) / 1.055f).toDouble().pow(2.4).toFloat()
            }
            return linear * 100.0f
        }

        /**
         * Reference white used by lStarToArgb to scale the XYZ axes, with Y at 100.
         */
        @JvmField
        val whitePoint = floatArrayOf(95.047f, 100.0f, 108.883f)

        @JvmField
        val rgbToXyzMatrix = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

        /**
         * Compares byteCount bytes starting at the given offsets and stops at the first mismatch.
         * A byteCount of 0 returns true. There are no bounds checks of its own, so an out-of-range
         * index throws ArrayIndexOutOfBoundsException from the array access.
         */
        @JvmStatic
        fun regionMatches(
            a: ByteArray,
            aOffset: Int,
            b: ByteArray,
            bOffset: Int,
            byteCount: Int,
        ): Boolean {
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) return false
            }
            return true
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // ORing offset and byteCount tests both sign bits in one comparison. Comparing size -
            // offset against byteCount avoids the overflow that offset + byteCount could cause.
            // For example, size 10, offset 4 and byteCount 7 give 6 < 7 and throw.
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        /**
         * Deletes any existing file or tree at the path, then creates the directory. mkdir creates
         * only the last path component. The result is true whenever no exception is thrown;
         * mkdir's own Boolean is not checked.
         */
        @JvmStatic
        fun recreateDir(path: String): Boolean {
            Log.i("FileUtil", String.format("reCreateDir =%s", path))
            return try {
                val newFile = File(path)
                if (newFile.exists()) {
                    deletePath(path)
                }
                newFile.mkdir()
                true
            } catch (th: Exception) {
                th.printStackTrace()
                Log.e("reCreateDir", "error =$th")
                false
            }
        }

        /**
         * A path that does not exist, or is neither a file nor a directory, is left alone.
         * Deletion failures are not reported.
         */
        @JvmStatic
        fun deletePath(path: String) {
            val file = File(path)
            if (file.exists()) {
                if (file.isFile) {
                    file.delete()
                } else if (file.isDirectory) {
                    deleteDirectory(file)
                }
            }
        }

        /**
         * Deletes depth-first, children before the directory, because File.delete only removes
         * empty directories. listFiles returns null on an I/O error, and then only the final
         * delete is attempted.
         */
        @JvmStatic
        fun deleteDirectory(file: File) {
            val fs = file.listFiles()
            if (fs != null) {
                for (f in fs) {
                    if (f.isDirectory) {
                        deleteDirectory(f)
                    } else {
                        f.delete()
                    }
                }
            }
            file.delete()
        }

        /**
         * Appends the absolute path of every regular file under the path, recursing into
         * subdirectories, into the caller's list. Directories themselves are not added. Existing
         * list entries are kept. The order follows listFiles, which has no defined order. A path
         * that cannot be listed adds nothing.
         */
        @JvmStatic
        fun collectFilePaths(path: String, allFilePaths: java.util.ArrayList<String>) {
            val allFiles = File(path).listFiles() ?: return
            var file: File
            for (i in allFiles.indices) {
                file = allFiles[i]
                if (file.isFile) {
                    allFilePaths.add(file.absolutePath)
                } else if (file.isDirectory) {
                    collectFilePaths(file.absolutePath, allFilePaths)
                }
            }
        }

        @JvmStatic
        fun getPeriodFormatter(): PeriodFormatter {
            // The cache check is not synchronized, so concurrent first calls may each build a
            // formatter; the last one written is kept. The layout is prefix P, then Y/M/W/D
            // fields, a separator, then H/M/S fields (seconds with optional millis): the ISO one.
            val sCachedFormatter: PeriodFormatter? = cachedFormatter

            if (sCachedFormatter == null) {
                val formatter: PeriodFormatter = PeriodFormatterBuilder()
                    .appendLiteral("P")
                    .appendYears().appendSuffix("Y")
                    .appendMonths().appendSuffix("M")
                    .appendWeeks().appendSuffix("W")
                    .appendDays().appendSuffix("D")
                    // Printed and parsed only when a time field follows.
                    .appendSeparatorIfFieldsAfter("T")
                    .appendHours().appendSuffix("H")
                    .appendMinutes().appendSuffix("M")
                    .appendSecondsWithOptionalMillis().appendSuffix("S")
                    .toFormatter()
                cachedFormatter = formatter
                return (formatter)
            } else {
                return sCachedFormatter
            }
        }


        @JvmStatic
        fun isFileExist(path: String): Boolean {
            // Null, empty or whitespace-only paths return false without touching the file system.
            if (StringUtils.isSpace(path)) {
                return false
            }
            try {
                return File(path).exists()
            } catch (th: Exception) {
                th.printStackTrace()
                Log.e("FileUtil", "isFileExist exception.ex=$th")
                return false
            }
        }

        /**
         * A null argument does nothing. Only IOException is caught and printed; other exceptions
         * from close propagate.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }



        @JvmStatic
        fun addExact(arg1: Long, arg2: Long): Long {
            // For example, Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE. arg1 and the result differ
            // in sign, while arg1 and arg2 share it, so the call throws.
            val result = arg1 + arg2
            // Overflow iff both arguments have the opposite sign of the result
            if (arg1.xor(result) < 0 && arg1.xor(arg2) >= 0) {
                throw ArithmeticException("The calculation caused an overflow: $arg1 + $arg2")
            }
            return result
        }

        @JvmStatic
        fun subtractExact(arg1: Long, arg2: Long): Long {
            // For example, Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE. The arguments differ in
            // sign and the result's sign differs from arg1, so the call throws.
            val result = arg1 - arg2
            // Overflow iff the arguments have different signs and
            // the sign of the result is different from the sign of x
            if (arg1.xor(result) < 0 && arg1.xor(arg2) < 0) {
                throw ArithmeticException("The calculation caused an overflow: $arg1 - $arg2")
            }
            return result
        }

        /**
         * Multiplies and checks for wraparound by dividing back. -1 needs its own branch because
         * Long.MIN_VALUE * -1 and Long.MIN_VALUE / -1 both stay MIN_VALUE, so the division check
         * would miss it. 0 needs its own branch to avoid dividing by zero.
         */
        @JvmStatic
        fun multiplyExact(arg1: Long, arg2: Int): Long {
            val result: Long
            when (arg2.toLong()) {
                -1L -> {
                    if (arg1 == Long.MIN_VALUE) {
                        throw ArithmeticException("Multiplication overflows a long: $arg1 * $arg2")
                    }
                    result = -arg1
                }

                0L -> result = 0L
                1L -> result = arg1
                else -> {
                    // For example, 2^62 * 4 wraps to 0, and 0 / 4 is not 2^62, so the call throws.
                    result = arg1 * arg2
                    if (result / arg2 != arg1) {
                        throw ArithmeticException("Multiplication overflows a long: $arg1 * $arg2")
                    }
                }
            }
            return result
        }

        /**
         * Throws Joda's IllegalFieldValueException when value lies outside the inclusive
         * lower..upper range, and returns normally otherwise.
         */
        @JvmStatic
        fun throwFieldException(field: DateTimeFieldType, value: Int, lower: Int, upper: Int) {
            if (value < lower || value > upper) {
                throw IllegalFieldValueException(field, Integer.valueOf(value), Integer.valueOf(lower), Integer.valueOf(upper))
            }
        }

        /**
         * Same inclusive check as throwFieldException, but takes a DateTimeField and reports its
         * type.
         */
        @JvmStatic
        fun checkFieldBounds(field: DateTimeField, value: Int, lower: Int, upper: Int) {
            if (value < lower || value > upper) {
                throw IllegalFieldValueException(field.type, Integer.valueOf(value), Integer.valueOf(lower), Integer.valueOf(upper))
            }
        }


        /**
         * Finds the index of the segment that holds byte position value. It binary-searches the
         * first segments.size entries of directory, read as ascending cumulative end offsets. With
         * ends [3, 7, 10], value 2 searches for 3 and returns 0 on an exact hit. Value 3 searches
         * for 4, finds no exact entry, and returns low = 1, the next segment.
         */
        @JvmStatic
        fun binarySearchSegment(ss: SegmentedByteString, value: Int): Int {
            val segments = ss.segments
            val directory = ss.directory
            var low = 0
            var high = segments.size - 1
            val valueInt = value + 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val segmentValue = directory[mid]
                if (segmentValue < valueInt) {
                    low = mid + 1
                } else if (segmentValue > valueInt) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            return low
        }

        /**
         * Formats one byte as two characters, high nibble first. For example, 0x3C uses
         * HEX_DIGIT_CHARS[3] then HEX_DIGIT_CHARS[12].
         */
        @JvmStatic
        fun toHexString(b: Byte): String {
            return CharArray(2).run {
                // toInt sign-extends negative bytes, so both nibbles are masked to 0..15 before
                // indexing HEX_DIGIT_CHARS. The high nibble comes first.
                this[0] = HEX_DIGIT_CHARS[b.toInt().ushr(4).and(0xf)]
                this[1] = HEX_DIGIT_CHARS[b.toInt().and(0xf)]
                String(this)
            }
        }


        /**
         * Creates the instance on first call without any lock, so concurrent first calls may each
         * create and store one. The returned object is not the shared field.
         */
        @JvmStatic
        fun getInstance(): AppUtils {
            if (instance == null) {
                instance = AppUtils()
            }
            return instance!!
        }

        /**
         * Resolves a serializer for a KType by recursing over its type arguments. It returns null
         * when nothing is found, and applies nullability only to the outermost type at the end.
         * For example, List<String?> resolves String? through the recursion, then wraps it in
         * ArrayListSerializer. A star projection in any argument throws IllegalArgumentException.
         */
        @JvmStatic
        fun createSerializer(
            owner: SerializersModule,
            type: KType,
            shouldBeNullable: Boolean
        ): KSerializer<Any?>? {
            @Suppress("UNCHECKED_CAST")
            val rootClass = type.classifier as KClass<Any>
            val isMarkedNullable = type.isMarkedNullable
            val arguments = type.arguments
            val output: ArrayList<KType> =
                ArrayList<KType>(arguments.size)
            for (it in arguments) {
                val argType = it.type
                output.add(
                    argType
                        ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $type")
                )
            }
            // For all other generic or non-generic types, try to find serializer using serializer<T>() or
            // SerializersCache
            val result: KSerializer<*>? = when {
                // A type with no type arguments tries the class's own serializer first, then the
                // module's contextual registration.
                output.isEmpty() -> rootClass.serializerOrNull() ?: owner.getContextual(rootClass)

                else -> {
                    val argSerializers = if (shouldBeNullable) {
                        output.map {
                            // The module's serializer lookup by KType throws
                            // SerializationException rather than returning null when nothing
                            // matches.
                            owner.serializer(it)
                        }
                    } else {
                        // The return inside map returns from createSerializer itself, so one
                        // argument with no serializer makes the whole call return null. When
                        // shouldBeNullable is true, the arguments go through owner.serializer instead and
                        // are never checked for null here.
                        output.map<KType, KSerializer<Any?>> { createSerializer(owner, it, false) ?: return null }
                    }
                    when {
                        // Collection interfaces and their concrete classes map to fixed built-in
                        // serializers. Maps, entries and pairs read two argument serializers, and
                        // Triple reads three, relying on the KType supplying that many arguments.
                        rootClass == Collection::class
                                || rootClass == List::class
                                || rootClass == MutableList::class
                                || rootClass == ArrayList::class -> ArrayListSerializer(argSerializers[0])

                        rootClass == HashSet::class -> HashSetSerializer(argSerializers[0])
                        rootClass == Set::class || rootClass == MutableSet::class ||
                                rootClass == LinkedHashSet::class -> LinkedHashSetSerializer(argSerializers[0])

                        rootClass == HashMap::class ->
                            HashMapSerializer(argSerializers[0], argSerializers[1])

                        rootClass == Map::class || rootClass == MutableMap::class
                                || rootClass == LinkedHashMap::class ->
                            LinkedHashMapSerializer(argSerializers[0], argSerializers[1])

                        rootClass == Map.Entry::class ->
                            MapEntrySerializer(
                                argSerializers[0],
                                argSerializers[1]
                            )

                        rootClass == Pair::class ->
                            PairSerializer(
                                argSerializers[0],
                                argSerializers[1]
                            )

                        rootClass == Triple::class ->
                            TripleSerializer(
                                argSerializers[0],
                                argSerializers[1],
                                argSerializers[2]
                            )

                        // Array element handling takes the element class from the first type
                        // argument's classifier. That classifier is cast directly, so a type
                        // parameter in that position would fail the cast.
                        rootClass.java.isArray -> {
                            @Suppress("UNCHECKED_CAST")
                            val elementClass = output[0].classifier as KClass<Any>
                            ArraySerializer(elementClass, argSerializers[0])
                        }

                        else -> {
                            // Other generic classes first try a serializer built from the argument
                            // serializers, then the module's contextual provider given those same
                            // arguments.
                            rootClass.constructSerializerForGivenTypeArgs(
                                *argSerializers.toTypedArray()
                            )
                                ?: owner.getContextual(rootClass, argSerializers)
                        }
                    }
                }
            }
            // A nullable outer type wraps the result in its nullable form. A null result stays
            // null.
            return (result as KSerializer<Any>?)?.run {
                if (isMarkedNullable) this.nullable else this as KSerializer<Any?>
            }
        }

        /**
         * Builds a DialogCoroutineScope on the activity, with cancelable defaulting to true when
         * null, and launches block in it at once. The scope is returned so the caller can cancel
         * it or attach further handling.
         */
        @JvmStatic
        fun createActivityScopeWithDispatcher(
            activity: FragmentActivity,
            cancelable: Boolean? = null,
            dispatcher: CoroutineDispatcher = Dispatchers.Main,
            block: suspend NetCoroutineScope.() -> Unit,
        ): NetCoroutineScope {
            val scope: NetCoroutineScope = DialogCoroutineScope(activity, null, cancelable ?: true, dispatcher)
            scope.launch { block(scope) }
            return scope
        }

        /**
         * Same as the activity version, using the fragment's activity, so requireActivity throws
         * if the fragment is not attached. Here block comes before dispatcher, so a Kotlin caller
         * cannot pass it as a trailing lambda unless it names the dispatcher argument too.
         */
        @JvmStatic
        fun createFragmentScopeWithDispatcher(
            fragment: Fragment,
            cancelable: Boolean? = null,
            block: suspend NetCoroutineScope.() -> Unit,
            dispatcher: CoroutineDispatcher = Dispatchers.Main,
        ): NetCoroutineScope {
            val scope: NetCoroutineScope = DialogCoroutineScope(fragment.requireActivity(),
                null, cancelable ?: true, dispatcher)
            scope.launch { block(scope) }
            return scope
        }

        /**
         * 默认值:
         *     event : Lifecycle.Event.ON_DESTROY
         *     dispatcher : Dispatchers.Main
         */
        @JvmStatic
        fun createLifecycleScope(
            owner: LifecycleOwner,
            block: suspend NetCoroutineScope.() -> Unit,
        ): NetCoroutineScope {
            // Binds the scope to the owner with ON_DESTROY and the main dispatcher, then starts
            // block immediately.
            val scope = NetCoroutineScope(owner, Lifecycle.Event.ON_DESTROY, Dispatchers.Main)
            scope.launch { block(scope) }
            return scope
        }
        /**
         * 默认值:
         *     event : Lifecycle.Event.ON_DESTROY
         *     dispatcher : Dispatchers.Main
         */
        @JvmStatic
        fun Fragment.createFragmentScope(
            block: suspend NetCoroutineScope.() -> Unit,
        ): NetCoroutineScope {
            // The scope is created without an owner. It is tied to the fragment's view lifecycle
            // through a ScopeLifeObserver with ON_DESTROY, registered on
            // viewLifecycleOwnerLiveData under the fragment's own lifecycle. LiveData.observe must
            // be called on the main thread.
            val scope = NetCoroutineScope(dispatcher = Dispatchers.Main)
            scope.launch { block(scope) }
            val observer = ScopeLifeObserver(Lifecycle.Event.ON_DESTROY, scope)
            viewLifecycleOwnerLiveData.observe(this, observer)
            return scope
        }
        /**
         * 默认值:
         *     dispatcher : Dispatchers.Main
         */
        @JvmStatic
        fun createNetScope(block: suspend NetCoroutineScope.() -> Unit): NetCoroutineScope {
            // The scope is not bound to any lifecycle, so it runs until block finishes or the
            // caller cancels the returned scope.
            val scope = NetCoroutineScope(dispatcher = Dispatchers.Main)
            scope.launch { block(scope) }
            return scope
        }

        /**
         * 默认值:
         *     event : Lifecycle.Event.ON_DESTROY
         *     dispatcher : Dispatchers.Main
         */
        @JvmStatic
        fun LifecycleOwner.createAndroidScope(
            block: suspend AndroidScope.() -> Unit,
        ): AndroidScope {
            // Uses the receiver as the lifecycle owner, with ON_DESTROY and the main dispatcher,
            // and launches block immediately.
            val scope = AndroidScope(this, Lifecycle.Event.ON_DESTROY, Dispatchers.Main)
            scope.launch { block(scope) }
            return scope
        }

        /**
         * Adds a right-side image button with a fixed icon and id to the top bar, and opens the
         * given menu through ActionMenuClickListener when it is clicked. Each call adds another
         * button.
         */
        @JvmStatic
        fun addMoreButton(layout: QMUITopBarLayout, activity: Activity, menu: TitleMenu) {
            layout.addRightImageButton(R.drawable.icon_more_v, R.id.calendar_right_more)
                .setOnClickListener(ActionMenuClickListener(activity, menu, 0))
        }

        /**
         * Same button as addMoreButton, but the click listener gets both the normal menu and a
         * preview menu.
         */
        @JvmStatic
        fun addMoreButtonWithPreview(
            layout: QMUITopBarLayout,
            activity: Activity,
            menu: TitleMenu,
            previewMenu: TitleMenu
        ) {
            layout.addRightImageButton(R.drawable.icon_more_v, R.id.calendar_right_more)
                .setOnClickListener(PreviewMenuClickListener(activity, menu, previewMenu, 0))
        }


        /**
         * Inside this companion, calls resolve to this member extension rather than the
         * standard-library function of the same name. It is true for null or for length 0;
         * whitespace counts as content.
         */
        @JvmStatic
        fun CharSequence?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()

    }
}
