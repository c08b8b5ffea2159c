/*
 * Applies a height the server has accepted. It writes the height as the row subtitle in Float
 * string form (for example 170.0), stores it in the database and closes the sheet. It then syncs a
 * profile with this height and the stored sex and birthday to a y006 or y001 watch, and it runs in
 * the view model scope when saveHeight calls it.
 */
package com.health.yanhe.mine

import app.sync.ProfileSyncTask
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.base2.device.YheDeviceType
import com.health.yanhe.user.UserHelper
import com.dornemex.yanheble.ble.y006ble.bean.ProfileInfo
import app.ble.task.SyncProfileTask

internal suspend fun PeopleInfoActivity.saveHeightSuccess(height: Float, sheetDialog: BottomSheetDialog?) {
    viewModel.updateSubTitle(UserItemType.height, "$height")
    AppDatabase.userDao().updateFloatField(height)
    sheetDialog?.dismiss()
    YheDeviceManager.runOnDevice(null) { yheDevice ->
        ProfileInfo(height = height, sex = UserHelper.sex, birthday = UserHelper.birthday).let {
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
