/*
 * Runs a feedback screen where the user picks a feedback type, attaches pictures and sends them
 * with text to the server, and where local xlog files are also pushed to OSS storage. A Mavericks
 * view model holds the state. Each state change, through onEach and invalidate, rebuilds an Epoxy
 * list of a type card, a picture carousel and a submit card, whose click handlers call the view
 * model or this activity. Pictures come from a bottom sheet that opens a gallery picker or the
 * camera, and onActivityResult turns the first returned media into a new state entry. On submit,
 * updateXlog uploads every log file in parallel on a separate scope while submitFeedback sends the
 * pictures as multipart parts. The OSS service used by updateXlog is built in onCreate.
 */
package com.health.yanhe.mine.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.net.ApiClient
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.carousel
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.feedback.oss.service.OssService
import com.health.yanhe.log.UploadXLogActivity
import com.health.yanhe.log.XLogHelper
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.user.UserHelper
import com.hjq.permissions.XXPermissions
import com.itxca.spannablex.spannable
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import databinding.FeedBackActivityBinding
import databinding.ItemFeedbackSubmitBinding
import databinding.ItemFeedbackTypeBinding
import device.UuidProvider
import app.callbacks2.ToastRunnable
import app.callbacks2.showBottomSheetView
import engine.GlideEngine
import feedbackui.CancelClickListener
import feedbackui.FeedBackPic
import feedbackui.FeedBackState
import feedbackui.SubmitItemListener
import feedbackui.SubmitObserver
import feedbackui.TakePhotoClickListener
import feedbackui.TypeItemListener
import image.ImageSizeUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import models.FeedbackAddPicBindingModel_
import models.FeedbackPicBindingModel_
import models.FeedbackSubmitBindingModel_
import models.FeedbackTypeBindingModel_
import com.health.yanhe.net.SerializationConverter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import permission.PermissionCallback
import permission.PermissionInterceptor
import logging.Logger3
import util2.LifecycleTransformers
import statusbar.StatusBarUtils
import app.boot.UploadListener
import app.boot.AppBootLogger
import app.helper.DensityUtils
import app.helper.AppNotifySetter
import titlebar.TitleBarHelper2
import click.ViewClickHelper
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Registered under this router path so other screens open it by path; the activity also serves as
 * the upload listener handed to the logger callback in onCreate.
 */
@Route(path = "/feedback/home")
class FeedBackActivity2 : RxAppCompatActivity(), MavericksView, UploadListener {

    /**
     * Kept so openPopupWindow can skip opening a second sheet while one is showing, and so the
     * gallery action can dismiss the sheet after launching the picker.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    private var titleWatcher: TextWatcher? = null
    private var contentWatcher: TextWatcher? = null

    private val TAG by lazy { "yhe_${javaClass.simpleName}" }

    lateinit var viewBinding: FeedBackActivityBinding
    /**
     * Activity-scoped view model whose state supplies the feedback type, the picture list and the
     * submit fields read by every list model.
     */
    val viewModel: FeedBackViewModel by viewModel()

