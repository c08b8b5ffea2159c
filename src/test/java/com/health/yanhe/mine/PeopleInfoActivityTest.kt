package com.health.yanhe.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.net.ApiClient
import com.google.gson.Gson
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.mine.unit.ui.UnitActivity
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.user.UserHelper
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The profile screen shows the account's sex as a word and its height and weight in the account's unit. */
@RunWith(RobolectricTestRunner::class)
class PeopleInfoActivityTest {
    private val t = LoginTestSupport()

    @After
    fun stop() {
        t.stop()
        UserHelper.saveUnit(0)
    }

    private fun values(root: View): List<String> {
        val found = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView && v.id == R.id.tv_value) found.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }

    private fun rows() = Robolectric.buildActivity(PeopleInfoActivity::class.java).setup().get().window.decorView

    @Test
    fun rowsShowSexAndSizesInTheAccountsUnit() {
        val token = t.signIn("sizes@example.org")
        t.call("yhe/user/complete/info", mapOf("height" to "181", "weight" to "72.5", "gender" to "0"), token)
        // The Mine tab has loaded the profile before its row opens this screen.
        UserHelper.requestUserInfo(null) {}
        t.waitUntil { App.get().userLive.value?.nheight == "181" }
        val metric = rows()
        t.waitUntil { values(metric).takeLast(2) == listOf("181.0 cm", "72.5 kg") }
        assertEquals(listOf("Man", "181.0 cm", "72.5 kg"), values(metric).let { listOf(it[it.size - 4]) + it.takeLast(2) })

        // The unit screen saves imperial units; the profile opened again shows feet and pounds.
        val units = Robolectric.buildActivity(UnitActivity::class.java).setup().get()
        t.waitUntil { units.findViewById<TextView>(R.id.tv_unit)?.text?.isNotEmpty() == true }
        t.run(1000) // past the rows' double-tap guard
        (units.findViewById<TextView>(R.id.tv_unit).parent as View).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cl_ft).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        t.waitUntil { UserHelper.unit == 1 }
        val screen = Robolectric.buildActivity(PeopleInfoActivity::class.java).setup().get()
        val imperial = screen.window.decorView
        t.waitUntil { values(imperial).takeLast(2) == listOf("5.9 ft", "159.8 lb") }
        assertEquals(listOf("5.9 ft", "159.8 lb"), values(imperial).takeLast(2))

        // The height sheet's ruler reads feet; the 6.0 ft picked is kept as 182.9 cm.
        screen.showPopupByType(UserItemType.height)
        screen.heightInput = "6.0" // what the ruler's listener hands on
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_sure).performClick()
        t.waitUntil { values(imperial).takeLast(2).first() == "6.0 ft" }
        assertEquals("182.9", Gson().fromJson(ApiClient.getApi().getUserInfo().blockingFirst().data, UserBean::class.java).user.height)
    }

    /** A birthday picked on the profile reaches the signed-in user that the report checks read (userLive). */
    @Test
    fun aPickedBirthdayReachesTheSignedInUser() {
        t.signIn("born@example.org")
        UserHelper.requestUserInfo(null) {}
        t.waitUntil { UserHelper.currentUser != null }
        val screen = Robolectric.buildActivity(PeopleInfoActivity::class.java).setup().get()
        val picker = screen.birthdayPicker!!.apply { show() }
        picker.datePicker.updateDate(1985, 2, 4)
        fun buttons(v: View): List<Button> = if (v is Button) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) } else emptyList()
        buttons(picker.window!!.decorView).first { it.text == screen.getString(R.string.sure) }.performClick()
        val birth = Calendar.getInstance().apply { clear(); set(1985, 2, 4) }.timeInMillis.toString()
        t.waitUntil { App.get().userLive.value?.birth == birth }
        assertEquals(birth, App.get().userLive.value?.birth)
    }

    /** The photo row's "Choose from the gallery" opens the picture picker (its activities are declared). */
    @Test
    fun theGalleryRowOpensThePicker() {
        t.signIn("photo@example.org")
        shadowOf(App.get()).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        App.instance.startActivity(Intent(App.instance, PeopleInfoActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        t.run()
        (t.host.current() as PeopleInfoActivity).showPopupByType(UserItemType.head)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_select_from_gallery).performClick()
        t.run()
        assertTrue(t.host.current().toString(), t.host.current() is PictureSelectorWeChatStyleActivity)
    }
}
