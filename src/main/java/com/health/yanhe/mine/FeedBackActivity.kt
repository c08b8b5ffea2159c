/*
 * Collects a feedback text plus up to four gallery images and uploads them in one multipart
 * request. selectedMedia is a single list shared by the photo grid adapter, the picture selector
 * (as its preselection) and onActivityResult. onActivityResult replaces the list's contents with
 * the returned items and refreshes the grid. The submit button can be clicked only while the text
 * field is non-empty. On submit, each image's compressed file becomes a form part whose filename
 * is rewritten to carry the image's width and height. The popup action classes connect the gallery
 * button to a media-permission request, which then opens the selector.
 */
package com.health.yanhe.mine

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.mine.callbacks.AccountDeleteConfirmListener
import click.ViewClickHelper
import databinding.ActivityFeedBackBinding
import app.handlers.MultiCallback
import engine.GlideEngine
import app.calendar.ClickDispatcher2
import app.net.ApiClient
import device.UuidProvider
import feedbackui.SubmitObserver
import util2.LifecycleTransformers
import image.ImageSizeUtils
import permission.PermissionCallback
import permission.PermissionInterceptor
import ui.PhotoGridAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.feedback.ui.FeedbackHistoryActivity
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureSelectorUIStyle
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class FeedBackActivity : BaseActivity() {
    lateinit var binding: ActivityFeedBackBinding
    /**
     * Set in onCreate. onActivityResult dereferences it with !!, so it must exist before a picker
     * result arrives.
     */
    @JvmField var adapter: PhotoGridAdapter? = null
    /**
     * This same instance is handed to the adapter. It is therefore updated in place (clear/addAll)
     * and never reassigned, which keeps the grid and the list in step.
     */
    @JvmField val selectedMedia: ArrayList<LocalMedia> = ArrayList()
    /**
     * Only dismissed, through a null-safe call, once the gallery picker has been launched.
     */
    @JvmField var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Clickability and background colour are changed together. The text watcher calls this, and so
     * does the end of onCreate.
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        val colorResId: Int
        if (enabled) {
            // 可提交：启用颜色
            colorResId = R.color.btn_bg_enable
            binding.btnSubmit.setClickable(true)
        } else {
            // 不可提交：禁用颜色
            colorResId = R.color.btn_bg_disable
            binding.btnSubmit.setClickable(false)
        }
        binding.btnSubmit.setBackgroundColor(
            ContextCompat.getColor(
                this,
                colorResId
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results with request code 188 or 909 are handled. A cancelled picker
        // leaves the previous selection untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188 || requestCode == 909) {
                // 图片选择结果
                val selectList: MutableList<LocalMedia> =
                    PictureSelector.obtainMultipleResult(data)
                // The returned list replaces the old one rather than being added to it. The picker
                // was given selectedMedia as its preselection, so its result is taken as the
                // complete new selection.
                selectedMedia.clear()
                selectedMedia.addAll(selectList)
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        binding = ActivityFeedBackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = PhotoGridAdapter(
            this,
            selectedMedia,
        )
        binding.gvPhoto.onItemClickListener = FeedBackItemClickListener(this)
        binding.gvPhoto.adapter = adapter
        adapter!!.callback = MultiCallback(this, 15)
        // The button starts disabled; the watcher enables it once text is entered.
        setSubmitEnabled(false)

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Whitespace-only input counts as non-empty here, but the submit handler trims it.
                // For example, "   " enables the button and is sent as "".
                val enable = !TextUtils.isEmpty(s)
                setSubmitEnabled(enable)
            }

            override fun afterTextChanged(s: Editable) {}
        })
        ViewClickHelper.setOnClick(
            binding.btnHistory
        ) {
            val intent = Intent(this, FeedbackHistoryActivity::class.java)
            this.startActivity(intent)
        }
        ViewClickHelper.setOnClick(
            binding.ivBack
        ) {
            this.finish()
        }


        ViewClickHelper.setOnClick(
            binding.btnSubmit
        ) {
            val mData: ArrayList<LocalMedia> = this.selectedMedia!!

            // 去除首尾空白
            val commitContent = binding.etContent.getText().toString().trim { it <= ' ' }

            // 准备存放上传文件的列表
            val pathList: MutableList<MultipartBody.Part> = ArrayList<MultipartBody.Part>()
            if (!mData.isEmpty()) {
                for (i in mData.indices) {
                    // compressPath is used because the picker is configured with isCompress(true).
                    val path = File(mData.get(i).compressPath)

                    // 创建请求体
                    val requestBody =
                        RequestBody.create("multipart/form-data".toMediaTypeOrNull(), path)

                    // 获取宽高
                    val widthAndHeight: Pair<Int, Int> =
                        ImageSizeUtils.getSize(path.path)
                    val width = widthAndHeight.first
                    val height = widthAndHeight.second
                    //文件名
                    var name = path.name
                    // The base name is cut at the first dot, and the suffix keeps everything from
                    // that dot on. For example, "IMG_01.jpg" at 800x600 becomes
                    // "IMG_01-800_600.jpg", and "a.b.jpg" becomes "a-800_600.b.jpg".
                    name = name.substring(0, name.indexOf("."))
                    //文件后缀
                    val substring = path.name.substring(path.name.indexOf("."))
                    name += ("-" + width + "_" + height + substring)
                    val part =
                        MultipartBody.Part.createFormData(
                            "file", name, requestBody
                        )
                    pathList.add(part)
                }
            }
            // With no images selected, pathList is empty and only the text is submitted.
            ApiClient.getApi().submitFeedback(pathList, commitContent, "", 0, UuidProvider.instance.uuid)
                .compose(LifecycleTransformers.bindActivity(this, true))
                .subscribe(SubmitObserver(this))

        }
        // Attaching the click listener makes the button clickable again, so disable it afterwards.
        setSubmitEnabled(false)
    }

    /**
     * Requests the media-image permission through XXPermissions, then opens a multi-select image
     * gallery. Its request code, 188, is one of the codes onActivityResult accepts.
     */
    private inner class SetOnPopupViewClickAction(private val activity: FeedBackActivity) :
        () -> Unit {
        override fun invoke() {
            XXPermissions.with(activity)
                .permission(Permission.READ_MEDIA_IMAGES)
                .interceptor(PermissionInterceptor())
                .request(
                    PermissionCallback({
                        PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                            .maxSelectNum(4)
                            .selectionData(selectedMedia)
                            .isEditorImage(false)
                            .isCamera(false)
                            .imageSpanCount(3)
                            .minimumCompressSize(100)// 小于多大不压缩
                            .cutOutQuality(65)
                            .isCompress(true)  //开启压缩文件
                            .synOrAsy(false)
                            .isAutomaticTitleRecyclerTop(true)
                            .forResult(188)
                        // The bottom sheet is closed only from inside this lambda, right after the
                        // picker is launched.
                        bottomSheetDialog?.dismiss()//关闭底部弹出窗口
                    }, activity)
                )


        }
    }

    /**
     * Wires the buttons inside the popup view each time it is invoked. popupView may be null at
     * construction, but invoke dereferences it with !!, so it must be non-null by the time a click
     * arrives.
     */
    inner class OpenPopupWindowAction : (View) -> Unit {
        private val popupView: View?

        constructor(popupView: View?) {
            this.popupView = popupView
        }

        override fun invoke(v: View) {
            val view = popupView
            //在弹出窗口上找到按钮
            val btnSelectFromGallery: LinearLayout = view!!.findViewById(R.id.ll_select_from_gallery)
            val btnTakePhoto: LinearLayout = view.findViewById(R.id.ll_take_photo)
            val btnCancel: LinearLayout = view.findViewById(R.id.ll_cancle)
            btnCancel.setOnClickListener(AccountDeleteConfirmListener(this@FeedBackActivity, 1))
            ViewClickHelper.setOnClick(
                btnSelectFromGallery,
                SetOnPopupViewClickAction(this@FeedBackActivity)
            )
            btnTakePhoto.setOnClickListener(ClickDispatcher2(this@FeedBackActivity, 23))
        }
    }
}
