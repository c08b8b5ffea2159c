/*
 * Builds and runs two share flows, both shown in a bottom sheet dialog: a composed image and a web
 * link. For an image, storage permission is asked first; then showPngShareContent stacks an
 * optional user header, an optional time section, the given bitmap and a tail into an offscreen
 * vertical layout. It renders that layout with createViewBitmap, saves it with saveBitmapAsPng and
 * lists pngShareTargets in a carousel. A tap goes through PngShareClick, either to a mailto
 * chooser or to checkClientValid and PngPlatformCallback, which hands ShareParams to ShareSDK. Web
 * shares follow the same dialog pattern with h5ShareTargets, H5ShareClick and H5PlatformCallback,
 * plus copying the link to the clipboard. Every web path rewrites "lang=" to "nolang=" in the URL
 * before it leaves the app.
 */
package com.health.yanhe.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.os.BuildCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment

import app.api.ApiPaths
import com.health.yanhe.App
import app.helper.DensityUtils
import app.helper.HealthViewModel2
import app.databinding.ShareAppBinding
import app.databinding.ShareAppBinding2
import databinding.ShareCommonHeadBinding
import databinding.ShareCommonTailBinding
import databinding.ShareCommonTimeSelect2Binding
import app.databinding.ShareContentBinding
import events.EventBus
import utils.AppHelper
import logging.Logger3
import models.ShareAppItemModel
import app.transfer3.ToastEvent
import app.share.ShareApp
import app.share.ShareListener
import widget.onSingleClick

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.system.email.Email
import cn.sharesdk.wechat.favorite.WechatFavorite
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.airbnb.epoxy.Carousel
import com.blankj.utilcode.util.PathUtils
import com.drake.net.Post
import com.drake.net.utils.scopeNet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.MineFrag1
import com.health.yanhe.user.UserHelper
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

object ShareHelper {

    val logger = Logger3.tag("ShareHelper")

    /**
     * Asks for storage permission, then shows the image share with an empty time text and needTime
     * false. The composed image is then only the bitmap followed by the tail.
     */
    fun startReportShare(
        activity: Activity,
        shareBitmap: Bitmap,
        contentBinding: ShareContentBinding,
        appBinding: ShareAppBinding2
    ) {
        requestStoragePermission(activity) {
            showPngShareContent(activity, "", "", shareBitmap, false)
        }
    }

