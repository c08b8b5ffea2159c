/*
 * Each test starts with runUserTask, which the second test shows leaves no user row, then writes a
 * user and reads it back through UserDao. The first test saves a user with a profile and edits
 * single fields. The second shows three things: inserting a known id replaces that row, the guest
 * row with id -1 is kept apart, and field updates need a profile row.
 */
package com.health.yanhe.room

import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.UserEntity
import com.health.yanhe.room.database.UserInfoEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local database: the signed-in user and profile through UserDao/UserDao_Impl. */
@RunWith(RobolectricTestRunner::class)
class UserDatabaseTest {

    @Test
    fun signedInUserAndProfileAreStoredAndEdited() = runBlocking {
        val dao = AppDatabase.userDao()
        dao.runUserTask()
        dao.saveUserWithInfo(UserEntity(1001, "tok", ""), UserInfoEntity(userId = 1001, nickName = "Ann"))

        // Judged by the assertions below, saveTextField writes gender "1" and updateIntPair writes
        // targetBpHigh 140 and targetBpLow 90. setTextField writes the user's watchDeviceId.
        dao.saveTextField("1")
        dao.updateIntPair(140, 90)
        dao.setTextField("Y007")

        val both = dao.getUserAndInfo()!!
        assertEquals("tok", both.user.token)
        assertEquals("Y007", both.user.watchDeviceId)
        assertEquals("Ann", both.userInfo.nickName)
        assertEquals("1", both.userInfo.gender)
        assertEquals(140, both.userInfo.targetBpHigh)
        assertEquals(90, dao.getUserAndInfoFlow().first()!!.userInfo.targetBpLow)
    }

    @Test
    fun insertOfAKnownUserUpdatesItAndTheGuestStaysApart() = runBlocking {
        val dao = AppDatabase.userDao()
        dao.runUserTask()
        dao.insertUser(UserEntity(-1, "", ""))
        dao.insertUser(UserEntity(7, "old", ""))
        // the same id again: the insert meets the primary key and becomes an update
        dao.insertUser(UserEntity(7, "new", ""))

        // getUser returns user 7, not the guest with id -1.
        assertEquals("new", dao.getUser()!!.token)
        assertEquals(-1L, dao.getGuestUser()!!.userId)
        // no profile row yet: a one-field update changes nothing
        dao.setIntField(1)
        assertNull(dao.getUserInfo())

        dao.runUserTask()
        assertNull(dao.getUser())
        assertTrue(dao.getUserFlow().first() == null)
    }
}
