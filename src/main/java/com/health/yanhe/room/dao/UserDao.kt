package com.health.yanhe.room.dao

import androidx.room.Dao
import androidx.room.Transaction
import com.health.yanhe.module.bean.CurrentVipView
import com.health.yanhe.room.database.UserAndInfo
import com.health.yanhe.room.database.UserEntity
import com.health.yanhe.room.database.UserInfoEntity
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user (user table: id, token, watch) and the profile (userinfo table). The row with
 * userId -1 is the guest; the plain reads skip it. UserDao_Impl is its Room implementation. Each
 * one-field update below changes the signed-in user's profile row and does nothing without one.
 */
@Dao
interface UserDao {
    suspend fun getUserInfo(): UserInfoEntity?

    suspend fun getUserAndInfo(): UserAndInfo?

    suspend fun getUser(): UserEntity?

    fun getUserFlow(): Flow<UserEntity?>

    suspend fun getGuestUser(): UserEntity?

    fun getUserAndInfoFlow(): Flow<UserAndInfo?>

    fun getGuestInfoFlow(): Flow<UserInfoEntity?>

    suspend fun getGuestInfo(): UserInfoEntity?

    /** Inserts the user, or updates the row that has its userId. */
    suspend fun insertUser(user: UserEntity)

    suspend fun clearUsers()

    /** Inserts the profile, or updates the row that has its userId. */
    suspend fun insertUserInfo(info: UserInfoEntity)

    suspend fun replaceUserInfo(info: UserInfoEntity)

    suspend fun clearUserInfos()

    private suspend fun editInfo(change: UserInfoEntity.() -> Unit) {
        val info = getUserInfo() ?: return
        info.change()
        replaceUserInfo(info)
    }

    /** Nickname. */
    @Transaction
    suspend fun updateTextField(value: String) = editInfo { nickName = value }

    /** Avatar URL. */
    @Transaction
    suspend fun changeTextField(value: String) = editInfo { headImgUrl = value }

    /** Gender ("0" man, "1" woman). */
    @Transaction
    suspend fun saveTextField(value: String) = editInfo { gender = value }

    /** Birthday. */
    @Transaction
    suspend fun replaceTextField(value: String) = editInfo { birth = value }

    /** E-mail address. */
    @Transaction
    suspend fun storeTextField(value: String) = editInfo { email = value }

    /** Phone number. */
    @Transaction
    suspend fun writeTextField(value: String) = editInfo { mobile = value }

    /** Phone number's country prefix. */
    @Transaction
    suspend fun putTextField(value: String) = editInfo { prefix = value }

    /** Settings JSON. */
    @Transaction
    suspend fun applyTextField(value: String) = editInfo { setting = value }

    /** The watch the signed-in user has bound (user table). */
    @Transaction
    suspend fun setTextField(value: String) {
        val user = getUser() ?: return
        insertUser(user.copy(watchDeviceId = value))
    }

    /** Unit system. */
    @Transaction
    suspend fun setIntField(value: Int) = editInfo { unit = value }

    /** Blood-pressure standard. */
    @Transaction
    suspend fun updateIntField(value: Int) = editInfo { bpType = value }

    /** Step goal. */
    @Transaction
    suspend fun changeIntField(value: Int) = editInfo { targetStep = value }

    /** Systolic goal. */
    @Transaction
    suspend fun saveIntField(value: Int) = editInfo { targetBpHigh = value }

    /** Diastolic goal. */
    @Transaction
    suspend fun applyIntField(value: Int) = editInfo { targetBpLow = value }

    /** Systolic and diastolic goals. */
    @Transaction
    suspend fun updateIntPair(first: Int, second: Int) = editInfo {
        targetBpHigh = first
        targetBpLow = second
    }

    /** Height. */
    @Transaction
    suspend fun updateFloatField(value: Float) = editInfo { height = value }

    /** Weight. */
    @Transaction
    suspend fun saveFloatField(value: Float) = editInfo { weight = value }

    /** Weight goal. */
    @Transaction
    suspend fun applyFloatField(value: Float) = editInfo { targetWeight = value }

    /** Height, weight, birthday, gender and unit system at once. */
    @Transaction
    suspend fun updateMixedFields(
        firstValue: Float, secondValue: Float, firstText: String, secondText: String, intValue: Int
    ) = editInfo {
        height = firstValue
        weight = secondValue
        birth = firstText
        gender = secondText
        unit = intValue
    }

    /** Signs a user in: the user row and its profile together. */
    @Transaction
    suspend fun saveUserWithInfo(user: UserEntity, info: UserInfoEntity) {
        insertUser(user)
        insertUserInfo(info)
    }

    /** The VIP plan now held. */
    @Transaction
    suspend fun updateVipView(vip: CurrentVipView) = editInfo { currentVipView = vip }

    /** The user has set a password. */
    @Transaction
    suspend fun runUserUpdate() = editInfo { haspwd = true }

    /** Signs out: forgets every user and profile. */
    @Transaction
    suspend fun runUserTask() {
        clearUsers()
        clearUserInfos()
    }
}
