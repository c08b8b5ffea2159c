/*
 * Reacts to the outcome of the permission request for the feedback screen. When every requested
 * permission is granted, it opens PictureSelector's camera for images, seeded with the activity's
 * selectedMedia, and then closes the activity's bottom sheet. A permanent denial sends the user to
 * the system permission page; any other denial posts an event with the FA0457 string.
 */
package app.mine.callbacks

import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.FeedBackActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureSelectorUIStyle
import engine.GlideEngine
import app.util.SportHelpers

class FeedBackPermissionCallback(val feedBackActivity: FeedBackActivity) :
    OnPermissionCallback {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        // A partial grant, where all is false, does nothing, so the camera opens only with every
        // permission.
        if (all) {
            // Selection mode 2 with up to 4 items, compression on and cut-out quality 65. The
            // result returns to the activity under request code 909, so its result handler must
            // match that code.
            PictureSelector.create(feedBackActivity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(2)
                .maxSelectNum(4)
                .selectionData(feedBackActivity.selectedMedia)
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                .isEditorImage(false)
                .isCamera(false)
                .imageSpanCount(3)
                .minimumCompressSize(100)
                .cutOutQuality(65)
                .isCompress(true)
                .synOrAsy(false)
                .isAutomaticTitleRecyclerTop(true)
                .forResult(909)
            // The safe call skips the dismiss when the activity holds no sheet.
            feedBackActivity.bottomSheetDialog?.dismiss()
        }
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        // With doNotAskAgain the system will not prompt again, so the permission can only be
        // granted from the settings page.
        if (doNotAskAgain) {
            XXPermissions.startPermissionActivity(feedBackActivity, permissions)
        } else {
            SportHelpers.postEvent(
                R.string.FA0457,
                1
            )
        }
    }
}
