/*
 * Applies a birthday the server has accepted: it updates the row subtitle, the database and the
 * current user, and republishes that user through the app's userLive. It then sends a profile with
 * the stored height and sex to a y006 or y001 watch. Being suspend, it is launched from the view
 * model scope by saveBirth.
 */
package com.health.yanhe.mine

import app.sync.ProfileSyncTask
import com.health.yanhe.App
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.base2.device.YheDeviceType
import com.health.yanhe.user.UserHelper
import com.dornemex.yanheble.ble.y006ble.bean.ProfileInfo
import app.ble.task.SyncProfileTask

internal suspend fun PeopleInfoActivity.saveBirthSuccess(birth: String) {
    viewModel.updateSubTitle(UserItemType.birthday, birth)
    AppDatabase.userDao().replaceTextField(birth)
    UserHelper.currentUser?.let {
        it.birth = birth
        App.getInstance().userLive.value = it
    }
    YheDeviceManager.runOnDevice(null) { yheDevice ->
        ProfileInfo(height = UserHelper.height, sex = UserHelper.sex, birthday = birth).let {
            when (yheDevice.yheDeviceType) {
                YheDeviceType.y006 -> {
                    SyncProfileTask(yheDevice.toWatchInfo(), it).start()
                }

                YheDeviceType.y001 -> {
                    ProfileSyncTask(it).start()
                }

                else -> {}
            }
        }
    }
}
