/*
 * Drives the add-family flow against the fake server from LoginTestSupport. The first test creates
 * accounts, reaches the add screen through the mine tab's family row, checks that a remark already
 * used is refused, and follows a flow with a new remark through search to the family page. The
 * second test opens the add screen directly and presses Next without choosing anything. Each step
 * waits for its screen or view, because navigation and network calls complete asynchronously.
 */
package com.health.yanhe.family

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.newui.controller.MineFriendController
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Adding a family member (/family/add, from the mine tab's add button): pick the relation, then search. */
@RunWith(RobolectricTestRunner::class)
class FamilyAddTest {
    /**
     * Shared harness for sign-in, server calls and waiting; it is stopped after each test.
     */
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    @Test
    fun aCustomRemarkIsCheckedThenCarriedToTheSearch() {
        val me = t.signIn("me@example.org")
        // Creates an account by requesting an email code, then validating it with the code the
        // fake server last issued for that address. Returns the new user id.
        fun account(email: String): String {
            t.post("yhe/user/email/code", """{"email":"$email"}""")
            return t.post("yhe/user/email/code/valid", """{"email":"$email","code":"${t.server.lastCode(email)}"}""")
                .getAsJsonObject("data").get("userId").asString
        }
        // Signed-in user follows the dad account with the remark "Papa", so that remark is already
        // taken when it is entered later.
        t.call("yhe/family/follow", mapOf("userId" to account("dad@example.org"), "remarks" to "Papa"), me)
        // Only created so the later search for this address has a result.
        account("uncle@example.org")
        // The mine tab's family row: its last row is the add button.
        val tab = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // A horizontal list in a 1080 by 200 content area, so the row's items can be laid out and
        // clicked.
        val list = EpoxyRecyclerView(tab).apply { layoutManager = LinearLayoutManager(tab, RecyclerView.HORIZONTAL, false) }
        tab.setContentView(list, android.view.ViewGroup.LayoutParams(1080, 200))
        val controller = MineFriendController().also { list.setController(it) }
        // With no members the row holds a single item, the add button, which the wait below relies
        // on.
        controller.setData(emptyList())
        t.waitUntil { list.childCount == 1 }
        list.getChildAt(0).performClick()
        t.waitUntil { t.host.current() is FamilyAddActivity }
        val add = t.host.current()!!
        val screen = add.window.decorView
        t.waitUntil { screen.findViewById<View>(R.id.cl_custom) != null }

        // A remark already given to another member is refused and the screen stays.
        fun custom(remark: String) {
            screen.findViewById<View>(R.id.cl_custom).performClick()
            val dialog = Host.dialog()!!
            dialog.findViewById<EditText>(R.id.et_remark).setText(remark)
            dialog.findViewById<View>(R.id.btn_add).performClick()
            t.settle()
            screen.findViewById<View>(R.id.btn_add).performClick()
            t.run(500)
        }
        custom("Papa")
        val inUse = screen.context.getString(R.string.FA0079)
        t.waitUntil { ShadowToast.getTextOfLatestToast() == inUse }
        assertEquals(inUse, ShadowToast.getTextOfLatestToast())
        assertEquals(FamilyAddActivity::class.java, t.host.current()!!.javaClass)
        // The custom option stays selected after the refusal.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.v_custom).visibility)

        // A remark no other member has passes the check and opens the search screen.
        custom("Uncle")
        t.waitUntil { t.host.current() is FamilySearchActivity }
        val search = t.host.current() as FamilySearchActivity
        // The search screen receives the custom remark as its "remark" extra.
        assertEquals("Uncle", search.intent.getStringExtra("remark"))

        // Once the follow request is sent, the search closes the add screen too and shows the family page.
        search.etSearch.setText("uncle@example.org")
        search.tvSearch.performClick()
        t.waitUntil { search.rvContent.childCount == 1 }
        // In the search result row this button sends the follow request.
        search.rvContent.getChildAt(0).findViewById<View>(R.id.btn_cancle_follow).performClick()
        t.waitUntil { add.isFinishing && t.host.current() is FamilyAttentionActivity }
        assertTrue(add.isFinishing)
        assertEquals(FamilyAttentionActivity::class.java, t.host.current()!!.javaClass)
    }

    /** The screen opens on Father: "Next" without a pick searches under that name, not an empty one. */
    @Test
    fun nextWithoutAPickCarriesTheSelectedFather() {
        // Only a session is needed here; no other accounts exist.
        t.signIn("me@example.org")
        ARouter.getInstance().build("/family/add").navigation(App.instance)
        t.waitUntil { t.host.current()?.window?.decorView?.findViewById<View>(R.id.btn_add) != null }
        t.host.current()!!.window.decorView.findViewById<View>(R.id.btn_add).performClick()
        t.waitUntil { t.host.current() is FamilySearchActivity }
        // The default relation is Father, so its name is carried as the remark instead of an empty
        // string.
        assertEquals("Father", t.host.current()!!.intent.getStringExtra("remark"))
    }
}
