/*
 * Holds one recorded workout as a parcelable value and derives display groupings from its numeric
 * sport type. The getters expose raw fields, while category, getMetricType and getSportGroup each
 * map the type code to a small integer bucket. getValue and getValueUnit use the metric type to
 * choose between the shared distance formatter and calories. Parcel writing and the nested creator
 * must keep the same field order, and equals and hashCode both cover all ten fields so equal
 * records hash alike.
 */
package com.health.yanhe.sport2

import android.os.Parcel
import android.os.Parcelable
import app.AppContext
import com.health.yanhe.doctornew.R
import com.health.yanhe.sport2.SportViewModel.Companion.formatter

class SportViewBean(
    private val sportType: Int,
    private val stepNum: Int,
    private val runningDistance: Int,
    private val heat: Int,
    private val duration: Int,
    private val speed: Int,
    private val average_heart_rate: Int,
    private val maxnum_heart_rate: Int,
    private val dayTimestamp: Long,
    private val watchId: String
) : Parcelable {
    /**
     * The no-argument form sets every numeric field to 0, so the record has sport type 0 and falls
     * into category 0, metric type 0 and group 0.
     */
    constructor() : this(0, 0, 0, 0, 0, 0, 0, 0, 0, "")

    fun getAverageHeartRate(): Int {
        return average_heart_rate
    }

    fun getDayTimestamp(): Long {
        return dayTimestamp
    }

    /**
     * Buckets the sport type: 0, 1, 2, 1001 to 1005, 4001 and 4006 give 0; 3001 and 3002 give 1;
     * every other type gives 2. Types 3001 and 3002 still count as distance types in getMetricType
     * even though their category differs.
     */
    val category: Int
        get() = if (sportType in 1001..1005 || sportType == 0 || sportType == 1 || sportType == 2
            || sportType == 4001 || sportType == 4006) {
            0
        } else if (sportType == 3001 || sportType == 3002) {
            1
        } else {
            2
        }

    fun getDuration(): Int {
        return duration
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getHeat(): Int {
        return heat
    }

    // 0: shown by distance, 1: shown by calories
    fun getMetricType(): Int {
        // Returns 0 for exactly the listed codes and 1 for anything else, e.g. 4006 gives 0 while
        // 4002 gives 1.
        return when (sportType) {
            0, 1, 2, 3001, 3002, 4001, 4006,
            1001, 1002, 1003, 1004, 1005 -> 0
            else -> 1
        }
    }

    fun getRunningDistance(): Int {
        return runningDistance
    }

    fun getSpeed(): Int {
        return speed
    }

    fun getSportGroup(): Int {
        // Branches are checked top to bottom, so 0, 1 and 2 take group 0 before any range is
        // tried. Any type outside every listed value, including negatives, also lands in group 0,
        // so group 0 alone does not separate known types from unmatched ones.
        return when (sportType) {
            0, 1, 2 -> 0
            2001, 2002 -> 1
            3001, 3002 -> 7
            in 1001..1005 -> 0
            in 4001..4008 -> 2
            in 5001..5016 -> 3
            in 6001..6007 -> 4
            in 7001..7023 -> 6
            in 8001..8005 -> 8
            in 9001..9007 -> 5
            else -> 0
        }
    }

    fun getSportType(): Int {
        return sportType
    }

    fun getStepNum(): Int {
        return stepNum
    }


    fun getWatchId(): String {
        return watchId
    }


    /**
     * Writes the fields in constructor order, and createFromParcel reads them back purely by
     * position. Adding, removing or reordering a field needs the same change in both places.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(sportType)
        parcel.writeInt(stepNum)
        parcel.writeInt(runningDistance)
        parcel.writeInt(heat)
        parcel.writeInt(duration)
        parcel.writeInt(speed)
        parcel.writeInt(average_heart_rate)
        parcel.writeInt(maxnum_heart_rate)
        parcel.writeLong(dayTimestamp)
        parcel.writeString(watchId)
    }

    class SportViewBeanCreator : Parcelable.Creator<SportViewBean> {
        override fun createFromParcel(parcel: Parcel): SportViewBean {
            // Reads values in the same sequence writeToParcel wrote them. The cast to String
            // throws if a null was stored where watchId belongs.
            return SportViewBean(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readLong(), parcel.readString() as String)
        }

        override fun newArray(i: Int): Array<SportViewBean?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery looks
         * up by that exact name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SportViewBean> = SportViewBeanCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SportViewBean) return false

        if (sportType != other.sportType) return false
        if (stepNum != other.stepNum) return false
        if (runningDistance != other.runningDistance) return false
        if (heat != other.heat) return false
        if (duration != other.duration) return false
        if (speed != other.speed) return false
        if (average_heart_rate != other.average_heart_rate) return false
        if (maxnum_heart_rate != other.maxnum_heart_rate) return false
        if (dayTimestamp != other.dayTimestamp) return false
        if (watchId != other.watchId) return false

        return true
    }

    /**
     * Combines every field with the multiplier 31, in the same order equals compares them, so
     * equal beans always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = sportType
        result = 31 * result + stepNum
        result = 31 * result + runningDistance
        result = 31 * result + heat
        result = 31 * result + duration
        result = 31 * result + speed
        result = 31 * result + average_heart_rate
        result = 31 * result + maxnum_heart_rate
        result = 31 * result + dayTimestamp.hashCode()
        result = 31 * result + watchId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SportViewBean(sportType=$sportType, stepNum=$stepNum, runningDistance=$runningDistance, heat=$heat, duration=$duration, speed=$speed, average_heart_rate=$average_heart_rate, maxnum_heart_rate=$maxnum_heart_rate, dayTimestamp=$dayTimestamp, watchId=$watchId)"
    }
    fun getCadence():String{
        // Steps per minute using integer division, e.g. 3000 steps over 1200 s gives 150. A
        // duration of 0 gives 0.
        if (duration == 0) return "0"
        return (stepNum*60/duration).toString()
    }
    /**
     * Distance is always formatted with the metric formatter, because the bean does not consult
     * any unit setting. For example, 2500 gives "2.5" and 800 gives "800". Calorie types return
     * heat as a plain integer string.
     */
    fun getValue():String{
        return when(getMetricType()){
            0->{
                formatter.formatDistanceMetric(runningDistance).first
            }
            1->{
                heat.toString()
            }
            else-> heat.toString()
        }
    } fun getValueUnit():String{
        // Pairs with getValue. The distance branch returns the unit half of the same formatter
        // pair (m below 1000, km from 1000 up), and calorie types return the kcal string from the
        // global app context.
        return when(getMetricType()){
            0->{
                formatter.formatDistanceMetric(runningDistance).second
            }
            1->{
                AppContext.context.getString(R.string.heat_unit_kcal)
            }
            else-> AppContext.context.getString(R.string.heat_unit_kcal)
        }
    }

}
