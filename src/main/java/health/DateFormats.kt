/*
 * Shares SimpleDateFormat instances for times, dates and chart labels. The month-day, day, month
 * and year patterns are read from string resources through AppContext.context when the object is
 * first touched, and the rest are fixed patterns such as HH:mm and yyyy-MM-dd.
 */
package health

import app.AppContext
import com.health.yanhe.doctornew.R
import java.text.SimpleDateFormat

object DateFormats {

    val timeFormat = SimpleDateFormat("HH:mm")
    var monthDayFormat = SimpleDateFormat(AppContext.context.getString(R.string.month_day_format))
    var dayFormat = SimpleDateFormat(AppContext.context.getString(R.string.day_format))
    var monthFormat = SimpleDateFormat(AppContext.context.getString(R.string.month_format))
    var yearFormat = SimpleDateFormat(AppContext.context.getString(R.string.year_format))
    var shortDateFormat = SimpleDateFormat("MM/dd")
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    val dateTimeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")

    val compactDateFormat = SimpleDateFormat("yyyyMMdd")
    private val chartXAxisFormat = SimpleDateFormat("yyyy/MM/dd")
}