    /**
     * Assigned at the end of onCreate and used by updateXlog for each log upload; being lateinit,
     * reading it before that assignment throws.
     */
    lateinit var mService: OssService


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setDarkText(this)
        viewBinding = FeedBackActivityBinding.inflate(layoutInflater)
        // The controller rebuilds all three models from a fresh state snapshot each time
        // requestModelBuild is called.
        viewBinding.recyclerView.setController(
            BaseEpoxyController {
                withState(viewModel) { state ->
                    add(FeedbackTypeBindingModel_().apply {
                        id("type")
                        item(state)
                        listener(TypeItemListener(this@FeedBackActivity2))
                        // Handlers are attached on every bind, so a recycled holder always
                        // forwards to the current view model; each button sends a fixed type code
                        // from 0 to 3.
                        onBind { _, holder, _ ->
                            val binding = holder.dataBinding as ItemFeedbackTypeBinding
                            ViewClickHelper.setOnClick(binding.btnTypeTwo) {
                                viewModel.setFeedbackType(2)
                            }
                            ViewClickHelper.setOnClick(binding.btnTypeOne) {
                                viewModel.setFeedbackType(1)
                            }
                            ViewClickHelper.setOnClick(binding.btnTypeThree) {
                                viewModel.setFeedbackType(3)
                            }
                            ViewClickHelper.setOnClick(binding.btnTypeZero) {
                                viewModel.setFeedbackType(0)
                            }
                            // 必填项标题后追加红色 *
                            binding.tvTypeTitle.text = spannable {
                                getString(R.string.FA0625).span { color("#ff333333") }
                                "*".span { color("#ffFF5219") }
                            }
                            binding.tvContentTitle.text = spannable {
                                getString(R.string.FA0630).span { color("#ff333333") }
                                "*".span { color("#ffFF5219") }
                            }
                        }
                    })
                    // Horizontal row built from state.pics: entries flagged isAdd become the add
                    // tile, the rest become deletable thumbnails.
                    carousel {
                        id("pic")
                        padding(Carousel.Padding(DensityUtils.dp2px(16), 0, 0, 0, DensityUtils.dp2px(8)))
                        models(state.pics.map { feedBackPic ->
                            if (feedBackPic.isAdd) {
                                FeedbackAddPicBindingModel_().apply {
                                    id("add")
                                    onAddClick {
                                        // Reads state at click time rather than the snapshot
                                        // captured at build time; the size check counts every
                                        // entry in state.pics, including entries flagged isAdd.
                                        withState(viewModel) { istate ->
                                            // 最多 5 张图片
                                            if (istate.pics.size >= 5) {
                                                ToastRunnable(R.string.FA0388, 1).run()
                                            } else {
                                                openPopupWindow()
                                            }
                                        }
                                    }
                                }
                            } else {
                                FeedbackPicBindingModel_().apply {
                                    // A stable id per picture lets Epoxy diff the carousel when a
                                    // single picture is removed.
                                    id(feedBackPic.id.toLong())
                                    pic(feedBackPic)
                                    onDelClick { model, _, _, _ ->
                                        if (!model.pic().isAdd) {
                                            viewModel.delPic(model.pic().id)
                                        }
                                    }
                                }
                            }
                        })
                    }
                    add(FeedbackSubmitBindingModel_().apply {
                        id("submit")
                        item(state)
                        listener(SubmitItemListener(this@FeedBackActivity2))
                        onBind { model, holder, _ ->
                            val binding = holder.dataBinding as ItemFeedbackSubmitBinding
                            // The log upload is launched on a separate scope and not awaited, so
                            // the feedback request is sent at once and the two proceed
                            // independently; the submitted item is the state bound to this model
                            // at its last build.
                            ViewClickHelper.setOnClick(binding.btnSubmit) {
                                YheDeviceStateHelper.scope.launch {
                                    updateXlog()
                                }
                                val item = model.item()
                                submitFeedback(item)
                            }
                        }
                    })
                }
            }.apply {
                setDebugLoggingEnabled(false)
            }
        )

        // The left button behaves like the system back action.
        viewBinding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener {
                onBackPressed()
            }
        ViewClickHelper.setOnClick(
            viewBinding.topBar.addRightImageButton(R.drawable.icon_feedback_history, R.id.calendar_right_more)
        ) {
            // The right button opens the feedback history route.
            ARouter.getInstance().build("/feedback/msg").navigation(this)
        }
        viewBinding.topBar.setTitle(R.string.feedback)
        TitleBarHelper2.instance.applyTitleStyle(viewBinding.topBar.titleView)
        // The content view is set only after the list controller and the top bar are fully
        // configured.
        setContentView(viewBinding.root)

        // 状态变化时刷新列表
        viewModel.onEach { _ ->
            viewBinding.recyclerView.requestModelBuild()
        }

        // 上传
        val callback = AppBootLogger(this, this)
        // Temporary credentials are fetched from the assumeRole path appended to the stored
        // debugUrl value, or to a default host when that value is empty.
        val ossCredentialProvider = OSSAuthCredentialsProvider(AppNotifySetter.getValue("debugUrl").ifEmpty { "https://api.vendor.example/" } + "yhe/common/assumeRole")
        val conf = ClientConfiguration().apply {
            // Both timeouts are in milliseconds, so 15 * 1000 means 15 seconds.
            connectionTimeout = 15 * 1000 //设置全局网络连接超时时间ms
            socketTimeout = 15 * 1000 // 设置全局socket超时时间ms
            maxConcurrentRequest = 5 // 设置最大并发请求数
            maxErrorRetry = 2 // 设置失败请求重试次数
        }

