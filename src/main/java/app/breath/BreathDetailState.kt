package app.breath

import androidx.appcompat.app.w_2
import app.global.AppContext
import app.gartaro.ota.OtaUtils
import app.util.WatchHelpers
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.doctornew.R
import health.BreathBean
import health.DateFormats
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import s3.h_2

/**
 * Immutable screen state. The defaults describe the day view at the current time, with no data and
 * zeroed statistics.
 */
data class BreathDetailState(
    val dataType: HealthDataType = HealthDataType.day,
    val currentCharData: BreathBean? = null,
    val now: DateTime = DateTime(),
    val maxBreath: Int = 0,
    val minBreath: Int = 0,
    val avgBreath: Int = 0,
    val list: List<BreathBean> = emptyList(),
    val showMore: Boolean = false,
    val expend: Boolean = false,
    val deviceSupport: Boolean = true,
    val xTime: Long = 0,
    val showVipLimit: Boolean = false,
) : h_2 {

    fun formatDateLabel(): String {
        // Branches key on dataType.ordinal, so reordering HealthDataType would change which format
        // each view uses.
        return when (dataType.ordinal) {
            0 -> {
                w_2.o(AppContext.context, now.l()) + " " + DateFormats.monthDayFormat.format(now.l())
            }
            1 -> {
                val start = now.H(DateTimeConstants.MONDAY)
                val end = now.H(DateTimeConstants.SUNDAY)
                DateFormats.monthDayFormat.format(start.l()) + "-" + DateFormats.dayFormat
                    .format(end.l())
            }
            2 -> {
                WatchHelpers.formatTime(now, DateFormats.monthFormat)
            }
            3 -> {
                WatchHelpers.formatTime(now, DateFormats.yearFormat)
            }
            else -> {
                WatchHelpers.formatTime(now, DateFormats.timeFormat)
            }
        }
    }

    fun formatRange(): String {
        // Equal bounds collapse to one number: min 16, max 16 gives "16", while min 12, max 20
        // gives "12-20". With no data, both defaults give "0".
        return if (minBreath == maxBreath) "$minBreath"
        else "$minBreath-$maxBreath"
    }

    fun formatValue(): String {
        // The day view labels the selected chart point, or shows a placeholder when none is
        // selected; other views label xTime.
        return if (HealthDataType.day == dataType) {
            if (currentCharData == null) {
                AppContext.context.getString(R.string.health_default_value)
            } else {
                when (dataType.ordinal) {
                    0 -> OtaUtils.formatTime(
                        currentCharData.dayTimestamp, 1000, DateFormats.timeFormat
                    )
                    1 -> OtaUtils.formatTime(
                        currentCharData.dayTimestamp, 1000, DateFormats.monthDayFormat
                    )
                    2 -> OtaUtils.formatTime(
                        currentCharData.dayTimestamp, 1000, DateFormats.dayFormat
                    )
                    3 -> OtaUtils.formatTime(
                        currentCharData.dayTimestamp, 1000, DateFormats.monthFormat
                        )
                    else -> OtaUtils.formatTime(
                        currentCharData.dayTimestamp, 1000, DateFormats.timeFormat
                    )
                }
            }
        } else {
            // Same ordinal-to-format mapping as the day branch, applied to xTime, which defaults
            // to 0.
            when (dataType.ordinal) {
                0 -> OtaUtils.formatTime(xTime, 1000, DateFormats.timeFormat)
                1 -> OtaUtils.formatTime(xTime, 1000, DateFormats.monthDayFormat)
                2 -> OtaUtils.formatTime(xTime, 1000, DateFormats.dayFormat)
                3 -> OtaUtils.formatTime(xTime, 1000, DateFormats.monthFormat)
                else -> OtaUtils.formatTime(xTime, 1000, DateFormats.timeFormat)
            }
        }
    }
}
