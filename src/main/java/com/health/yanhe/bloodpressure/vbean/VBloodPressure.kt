/*
 * Holds one blood-pressure reading, with pulse and a timestamp in seconds, and turns it into
 * display strings. healthDataType chooses the time format. For any type other than day, it also
 * puts an "average" prefix on pulse and pressure. The bounded getters clamp the pressures into
 * fixed ranges for drawing. writeToParcel and CREATOR handle the twelve constructor fields in the
 * same order, so the two must change together.
 */
package com.health.yanhe.bloodpressure.vbean

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import app.AppContext
import app.util3.CommonUtils
import com.health.yanhe.doctornew.R
import com.health.yanhe.user.UserHelper
import health.DateFormats

/**
 * 血压
 * @param highPressure 高压
 * @param lowPressure 低压
 * @param pulse 脉搏
 * @param dayTimestamp 时间戳（秒）
 */
data class VBloodPressure(
    val healthDataType: HealthDataType = HealthDataType.day,
    val id : Long = 0,
    val highPressure : Int = 0,
    val lowPressure : Int = 0,
    val pulse : Int = 0,
    val dayTimestamp: Long = 0,
    val deviceType: String = "",
    val deviceSource: String = "",
    val index: Int = 0,
    val isHold: Boolean = false,
    val bpType: Int = UserHelper.bpUnit,
    val rt: Int = 0
) : Parcelable {
    /**
     *  按高压、低压和血压标准得出的状态文字
     */
    val statusText: String
        get() = CommonUtils.getBpStringForType(highPressure,lowPressure,bpType)

    /**
     * Clamps highPressure to 70..200; for example, 230 gives 200, 65 gives 70 and 130 stays 130.
     */
    val boundedHighPressure: Int
        get() {
            return if (highPressure >= 200) {
                200
            } else if (highPressure <= 70) {
                70
            } else {
                highPressure
            }
        }

    /**
     * Clamps lowPressure to 40..120; for example, 35 gives 40 and 150 gives 120.
     */
    val boundedLowPressure: Int
        get() {
            return if (lowPressure >= 120) {
                120
            } else if (lowPressure <= 40) {
                40
            } else {
                lowPressure
            }
        }

    /**
     * Same as boundedHighPressure but with a floor of 40, so 55 stays 55 here yet becomes 70
     * there.
     */
    val boundedHighPressureMin40: Int
        get() {
            return if (highPressure >= 200) {
                200
            } else if (highPressure <= 40) {
                40
            } else {
                highPressure
            }
        }

    /**
     * Clamps lowPressure to 40..200, a higher ceiling than boundedLowPressure's 120, so 150 stays
     * 150.
     */
    val boundedLowPressureMin40: Int
        get() {
            return if (lowPressure >= 200) {
                200
            } else if (lowPressure <= 40) {
                40
            } else {
                lowPressure
            }
        }

    /**
     * dayTimestamp is in seconds, so each branch multiplies by 1000 to get milliseconds. Types
     * with no branch fall back to the day time format.
     */
    fun formatTimestamp(): String {
        return when(healthDataType) {
            HealthDataType.day -> DateFormats.timeFormat.format(dayTimestamp * 1000)
            HealthDataType.week -> {
                DateFormats.shortDateFormat.format(dayTimestamp * 1000)
            }
            HealthDataType.hour -> {
                // Hour entries use the platform DateUtils with FORMAT_SHOW_TIME, which follows the
                // device's 12/24-hour setting.
                DateUtils.formatDateTime(AppContext.context, dayTimestamp * 1000, DateUtils.FORMAT_SHOW_TIME)
            }
            HealthDataType.month ->{
                DateFormats.monthFormat.format(dayTimestamp * 1000)
            }
            else -> {
                DateFormats.timeFormat.format(dayTimestamp * 1000)
            }
        }
    }

    fun formatPulse(): String {
        // A pulse of 0 counts as no reading and yields an empty string instead of "0" with the
        // unit.
        if (pulse == 0) {
            return ""
        } else {
            val sb = StringBuilder()
            // Day entries show the raw pulse. Other types get the average prefix, so 72 becomes
            // the average text, then 72, then the unit.
            if (healthDataType == HealthDataType.day) {
                sb.append(pulse).append(AppContext.context.getString(R.string.bmp_unit))
            } else {
                sb.append(AppContext.context.getString(R.string.average)).append(pulse).append(AppContext.context.getString(R.string.bmp_unit))
            }
            return sb.toString()
        }
    }

    fun formatBloodPressure(): String {
        val builder = java.lang.StringBuilder()
        // Uses the same day/other split as formatPulse; for example, 120 and 80 give "120/80mmHg".
        // The unit is always mmHg, whatever bpType is.
        return if (healthDataType == HealthDataType.day) {
            builder.apply {
                append(highPressure).append('/')
                append(lowPressure).append("mmHg")
            }.toString()
        } else {
            builder.apply {
                append(AppContext.context.getString(R.string.average)).append(highPressure).append('/')
                append(lowPressure).append("mmHg")
            }.toString()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum is written by name and restored with valueOf, which throws if the name matches
        // no constant.
        out.writeString(healthDataType.name)
        out.writeLong(id)
        out.writeInt(highPressure)
        out.writeInt(lowPressure)
        out.writeInt(pulse)
        out.writeLong(dayTimestamp)
        out.writeString(deviceType)
        out.writeString(deviceSource)
        out.writeInt(index)
        // The Boolean is stored as 1 or 0 and read back as true for any non-zero value.
        out.writeInt(if(isHold) 1 else 0)
        out.writeInt(bpType)
        out.writeInt(rt)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VBloodPressure> = object : Parcelable.Creator<VBloodPressure>{
            // Reads fields in exactly the order writeToParcel writes them. The !! on strings holds
            // because all three string fields are non-null when written.
            override fun createFromParcel(parcel: Parcel): VBloodPressure = VBloodPressure(
                healthDataType = HealthDataType.valueOf(parcel.readString()!!),
                id = parcel.readLong(),
                highPressure = parcel.readInt(),
                lowPressure = parcel.readInt(),
                pulse = parcel.readInt(),
                dayTimestamp = parcel.readLong(),
                deviceType = parcel.readString()!!,
                deviceSource = parcel.readString()!!,
                index = parcel.readInt(),
                isHold = parcel.readInt() != 0,
                bpType = parcel.readInt(),
                rt = parcel.readInt()
            )

            override fun newArray(size: Int): Array<VBloodPressure?> = arrayOfNulls(size)
        }
    }
}
