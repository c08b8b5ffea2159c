/*
 * Writes health rows straight into the DAO session and reads them back through the app's query
 * helpers. The checks confirm that results keep to the user set in UserHelper and to an inclusive
 * range in seconds. Timestamps are stored as whole seconds, so seconds() converts every DateTime,
 * and a day's range ends one second before the next midnight. Queries read the current user, so
 * each test sets the user id before querying and signs out afterwards.
 */
package app.net

import com.health.yanhe.App
import com.health.yanhe.fragments.DataBean.SleepDayData
import com.health.yanhe.fragments.DataBean.SleepDayDataDao.Properties as Day
import com.health.yanhe.fragments.DataBean.StepHistory
import com.health.yanhe.step.StepHelper
import com.health.yanhe.user.UserHelper
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The health tables that App opens through DaoManager, written and read as the app does. */
@RunWith(RobolectricTestRunner::class)
class DaoManagerTest {
    /**
     * A fixed local midnight, so hour offsets land in the hours that the step query groups by.
     */
    private val day = DateTime(2026, 12, 14, 0, 0)

    private fun seconds(time: DateTime) = time.millis / 1000

    /**
     * Every row shares the same watch and code values, so only user, time and count differ between
     * rows.
     */
    private fun step(user: Long, time: DateTime, count: Int) = StepHistory().apply {
        userId = user
        watchId = "W1"
        code = "Y007"
        currentStep = count
        dayTimestamp = seconds(time)
    }

    @After
    fun signedOut() {
        UserHelper.refreshToken(App.context)
    }

    /** The watch's running step counts, saved as the sync saves them, come back as steps per hour of that day. */
    @Test
    fun savedStepsAreReadBackPerHourForTheDay() {
        UserHelper.updateUserId("7")
        DaoManager.daoSession.stepHistoryDao.insertOrReplaceInTx(
            listOf(
                step(7, day.plusMinutes(9 * 60 + 30), 300),
                step(7, day.plusMinutes(10 * 60 + 15), 500),
                step(8, day.plusMinutes(9 * 60 + 45), 9999),
                step(7, day.plusDays(1).plusHours(9), 800),
            )
        )

        // The range runs from midnight to one second before the next midnight, so the next day's
        // 09:00 row falls outside it.
        val hours = StepHelper.queryStepsBetween(seconds(day), seconds(day.plusDays(1)) - 1)

        // Counts are running totals: hour 10 holds 500 − 300 = 200, the rise since the previous
        // reading. User 8's 9999 is left out, so the hours sum to the last total, 500.
        assertEquals(300, hours[9]!!.currentStep)
        assertEquals(200, hours[10]!!.currentStep)
        assertEquals(500, hours.values.sumOf { it.currentStep })
    }

    /** Queries return the signed-in user's readings of the range only; signing in as another user switches rows. */
    @Test
    fun queriesKeepToTheSignedInUserAndTheRange() {
        fun sleep(user: Long, time: DateTime, type: Int, uploaded: Int) = SleepDayData().apply {
            userId = user
            dayTimestamp = seconds(time)
            this.type = type
            isUpload = uploaded
        }
        DaoManager.daoSession.sleepDayDataDao.insertOrReplaceInTx(
            listOf(
                sleep(7, day.plusHours(2), 0, 0),
                sleep(7, day.plusHours(3), 0, 1),
                sleep(7, day.plusHours(4), 1, 0),
                sleep(7, day.plusDays(1).plusHours(2), 0, 0),
                sleep(8, day.plusHours(5), 0, 0),
            )
        )
        val start = seconds(day)
        val end = seconds(day.plusDays(1)) - 1

        UserHelper.updateUserId("7")
        // With the type property given, only type 0 rows come back, at 02:00 and 03:00. The 04:00
        // type 1 row, the next day's row and user 8's row all drop out.
        assertEquals(
            listOf(day.plusHours(2), day.plusHours(3)).map(::seconds),
            DaoManager.queryRange(SleepDayData::class.java, Day.DayTimestamp, Day.Type, Day.UserId, start, end).map { it.dayTimestamp }
        )
        // Without the type property, all three of user 7's rows inside the day come back.
        assertEquals(3, DaoManager.queryRange(SleepDayData::class.java, Day.DayTimestamp, Day.UserId, start, end).size)
        // The not-uploaded query ignores the range and counts user 7's rows with isUpload 0:
        // 02:00, 04:00 and the next day. The uploaded 03:00 row is not counted.
        assertEquals(3, DaoManager.queryNotUploaded(SleepDayData::class.java, Day.IsUpload, Day.UserId).size)

        UserHelper.updateUserId("8")
        assertEquals(
            listOf(seconds(day.plusHours(5))),
            DaoManager.queryRange(SleepDayData::class.java, Day.DayTimestamp, Day.Type, Day.UserId, start, end).map { it.dayTimestamp }
        )
        // After sign-out no user is current, so the query matches nothing even though rows for
        // users 7 and 8 remain.
        UserHelper.refreshToken(App.context)
        assertEquals(0, DaoManager.queryNotUploaded(SleepDayData::class.java, Day.IsUpload, Day.UserId).size)
    }
}
