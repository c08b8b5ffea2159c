/*
 * Both tests set a user id through UserHelper, take the device DAO from AppDatabase and empty it,
 * then write devices and read them back by sn and by user. The first test follows one device
 * through its dial, bind time and upload updates. The second shows that rows are keyed by sn per
 * user, and that changes under one user leave another user's rows alone.
 */
package com.health.yanhe.room

import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local database: bound devices written through the app's DAO and read back. */
@RunWith(RobolectricTestRunner::class)
class DeviceDatabaseTest {

    @After
    fun signedOut() {
        // The user id lives in the shared UserHelper, so it is cleared to keep this test's user
        // from reaching later tests.
        UserHelper.updateUserId("")
    }

    @Test
    fun boundDeviceIsStoredReadBackAndUpdatedBySn() = runBlocking {
        UserHelper.updateUserId("42")
        val dao = AppDatabase.devicesDao()
        // Clears rows left by earlier tests, so that single() and the size checks see only this
        // test's devices.
        dao.clearAllDevices()
        dao.insertDeviceInfo(YheDeviceInfo(sn = "SN1", name = "Watch", mac = "AA:BB", userId = 42, bindtime = 100))

        val stored = dao.findDeviceBySn("SN1", 42)!!
        assertEquals("Watch", stored.name)
        assertNull(stored.dial)
        assertTrue(stored.id > 0)

        dao.updateDialDetails("SN1", "Dial A", "http://f/a.bin", "http://f/a.png")
        // These two updates run on the IO dispatcher; the other DAO calls run on the runBlocking
        // thread.
        withContext(Dispatchers.IO) {
            dao.updateBindTimeBySn("SN1", 200)
            dao.updateUploadBySn("SN1", 1)
        }
        val device = dao.getDevicesByUser(42).first().single()
        assertEquals("Dial A", device.dial!!.name)
        assertEquals("http://f/a.png", device.dial!!.imgUrl)
        assertEquals(200L, device.bindtime)
        assertEquals(1, device.upload)
        // upload was set to 1 above, so user 42 has no unuploaded device left.
        assertTrue(dao.loadUnuploadedDevices(42).isEmpty())
    }

    @Test
    fun devicesAreKeptPerUserAndBySn() = runBlocking {
        UserHelper.updateUserId("7")
        val dao = AppDatabase.devicesDao()
        dao.clearAllDevices()
        dao.updateDeviceInfo(YheDeviceInfo(sn = "SN2", name = "Old", userId = 7))
        // A second write for the same sn and user replaces the first, leaving one row named New.
        dao.updateDeviceInfo(YheDeviceInfo(sn = "SN2", name = "New", userId = 7))
        dao.insertDeviceInfo(YheDeviceInfo(sn = "SN3", name = "Other user's", userId = 8))

        assertEquals(listOf("New"), dao.loadDevicesByUser(7).map { it.name })
        assertNull(dao.findDeviceBySn("SN3", 7))
        // an update for an sn the signed-in user hasn't bound changes nothing
        dao.updateDeviceNames("SN3", "Renamed", "Y007")
        assertEquals("Other user's", dao.findDeviceBySn("SN3", 8)!!.name)

        withContext(Dispatchers.IO) { dao.deleteDevicesByUser(7) }
        assertTrue(dao.loadDevicesByUser(7).isEmpty())
        assertEquals(1, dao.loadDevicesByUser(8).size)
    }
}
