/*
 * Asks XXPermissions for the camera through the app's interceptor and opens PictureSelector's
 * image camera from the lambda handed to PermissionCallback, so nothing opens before the request
 * answers. The photo comes back to the activity's result under PictureConfig.REQUEST_CAMERA.
 */
package feedbackui

import android.view.View
import com.health.yanhe.mine.feedback.FeedBackActivity2
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import engine.GlideEngine
import permission.PermissionCallback
import permission.PermissionInterceptor

/** The picture sheet's camera row: once the camera may be used, takes one photo and closes the sheet. */
class TakePhotoClickListener(private val activity: FeedBackActivity2) : View.OnClickListener {
    override fun onClick(v: View?) {
        XXPermissions.with(activity)
            .permission("android.permission.CAMERA")
            .interceptor(PermissionInterceptor())
            .request(PermissionCallback({
                // The photo is compressed, and Glide is the image engine.
                PictureSelector.create(activity)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isCompress(true)
                    .forResult(PictureConfig.REQUEST_CAMERA)
                // The sheet is dismissed inside the same callback, so it stays open while the
                // permission request is pending.
                activity.bottomSheetDialog?.dismiss()
            }, activity))
    }
}
