package com.health.yanhe.room.dao

import androidx.room.Dao
import androidx.room.Transaction
import com.health.yanhe.room.database.WatchDailInfo
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import kotlinx.coroutines.flow.Flow

/**
 * The bound devices (deviceInfo table). DeviceDaoImpl is its Room implementation. The
 * update-by-sn methods change the signed-in user's device with that sn and do nothing when the
 * user has none.
 */
@Dao
interface YheDeviceDao {
    suspend fun insertDeviceInfo(info: YheDeviceInfo)

    /** Writes every column of the row with info's id; a watch without one (id 0) takes its row by sn and user, or is added. */
    suspend fun saveDevice(info: YheDeviceInfo)

    fun updateBindTimeBySn(sn: String?, bindTime: Long)

    fun updateUploadBySn(sn: String?, upload: Long)

    /** The user's devices, newest binding first; emits again on every change of the table. */
    fun getDevicesByUser(userId: Long): Flow<List<YheDeviceInfo>>

    suspend fun loadDevicesByUser(userId: Long): List<YheDeviceInfo>

    suspend fun findDeviceBySn(sn: String?, userId: Long): YheDeviceInfo?

    suspend fun findDeviceByMac(mac: String?, userId: Long): YheDeviceInfo?

    fun deleteDevicesByUser(userId: Long)

    suspend fun loadUnuploadedDevices(userId: Long): List<YheDeviceInfo>

    suspend fun clearAllDevices()

    suspend fun deleteDeviceBySn(sn: String?, userId: Long)

    /** Removes the signed-in user's watch with this sn (after the server unbound it). */
    suspend fun unbind(sn: String?) = deleteDeviceBySn(sn, currentUserId())

    @Transaction
    suspend fun updateDialBySn(sn: String, dialId: String) {
        val device = findDeviceBySn(sn, currentUserId()) ?: return
        val dial = device.dial ?: WatchDailInfo()
        dial.dialId = dialId.toLongOrNull() ?: dial.dialId
        saveDevice(device.copy(dial = dial))
    }

    @Transaction
    suspend fun updateDialType(sn: String, dialType: Int) {
        val device = findDeviceBySn(sn, currentUserId()) ?: return
        saveDevice(device.copy(dial = (device.dial ?: WatchDailInfo()).copy(type = dialType)))
    }

    @Transaction
    suspend fun updateDialInfo(sn: String, dialInfo: WatchDailInfo) {
        val device = findDeviceBySn(sn, currentUserId()) ?: return
        saveDevice(device.copy(dial = dialInfo))
    }

    @Transaction
    suspend fun updateDialDetails(sn: String, name: String?, fileUrl: String?, imgUrl: String?) {
        val device = findDeviceBySn(sn, currentUserId()) ?: return
        val dial = (device.dial ?: WatchDailInfo()).copy(name = name, fileUrl = fileUrl, imgUrl = imgUrl)
        saveDevice(device.copy(dial = dial))
    }

    @Transaction
    suspend fun updateUpload(sn: String, upload: Int) {
        val device = findDeviceBySn(sn, currentUserId()) ?: return
        saveDevice(device.copy(upload = upload))
    }

    /** Inserts the device, or overwrites the row the same user already has for its sn. */
    @Transaction
    suspend fun updateDeviceInfo(deviceInfo: YheDeviceInfo) {
        val existing = findDeviceBySn(deviceInfo.sn, deviceInfo.userId)
        if (existing == null) insertDeviceInfo(deviceInfo) else saveDevice(deviceInfo.copy(id = existing.id))
    }

    @Transaction
    suspend fun updateDeviceInfoBySn(sn: String, deviceInfo: YheDeviceInfo) {
        val device = findDeviceBySn(sn, currentUserId()) ?: return
        saveDevice(deviceInfo.copy(id = device.id, sn = sn))
    }

    @Transaction
    suspend fun updateDeviceNames(sn: String, name: String?, type: String?) {
        val device = findDeviceBySn(sn, currentUserId()) ?: return
        saveDevice(device.copy(name = name, deviceType = type))
    }

    @Transaction
    suspend fun updateRoomVersion(sn: String?, romVersion: Int) {
        val device = findDeviceBySn(sn, currentUserId()) ?: return
        saveDevice(device.copy(romVersion = romVersion))
    }

    /** The device's connect flag (its autoConnect column), e.g. 1 after the watch turned the app away (Y007ConnectTask). */
    @Transaction
    suspend fun updateConnectState(sn: String?, state: Int) {
        val device = findDeviceBySn(sn, currentUserId()) ?: return
        saveDevice(device.copy(autoConnect = state))
    }

    /** A Y007 watch reports its firmware as text. */
    @Transaction
    suspend fun updateOtaVersion(sn: String?, otaVersion: String?) {
        val device = findDeviceBySn(sn, currentUserId()) ?: return
        saveDevice(device.copy(y007romVersion = otaVersion))
    }

    /** The signed-in user's bound watches (empty when none is bound). */
    suspend fun checkWatchHasBindDevice(): List<YheDeviceInfo> = getAllDevice()

    suspend fun getDevice(mac: String?): YheDeviceInfo? = findDeviceByMac(mac, currentUserId())

    suspend fun getDevices(): List<YheDeviceInfo> = getAllDevice()

    /** The signed-in user's device with this serial number, null when it isn't bound. */
    suspend fun findBySn(sn: String?): YheDeviceInfo? = findDeviceBySn(sn, currentUserId())

    /** The signed-in user's devices, as a flow and once. */
    fun flowAllDevice(): Flow<List<YheDeviceInfo>> = getDevicesByUser(currentUserId())

    suspend fun getAllDevice(): List<YheDeviceInfo> = loadDevicesByUser(currentUserId())

    private fun currentUserId(): Long = UserHelper.userId.toLongOrNull() ?: 0L
}
