/*
 * Checks that updateY007ConnectStateDis sets the connected flag on every device stored for the
 * signed-in user, read back through the Room DAO. The test signs in as user 51 and replaces the
 * stored devices with two of its own. It sets a nonzero state and then zero, and checks the
 * devices after each. The After step puts the state back to zero and clears the user id, so later
 * tests start signed out.
 */
package com.health.yanhe.base2.device

import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bound devices' connection state, set for all of them at once and read on each stored device. */
@RunWith(RobolectricTestRunner::class)
class YheDeviceManagerTest {

    @After
    fun signedOut() = runBlocking {
        updateY007ConnectStateDis(0)
        UserHelper.updateUserId("")
    }

    @Test
    fun everyBoundDeviceShowsTheStateSetForAll() = runBlocking {
        UserHelper.updateUserId("51")
        val dao = AppDatabase.devicesDao()
        // Clears every stored device first, so rows left by earlier tests can't enter the per-user
        // read below.
        dao.clearAllDevices()
        dao.insertDeviceInfo(YheDeviceInfo(sn = "Y007A1", mac = "C0:00:00:00:00:01", userId = 51, bindtime = 2))
        dao.insertDeviceInfo(YheDeviceInfo(sn = "Y006B2", mac = "C0:00:00:00:00:02", userId = 51, bindtime = 1))

        updateY007ConnectStateDis(3)
        val bound = dao.loadDevicesByUser(51)
        assertTrue(bound.all { it.connected })
        // The expected order follows bindtime, newest first: Y007A1 has bindtime 2 and Y006B2 has
        // 1, so y007 comes before y006.
        assertEquals(listOf(YheDeviceType.y007, YheDeviceType.y006), bound.map { it.yheDeviceType })
        // After a nonzero state, the holder is expected to point at the device bound most
        // recently.
        assertEquals("Y007A1", YheDeviceManager.deviceHolder.get()!!.sn)

        updateY007ConnectStateDis(0)
        assertFalse(dao.loadDevicesByUser(51).any { it.connected })
    }
}