    /**
     * Adapts the XXPermissions result to a plain action. The action runs on any grant callback,
     * whatever the all flag says, and never runs on denial.
     */
    class RequestPermissionCallback(
        private val action: () -> Unit,
        private val activity: Activity
    ) : OnPermissionCallback {
        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
            action()
        }

        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
            // A permanent denial cannot be asked again in a dialog, so the user is sent to the
            // system settings page for this app. A plain denial only logs and posts a toast event.
            if (never) {
                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                XXPermissions.startPermissionActivity(activity, permissions)
            } else {
                Logger3.tag("ShareHelper").log("获取权限失败")
                EventBus.post(ToastEvent(R.string.FA0457, 1))
            }
        }
    }

    /**
     * From API 34 on, the action runs at once with no request; below that it waits for
     * READ_MEDIA_IMAGES, plus WRITE_EXTERNAL_STORAGE before Android 10, to be granted.
     */
    fun requestStoragePermission(activity: Activity, a: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            a()
        } else {
            XXPermissions.with(activity)
                .permission(Permission.READ_MEDIA_IMAGES)
                .apply {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        permission(Permission.WRITE_EXTERNAL_STORAGE)
                    }
                }
                .request(RequestPermissionCallback(a, activity))
        }
    }

    /**
     * Both lists are filled once in init below. Each ShareApp's first argument is the type id that
     * becomes the carousel model id, and the click classes switch on that id.
     */
    var pngShareTargets: List<ShareApp> = emptyList()
    var h5ShareTargets: List<ShareApp> = emptyList()

    init {
        // The targets the share platforms here serve: WeChat chat, moments and favourites, and mail;
        // a web page can also copy its link (20).
        val wechat = listOf(
            ShareApp(0, App.context.getString(R.string.app_wechat), R.drawable.icon_share),
            ShareApp(1, App.context.getString(R.string.share_wechat_moments), R.drawable.icon_share),
            ShareApp(2, App.context.getString(R.string.share_wechat_favorite), R.drawable.icon_share),
            ShareApp(10, App.context.getString(R.string.share_email), R.drawable.icon_share),
        )
        pngShareTargets = wechat
        // The web sheet gets the four image targets plus the copy-link entry (20), so it lists
        // five items where the image sheet lists four.
        h5ShareTargets = wechat + ShareApp(20, App.context.getString(R.string.share_copy_link), R.drawable.icon_share)
    }

    /**
     * Runs when an image target is tapped, turning the model id into a ShareSDK platform name; any
     * unmatched id falls back to Wechat.NAME. Mail (10) skips ShareSDK and uses a system intent;
     * every other id first asks ShareSDK whether the client app is installed.
     */
    class PngShareClick(
        private val model: ShareAppItemModel,
        private val dialog: BottomSheetDialog,
        private val sharePngUrl: String,
    ) : () -> Unit {
        override fun invoke() {
            val id = model.id()
            val app = when (id) {
                0L -> Wechat.NAME
                1L -> WechatMoments.NAME
                2L -> WechatFavorite.NAME
                10L -> Email.NAME
                else -> Wechat.NAME
            }
            // The mail branch dismisses the sheet whether or not a mail app was found.
            if (id == 10L) {
                val uri = Uri.parse("mailto:") // 只有邮箱应用支持该协议
                val intent = Intent(Intent.ACTION_SENDTO, uri)
                intent.putExtra(Intent.EXTRA_EMAIL, "")
                intent.putExtra(Intent.EXTRA_SUBJECT, App.context.getString(R.string.app_name))
                // resolveActivity returning null means no installed app handles mailto. Checking
                // first avoids the ActivityNotFoundException that startActivity would throw, and a
                // toast event is posted instead.
                if (intent.resolveActivity(dialog.context.packageManager) != null) {
                    dialog.context.startActivity(Intent.createChooser(intent, "Email"))
                } else {
                    EventBus.post(ToastEvent(R.string.FA0643, 1))
                }
                dialog.dismiss()
            } else {
                checkClientValid(
                    app,
                    PngPlatformCallback(model, app, sharePngUrl, dialog)
                )
            }
        }
    }

    /**
     * Receives the installed check for an image share. When valid is true it fills ShareParams
     * according to the model id and starts the ShareSDK share; when false it posts a toast event
     * and leaves the sheet open.
     */
    class PngPlatformCallback(
        private val model: ShareAppItemModel,
        private val type: String,
        private val sharePngUrl: String,
        private val dialog: BottomSheetDialog,
    ) : (Boolean) -> Unit {
        override fun invoke(valid: Boolean) {
            if (valid) {
                val id = model.id()

                Logger3.tag("ShareHelper").log("platformname $type")

                // ShareSDK 分享
                val sp = Platform.ShareParams()
                // Set before the id branches, so an id that matches none of them still goes out as
                // an image share, with no text or image path.
                sp.setShareType(Platform.SHARE_IMAGE)


                // Every branch points the share at the saved PNG path. They differ only in whether
                // the app name goes in as text, hashtag (5) or title plus text with an empty
                // address (10).
                if (id == 0L
                    || id == 1L
                    || id == 2L
                    || id == 3L
                    || id == 7L
                    || id == 6L
                    || id == 9L
                    || id == 11L
                ) {
                    sp.setText(App.context.getString(R.string.app_name))
                    sp.setImagePath(sharePngUrl)
                } else if (id == 5L) {
                    sp.setHashtag(App.context.getString(R.string.app_name))
                    sp.setImagePath(sharePngUrl)
                } else if (id == 8L) {
                    sp.setText(App.context.getString(R.string.app_name))
                    sp.setImagePath(sharePngUrl)
                } else if (id == 10L) {
                    sp.setAddress("")
                    sp.setTitle(App.context.getString(R.string.app_name))
                    sp.setText(App.context.getString(R.string.app_name))
                    sp.setImagePath(sharePngUrl)
                    sp.setShareType(Platform.SHARE_IMAGE)
                }

                val platform = ShareSDK.getPlatform(type)
                // Along this path the sheet is dismissed only here, when ShareListener invokes the
                // lambda.
                platform.setPlatformActionListener(ShareListener {
                    dialog.dismiss()
                })
                platform.share(sp)

            } else {
                EventBus.post(ToastEvent(R.string.FA0643, 1))
            }
        }
    }


    /**
     * Composes the image to share, shows it as a preview, saves it and opens the target list.
     * needTime adds the user header, and a non-empty nowText adds the time section; both flags are
     * independent. The bitmap and the tail are always added, in that order below the optional
     * parts.
     */
    fun showPngShareContent(
        activity: Activity,
        nowText: String,
        selectTimeText: String,
        bitmap: Bitmap,
        needTime: Boolean
    ) {

        // This container is never attached to a window. It exists only to be measured and drawn
        // into a bitmap by createViewBitmap.
        val v = LinearLayout(activity)
        v.setBackgroundColor(activity.getColor(R.color.base_bg))
        v.orientation = LinearLayout.VERTICAL
        v.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        if (needTime) {
            // 加 head
            val head = ShareCommonHeadBinding.inflate(activity.layoutInflater)

            val userHelper = com.health.yanhe.user.UserHelper
            // With no current user the avatar loads from an empty URL. The name line is filled
            // only when userLive holds a user.
            AppHelper.loadUserAvatar(
                activity, userHelper.CACHE_USER_HEADER_PATH, HealthViewModel2.ViewModelHolder.INSTANCE.userLive.value?.headImgUrl?:"", head.ivHead
            )
            val bindUser = HealthViewModel2.ViewModelHolder.INSTANCE.userLive.value
            if (null != bindUser) {
                head.tvName.text = MineFrag1.resolveName(bindUser)
            }
            val headView = head.getRoot()

            // The header is fixed at 80dp high regardless of its content.
            val llp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(80f).toInt()
            )
            headView.layoutParams = llp
            v.addView(headView)

            // The avatar size is changed after addView, but it still applies because the container
            // is first measured later, in createViewBitmap.
            head.ivHead.layoutParams.width = DensityUtils.dp2px(36f).toInt()
            head.ivHead.layoutParams.height = DensityUtils.dp2px(36f).toInt()
        }

        // The section is keyed on nowText alone, so selectTimeText is shown even when it is empty,
        // as long as nowText is not.
        if (nowText.isNotEmpty()) {
            // 加入 选中时间
            val select = ShareCommonTimeSelect2Binding.inflate(activity.layoutInflater)
            select.tvSelectTime.text = selectTimeText
            select.tvNowText.text = nowText

            val headView = select.getRoot()

            val llp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            headView.layoutParams = llp
            v.addView(headView)
        }

        // 加入 PNG
        val body = ImageView(activity)
        val image = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        body.layoutParams = image
        body.setImageBitmap(bitmap)
        v.addView(body)

        // The tail is fixed at 72dp and always sits last in the composed image.
        val tail = ShareCommonTailBinding.inflate(activity.layoutInflater)

        val tailView = tail.getRoot()
        val llpTail = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(72f).toInt()
        )
        tailView.layoutParams = llpTail
        v.addView(tailView)

        // Anything that throws here is logged and the sheet is never shown. That includes an
        // IOException from saveBitmapAsPng or a zero-size bitmap in createViewBitmap.
        kotlin.runCatching {
            // 分享给
            val bottomSheetDialog = com.google.android.material.bottomsheet.BottomSheetDialog(activity)
            bottomSheetDialog.setCanceledOnTouchOutside(false)
            bottomSheetDialog.setContentView(R.layout.share_layout_app_test)
            bottomSheetDialog.setDismissWithAnimation(false)
            val design_bottom_sheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            // Sheet height and peek height are both set to the full screen height of the system
            // display metrics. Together with STATE_EXPANDED, the sheet opens already covering the
            // screen.
            design_bottom_sheet?.layoutParams?.height = Resources.getSystem().displayMetrics.heightPixels
            bottomSheetDialog.getBehavior().peekHeight = Resources.getSystem().displayMetrics.heightPixels
            bottomSheetDialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

            // app列表
            val rvApps = bottomSheetDialog.findViewById<Carousel>(R.id.rv_app)
            // 分享view截图
            val ivSharePng = bottomSheetDialog.findViewById<ShapeableImageView>(R.id.iv_share_png)
            // 取消
            val btnCancel = bottomSheetDialog.findViewById<View>(R.id.btn_cancel)
            btnCancel?.onSingleClick {
                bottomSheetDialog.dismiss()
            }
            // Dragging is turned off so the sheet can only be closed with the cancel button.
            // Touches outside are ignored as well, because of setCanceledOnTouchOutside(false).
            design_bottom_sheet?.let { sheet ->
                bottomSheetDialog.behavior.setDraggable(false)
                sheet.setBackgroundColor(Color.TRANSPARENT)
            }

            // Four views across fits the four image targets without scrolling.
            rvApps?.setNumViewsToShowOnScreen(4f)

            // The preview and the saved file use the composed bitmap, not the raw input bitmap.
            val capturedBitmap = createViewBitmap( v);
            // The name is "share", then the current milliseconds, then ".png". Two calls in the
            // same millisecond would produce the same name.
            val filePath = saveBitmapAsPng(activity, capturedBitmap, "share" + System.currentTimeMillis() + ".png")
            ivSharePng?.setImageBitmap(capturedBitmap)
            Logger3.tag("acmeshare").log("sharepath $filePath")

            // One ShareAppItemModel is built per target. The type becomes the model id, which
            // PngShareClick reads back with model.id().
            rvApps?.withModels {
                pngShareTargets.forEach { item ->
                    val model = ShareAppItemModel()
                    model.id(item.type)
                    model.apply {
                        // The listener receives the clicked model and uses filePath as captured
                        // when the models were built.
                        onClickListener { clicked, _, _, _ ->
                            PngShareClick(clicked, bottomSheetDialog, filePath).invoke()
                        }
                    }
                    add(model)
                }
            }

            bottomSheetDialog.setOnDismissListener { }
            bottomSheetDialog.show()
        }.onFailure {
            Logger3.tag("acmeshare").log("share fail ${it.message}")
        }
    }

    /**
     * Measures the view with UNSPECIFIED on both axes so it takes the size it asks for. It then
     * lays the view out at the origin with that size and draws it into an ARGB_8888 bitmap. A view
     * that measures to zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    fun createViewBitmap( v: View): Bitmap {
        v.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val returnedBitmap = Bitmap.createBitmap(
            v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888
        )
        // Tagging the bitmap with the screen density keeps it at the intended size when it is
        // later drawn or shown in an ImageView.
        returnedBitmap.density = v.resources.displayMetrics.densityDpi
        val canvas = Canvas(returnedBitmap)
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        v.draw(canvas)
        return returnedBitmap
    }


    /**
     * Compresses to PNG in memory first so both storage branches write the same bytes; PNG is
     * lossless, so the quality value 100 has no effect. The returned path is rebuilt from PathUtils.getExternalPicturesPath()
     * and the file name, not taken from the inserted uri or from whether a write succeeded.
     */
    @Throws(IOException::class)
    fun saveBitmapAsPng(context: Context, bitmap: Bitmap, fileName: String): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        // From Android 10, MediaStore places the file under Pictures/acme itself; no direct file
        // path or storage permission is used for the write.
        if (BuildCompat.isAtLeastQ()) {
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + "acme"
                )
            }

            val uri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
            )
            Logger3.tag("ShareHelper").log("saveImageToPictures uri $uri")
            // If insert returns null, nothing is written and nothing is thrown; the method still
            // returns the rebuilt path below.
            uri?.let {
                context.contentResolver.openOutputStream(it)?.use { outputStream ->
                    outputStream.write(byteArray)
                }
            }
        } else {
            // Before Android 10 the file goes straight into the app-agnostic pictures folder. That
            // folder is created when missing, and the mkdirs result is only logged.
            val myDirPath = PathUtils.getExternalPicturesPath()
            var dir = File(myDirPath)
            if (!dir.exists()) {
                Logger3.tag("ShareHelper").log("android 9 create file dir not exists")
                val make = dir.mkdirs()
                Logger3.tag("ShareHelper").log("android 9 create file dir result $make")
            }

            val file = File(myDirPath, fileName)
            Logger3.tag("ShareHelper").log("android 9 create file  ${file.absolutePath}")
            // An IOException here is logged and rethrown, so callers get no path for a file that
            // was not written.
            try {
                file.outputStream().use { outputStream ->
                    outputStream.write(byteArray)
                }
                // After the direct write, a MediaStore row pointing at the absolute path through
                // DATA makes the gallery index the new file.
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, file.absolutePath)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
                )
            } catch (e: IOException) {
                Logger3.tag("ShareHelper").log("android 9 create file error ${e.message}")
                throw e
            }
        }
        // With BuildCompat.isAtLeastQ() the returned path gets an extra acme folder under PathUtils.getExternalPicturesPath(); otherwise it is
        // PathUtils.getExternalPicturesPath() plus the file name, the same place the else branch wrote to.
        var dir2 =
            if (BuildCompat.isAtLeastQ()) PathUtils.getExternalPicturesPath() + File.separator + "acme"
            else PathUtils.getExternalPicturesPath()
        val file = File(dir2, fileName)
        Logger3.tag("ShareHelper").log("saveViewAsPNG ${file.absolutePath}")
        return file.absolutePath
    }

    /**
     * Unlike createViewBitmap this neither measures nor lays out, so the view must already be
     * measured and laid out. A view with zero measured width or height makes createBitmap throw.
     */
    fun captureView(view: View): Bitmap {
        val bmp = Bitmap.createBitmap(
            view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888
        )
        bmp.density = view.resources.displayMetrics.densityDpi
        val canvas = Canvas(bmp)
        view.draw(canvas)
        return bmp
    }

    /**
     * Always passes needTime true, so the composed image starts with the user header; the time
     * section still depends on nowTxt.
     */
    fun sharePng(
        activity: Activity, shareBinding: ShareContentBinding, nowTxt: String, selectTimeTxt: String, bitmap: Bitmap
    ) {
        showPngShareContent(activity, nowTxt, selectTimeTxt, bitmap, true)
    }

    /**
     * Fills ShareParams for a web link according to the model id, then starts the ShareSDK share
     * when the client app is installed. Otherwise it posts a toast event and leaves the sheet
     * open.
     */
    class H5PlatformCallback(
        private val model: ShareAppItemModel,
        private val type: String,
        private val h5Url: String,
        private val title: String,
        private val shareTitle: String,
        private val shareSubtitle: String,
        private val shareImageUrl: String,
        private val dialog: BottomSheetDialog,
    ) : (Boolean) -> Unit {
        override fun invoke(valid: Boolean) {
            if (valid) {
                val id = model.id()

                // The rewrite is a plain substring replace, so "page?id=1&lang=en" becomes
                // "page?id=1&nolang=en", and every "lang=" in the URL changes.
                val h5Url = h5Url.replace("lang=", "nolang=", false)
                var shareTitle = shareTitle

                Logger3.tag("ShareHelper").log("platformname $type")

                // ShareSDK 分享
                val sp = Platform.ShareParams()

                // WeChat chat, moments and favourites share a web card. Each empty field falls
                // back: the title to the app name, the text from the subtitle to the page title,
                // and the image URL to the launcher icon bitmap.
                if (id == 0L
                    || id == 1L
                    || id == 2L
                ) {
                    if (shareTitle.isEmpty()) {
                        shareTitle = App.context.getString(R.string.app_name)
                    }

                    sp.setTitle(shareTitle)
                    sp.setText(shareSubtitle.ifEmpty { title })
                    if (shareImageUrl.isEmpty()) {
                        // If the drawable cannot be loaded, image data is set to null.
                        val drawable = App.context.getDrawable(R.mipmap.ic_launcher)
                        sp.setImageData(drawable?.toBitmap())
                    } else {
                        sp.setImageUrl(shareImageUrl)
                    }
                    sp.setUrl(h5Url)

                    sp.setShareType(Platform.SHARE_WEBPAGE)
                } else if (id == 3L) {
                    sp.setText("$title $h5Url")
                    sp.setShareType(Platform.SHARE_TEXT)
                } else if (id == 5L) {
                    sp.setUrl(h5Url)
                    sp.setQuote(title)
                    sp.setShareType(Platform.SHARE_WEBPAGE)
                } else if (id == 7L) {
                    sp.setText(h5Url)
                    sp.setShareType(Platform.SHARE_TEXT)
                } else if (id == 9L || id == 11L) {
                    sp.setText(h5Url)
                    sp.setShareType(Platform.SHARE_TEXT)
                } else if (id == 10L) { // Email
                    sp.setAddress("")
                    sp.setTitle(App.context.getString(R.string.app_name))
                    sp.setText(h5Url)
                    sp.setShareType(Platform.SHARE_TEXT)
                }

                val platform = ShareSDK.getPlatform(type)
                // ShareResultListener receives the id and the filled params, and the lambda passed
                // to it is the only dismissal along this path.
                platform.setPlatformActionListener(ShareResultListener(id, sp) {
                    dialog.dismiss()
                } )
                platform.share(sp)

            } else {
                EventBus.post(ToastEvent(R.string.FA0643, 1))
            }
        }
    }

    /** 通过 Instagram 分享链接 */
    class H5InstagramCallback(
        private val h5Url: String,
        private val activity: Activity,
        private val dialog: BottomSheetDialog,
    ) : (Boolean) -> Unit {
        /**
         * Sends the rewritten link as plain text to the Instagram package. Any throw, for example
         * ActivityNotFoundException, is only logged, and the sheet is dismissed in finally either
         * way. Without the app, only a toast event is posted.
         */
        override fun invoke(hasIns: Boolean) {
            if (hasIns) {
                try {
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_TEXT, h5Url.replace("lang=", "nolang=", false))
                    sendIntent.setPackage("com.instagram.android")
                    activity.startActivity(sendIntent)
                } catch (e: Throwable) {
                    Logger3.tag("ShareHelper").log("share ins error ${e.message}")
                } finally {
                    dialog.dismiss()
                }
            } else {
                EventBus.post(ToastEvent(R.string.FA0643, 1))
            }
        }
    }

    /**
     * Runs when a web target is tapped. Mail (10) and copy link (20) are handled locally, id 6
     * goes through H5InstagramCallback, and the rest go through checkClientValid to
     * H5PlatformCallback.
     */
    class H5ShareClick(
        private val model: ShareAppItemModel,
        private val dialog: BottomSheetDialog,
        private val title: String,
        private val h5Url: String,
        private val activity: Activity,
        private val shareTitle: String,
        private val shareSubtitle: String,
        private val shareImageUrl: String,
    ) : () -> Unit {
        override fun invoke() {
            val id = model.id()
            val app = when (id) {
                0L -> Wechat.NAME
                1L -> WechatMoments.NAME
                2L -> WechatFavorite.NAME
                10L -> Email.NAME
                else -> Wechat.NAME
            }
            if (id == 10L) {
                val uri = Uri.parse("mailto:") // 只有邮箱应用支持该协议
                val intent = Intent(Intent.ACTION_SENDTO, uri)
                // When no app handles mailto, nothing happens and the sheet stays open, unlike the
                // image mail branch.
                if (intent.resolveActivity(dialog.context.packageManager) != null) {
                    intent.putExtra(Intent.EXTRA_EMAIL, "")
                    intent.putExtra(Intent.EXTRA_SUBJECT, title)
                    intent.putExtra(Intent.EXTRA_TEXT, h5Url.replace("lang=", "nolang=", false))
                    dialog.context.startActivity(Intent.createChooser(intent, "Send email via"))
                }
            } else if (id == 6L) {
                checkClientValid(
                    app, H5InstagramCallback(h5Url, activity, dialog)
                )
            } else if (id == 20L) { // 复制链接
                // The copied link gets the same "lang=" rewrite as the shared one. A toast event
                // confirms the copy, and the sheet closes.
                val context = dialog.context
                val link = h5Url.replace("lang=", "nolang=", false)
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", link)
                clipboard.setPrimaryClip(clip)
                EventBus.post(ToastEvent(R.string.FA0984, 1))
                dialog.dismiss()
            } else {
                checkClientValid(
                    app, H5PlatformCallback(
                        model, app,
                        h5Url, title, shareTitle, shareSubtitle, shareImageUrl, dialog
                    )
                )
            }
        }
    }

    /**
     * Passes empty share title, subtitle and image URL, so a WeChat share falls back to the app
     * name, the page title and the launcher icon.
     */
    fun shareWeb(
        activity: Activity,
        shareAppBinding: ShareAppBinding,
        url: String,
        title: String,
    ) {
        showH5ShareContent(activity, shareAppBinding, url, title, "", "", "")
    }

        /**
         * Same sheet as the image flow but with a fixed 650dp height, no preview, no file save and
         * no expanded state. It is not wrapped in runCatching, so a failure here reaches the
         * caller.
         */
        fun showH5ShareContent(
        activity: Activity,
        shareAppBinding: ShareAppBinding,
        url: String,
        title: String,
        shareTitle: String,
        shareSubtitle: String,
        shareImageUrl: String,
    ) {
        Logger3.tag("ShareHelper").log("startH5ShareWeb url $url title $title")
        // 分享给
        val bottomSheetDialog = com.google.android.material.bottomsheet.BottomSheetDialog(activity)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        bottomSheetDialog.setContentView(R.layout.share_layout_app_test)
        bottomSheetDialog.setDismissWithAnimation(false)

        val design_bottom_sheet =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheetDialog.behavior.peekHeight = DensityUtils.dp2px(650f).toInt()
        design_bottom_sheet?.layoutParams?.height = DensityUtils.dp2px(650f).toInt()

        // app列表
        val rvApps = bottomSheetDialog.findViewById<Carousel>(R.id.rv_app)
        // 取消
        val btnCancel = bottomSheetDialog.findViewById<View>(R.id.btn_cancel)
        btnCancel?.onSingleClick {
            bottomSheetDialog.dismiss()
        }
        design_bottom_sheet?.let { sheet ->
            bottomSheetDialog.behavior.setDraggable(false)
            sheet.setBackgroundColor(Color.TRANSPARENT)
        }

        rvApps?.setNumViewsToShowOnScreen(4f)

        // One model per web target, keyed by its type. The click handler receives the clicked
        // model and forwards the URL and share texts given here.
        rvApps?.withModels {
            h5ShareTargets.forEach { item ->
                val model = ShareAppItemModel()
                model.id(item.type)
                model.apply {
                    onClickListener { clicked, _, _, _ ->
                        H5ShareClick(
                            clicked, bottomSheetDialog, title, url, activity, shareTitle, shareSubtitle , shareImageUrl
                        ).invoke()
                    }
                }
                add(model)
            }
        }

        bottomSheetDialog.setOnDismissListener { }

        bottomSheetDialog.show()
    }

    /**
     * Asks for storage permission and then runs sharePng with empty time texts, so the composed
     * image has the header, the bitmap and the tail.
     */
    fun startShare(
        activity: Activity,
        shareBitmap: Bitmap,
        contentBinding: ShareContentBinding,
        appBinding: ShareAppBinding2
    ) {
        requestStoragePermission(activity) {
            sharePng(
                activity, contentBinding, "", "", shareBitmap
            )
        }
    }

    /**
     * Same as the overload above, but a non-empty nowText also adds the time section under the
     * header.
     */
    fun startShare(
        activity: Activity,
        nowText: String,
        selectTimeText: String,
        shareBitmap: Bitmap,
        contentBinding: ShareContentBinding,
        appBinding: ShareAppBinding2
    ) {
        requestStoragePermission(activity) {
            sharePng(
                activity, contentBinding, nowText, selectTimeText, shareBitmap
            )
        }
    }

    fun shareFromFragment(
        fragment: Fragment,
        nowTxt: String,
        selectTimeTxt: String,
        bitmap: Bitmap,
        contentBinding: ShareContentBinding,
        appBinding: ShareAppBinding2
    ) {
        // fragment.activity is null when the fragment is not attached, and the cast to non-null
        // Activity then throws.
        startShare(
            fragment.activity as Activity, nowTxt, selectTimeTxt, bitmap, contentBinding, appBinding
        )
    }

    /**
     * JvmStatic lets Java callers use ShareHelper.checkClientValid without going through INSTANCE.
     * The result arrives through the ShareSDK isClientValid callback and is forwarded unchanged.
     */
    @JvmStatic
    fun checkClientValid(platform: String, call: (Boolean) -> Unit) {
        val plat = ShareSDK.getPlatform(platform)
        plat.isClientValid { valid ->
            // 应用安装状态回调（true : 已安装，false : 未安装）
            call(valid)
        }
    }

    /**
     * Starts a scopeNet coroutine that posts the share title, URL and current uid as JSON to
     * ApiPaths.promotionShare. It waits for the string response and prints it to standard output.
     */
    fun postShare(sp: Platform.ShareParams) {
        scopeNet {
            val res = Post<String>(ApiPaths.promotionShare) {
                json(
                    mapOf(
                        "title" to sp.title,
                        "url" to sp.url,
                        "uid" to UserHelper.uid,
                    )
                )
            }.await()
            print(res)
        }
    }

}
