/*
 * Reacts to the outcome of the permission request on the profile screen. When every permission is
 * granted, it opens PictureSelector's camera for one image with a 1:1 circular crop and
 * compression. The result goes to PeopleInfoActivity under request code 909, and then the
 * activity's bottom sheet is closed. A permanent denial opens the system permission page; any
 * other denial logs under the activity's tag and shows the FA0457 toast through TaskRunner.
 */
package app.mine.callbacks

import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.PeopleInfoActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureSelectorUIStyle
import app.callbacks2.ToastRunnable
import logging.Logger3
import engine.GlideEngine
import task.TaskRunner

class PeopleInfoPermissionCallback(val peopleInfoActivity: PeopleInfoActivity) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        // Nothing happens on a partial grant, the same rule as on the feedback screen.
        if (all) {
            // Crop is on with a fixed 1:1 ratio and circle dimming, rotation is off and scaling is
            // on, so the image comes back square. cutOutQuality is 90 here, against 65 on the
            // feedback screen.
            PictureSelector.create(peopleInfoActivity) // 单独拍照
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                .isEditorImage(false)
                .isCamera(false)
                .imageSpanCount(3)
                .isEnableCrop(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .setCircleStrokeWidth(3)
                .minimumCompressSize(100)
                .cutOutQuality(90)
                .freeStyleCropMode(0)
                .withAspectRatio(1, 1)
                .isCropDragSmoothToCenter(true)
                .isCompress(true)
                .synOrAsy(false)
                .isAutomaticTitleRecyclerTop(true) // 回调到activity设置图片
                .forResult(909)
            if (peopleInfoActivity.bottomSheet != null) peopleInfoActivity.bottomSheet!!.dismiss()
        }
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        // A permanent denial can only be reversed from the system permission page, so the user is
        // sent there.
        if (doNotAskAgain) {
            XXPermissions.startPermissionActivity(peopleInfoActivity, permissions)
        } else {
            Logger3.tag(peopleInfoActivity.logT).log("获取权限失败" )
            // The toast is wrapped in a ToastRunnable and handed to TaskRunner rather than shown
            // directly, with the same arguments the feedback callback posts.
            TaskRunner.run(ToastRunnable(R.string.FA0457,1)::run)
        }
    }
}
