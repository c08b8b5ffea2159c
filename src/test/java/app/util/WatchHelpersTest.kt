/*
 * Builds a DeviceDetailTopModel with only a serial number and WatchHelpers as its bound listener,
 * then shows it in an EpoxyRecyclerView on a plain activity. The test waits for the dial ImageView
 * to get a drawable; with no dial URL in the item, that drawable is the default dial. The texts
 * check confirms the serial number is the only text in the row.
 */
package app.util

import android.app.Activity
import android.widget.ImageView
import app.epoxy.models.DeviceDetailTopModel
import app.mine.state.TopInfo
import com.airbnb.epoxy.EpoxyRecyclerView
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The OTA screen's top row: the watch's serial number, and its dial picture loaded by WatchHelpers (the default dial without a URL). */
@RunWith(RobolectricTestRunner::class)
class WatchHelpersTest {

    @Test
    fun topRowShowsSerialNumberAndDefaultDial() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = EpoxyRecyclerView(activity)
        activity.setContentView(list)
        list.withModels {
            add(DeviceDetailTopModel().apply {
                setDefaultTopText()
                setItem(TopInfo(sn = "Y007A1234"))
                // WatchHelpers receives the bind callback and puts the dial picture into the row's
                // ImageView.
                setBoundListener(WatchHelpers)
            })
        }

        var dial: ImageView? = null
        // Polls up to 500 × 20 ms, 10 s in all, because the picture can be set after the first
        // layout pass.
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            dial = list.findViewById(R.id.iv_watch_dial)
            if (dial?.drawable != null) break
            Thread.sleep(20)
        }
        assertNotNull(dial?.drawable)
        assertEquals(listOf("Y007A1234"), Host.texts(list))
    }
}