        // 创建ossclient实例
        val endpoint: String = XLogHelper.ossEndpoint(conf)
        val client = OSSClient(this, endpoint, ossCredentialProvider, conf)
        // The bucket name given here is also sent as the tag when updateXlog reports the uploaded
        // files.
        mService = OssService(client, "yhe-logs", callback)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picker results are ignored.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Gallery and camera results go through the same path, and only the first returned
            // media is used; the gallery is opened with single selection.
            PictureConfig.CHOOSE_REQUEST,
            PictureConfig.REQUEST_CAMERA -> {
                val result = PictureSelector.obtainMultipleResult(data)
                addPics(result[0])
            }
        }
    }

    private fun addPics(images: LocalMedia) {
        withState(viewModel) { state ->
            viewModel.addPics(FeedBackPic(id = state.pics.maxOf { it.id } + 1, url = images.compressPath))
        }
    }

    private fun openPopupWindow() {
        val dialog = bottomSheetDialog
        // A new sheet is inflated only when none exists or the previous one is no longer showing.
        if (dialog == null || !dialog.isShowing) {
            val view = LayoutInflater.from(this).inflate(R.layout.popupwindow_takephoto, null)
            bottomSheetDialog = showBottomSheetView(view) { _ ->
                setOnPopupViewClick(view)
            }
        }
    }

    /**
     * Wires the three rows of the take-photo sheet: cancel, gallery and camera.
     */
    private fun setOnPopupViewClick(view: View) {
        val llSelectFromGallery: LinearLayout = view.findViewById(R.id.ll_select_from_gallery)
        val llTakePhoto: LinearLayout = view.findViewById(R.id.ll_take_photo)
        val llCancel: LinearLayout = view.findViewById(R.id.ll_cancle)
        llCancel.setOnClickListener(CancelClickListener(this))
        ViewClickHelper.setOnClick(llSelectFromGallery) {
            // Runs only once the image permission is granted; it opens a single-image gallery with
            // compression on, so the result arrives in onActivityResult under CHOOSE_REQUEST, and
            // then it closes the sheet.
            val onGranted = {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(1)
                    .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                    .isEditorImage(false)
                    .isCamera(false)
                    .imageSpanCount(3)
                    .minimumCompressSize(100)
                    .cutOutQuality(65)
                    .isCompress(true)
                    .synOrAsy(false)
                    .isAutomaticTitleRecyclerTop(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
                bottomSheetDialog?.dismiss()
            }
            // The interceptor runs before the request, and PermissionCallback invokes onGranted
            // after the grant.
            XXPermissions.with(this)
                .permission("android.permission.READ_MEDIA_IMAGES")
                .interceptor(PermissionInterceptor())
                .request(PermissionCallback(onGranted, this))
        }
        // The camera path is handled by a separate listener that receives this activity.
        llTakePhoto.setOnClickListener(TakePhotoClickListener(this))
    }

    // 提交反馈：图片文件名追加宽高后以 multipart 上传
    private fun submitFeedback(item: FeedBackState) {
        val parts = ArrayList<MultipartBody.Part>()
        // Entries flagged isAdd are placeholders with no file behind them and are skipped.
        item.pics.filter { !it.isAdd }.forEach { pic ->
            val file = File(pic.url)
            val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            val (width, height) = ImageSizeUtils.getSize(file.path)
            // The pixel size is inserted before the last dot so the extension survives: photo.jpg
            // at 1080 by 720 becomes photo-1080_720.jpg.
            val fileName = file.name.substring(0, file.name.lastIndexOf(".")) +
                "-" + width + "_" + height + file.name.substring(file.name.lastIndexOf("."))
            parts.add(MultipartBody.Part.createFormData("file", fileName, requestBody))
        }
        // Sends the parts with content, contact, type and device uuid; the lifecycle transformer
        // binds the request to this activity, and SubmitObserver handles the reply.
        ApiClient.getApi()
            .submitFeedback(parts, item.content, item.contact, item.type, UuidProvider.instance.uuid)
            .compose(LifecycleTransformers.bindActivity(this, true))
            .subscribe(SubmitObserver(this))
    }

    private class UploadCallback : OssService.ProgressListener {
        override fun reportProgress(objKey: String, progress: Long) {

        }
    }


    // 把本地 xlog 日志逐个上传到 OSS，全部成功后上报文件地址
    private suspend fun updateXlog() {
        val logPath = XLogHelper.getLogDir(this)
        val directory = File(logPath)
        // Without a log directory, or with an empty one, nothing is uploaded or reported.
        if (!directory.exists() || !directory.isDirectory) {
            return
        }
        if (directory.listFiles().isNullOrEmpty()) {
            return
        }
        // Uses the stored debugUrl value when it is set, otherwise the default host; the choice
        // only decides the environment segment of the object key.
        val baseUrl = if (TextUtils.isEmpty(AppNotifySetter.getString("debugUrl"))) {
            "https://api.vendor.example/"
        } else {
            AppNotifySetter.getString("debugUrl")
        }
        val isTestEnv = baseUrl.contains("vendor-test.example")
        // A base URL containing the test host selects "test", anything else selects "zh".
        val env = if (isTestEnv) "test" else "zh"
        val path_xlog = StringBuilder()
            .append("xlog")
            .append(File.separator)
            .append(env)
            .append(File.separator)
        // Logged-in users are keyed by user id, others by the device uuid, so logs from one
        // install group under one folder.
        val userCode = if (UserHelper.isLogin()) UserHelper.userId else UuidProvider.instance.uuid
        // With the "/" separator, user 42 in production gets prefix xlog/zh/42/android, and file
        // a.xlog becomes key xlog/zh/42/android/a.xlog.
        val prefix = path_xlog
            .append(userCode)
            .append(File.separator)
            .append("android")
            .toString()
        // One async job per file on the shared upload scope, so the uploads run concurrently; each
        // job yields a Result instead of throwing.
        val deferredList = directory.listFiles().map {
            val objectKey = "$prefix${File.separator}${it.name}"
            UploadXLogActivity.scope.async {
                mService.asyncUploadObj(
                    objectKey,
                    it.absolutePath,
                    UploadCallback()
                )
            }
        }
        // Waits for every upload, and the checks below then inspect each Result.
        val resultList = deferredList.awaitAll()
        //任何一个被cannel
        val hasCancel = resultList.any { it.exceptionOrNull() is CancellationException }
        // If any upload was cancelled, nothing is logged or reported.
        if (hasCancel) {
            return
        }
        //任何一个失败
        val hasFailed = resultList.any {
            it.isFailure
        }
        if (hasFailed) {
            Logger3.tag("feedbackuploadxlog")
                .log("--oss--fail---")
        } else {
            Logger3.tag("feedbackuploadxlog")
                .log("--oss--success---")
            // Posts the upload results as the file list, together with the device uuid and the
            // bucket tag, inside a lifecycle-bound network scope.
            scopeNetLife {
                Post<Any>("yhe/common/deviceLogSave") {
                    converter = SerializationConverter()
                    json(
                        mapOf(
                            "files" to resultList.map { it.getOrNull() },
                            "uuid" to UuidProvider.instance.uuid,
                            "tag" to "yhe-logs"
                        )
                    )
                }.await()
            }.finally { e ->
                if (e == null) {
                    Logger3.tag("feedbackuploadxlog")
                        .log("----success---")
                }
                if (e != null && e !is CancellationException) {
                    Logger3.tag("feedbackuploadxlog")
                        .log("----fail---")
                }
            }
        }
    }

    /**
     * Mavericks calls this on state changes; it requests the same rebuild that onEach requests in
     * onCreate.
     */
    override fun invalidate() {
        viewBinding.recyclerView.requestModelBuild()
    }

    override fun onLogPathChanged(log: String) {

    }


    override fun onUploadProgress(currentSize: String?, totalSize: String?) {

    }


}
