/*
 * Shows the message-notification setup page as an Epoxy list built from MsgConfigViewModel state.
 * onCreate wires the list and seeds state: the stored tip flag, the video path, the bound devices
 * and per-band help text. onResume reloads the devices and the notification-permission flag. Each
 * list model gets a small () -> Unit action that holds this activity and writes back through
 * viewModel. Every state change rebuilds the models. The companion helpers loop a muted, cached
 * video and load GIFs with rounded corners.
 */
package com.health.yanhe.msg

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.health.yanhe.doctornew.R
import com.health.yanhe.msg.cache.ExoPlayerCacheManager
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.room.database.AppDatabase
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import databinding.MsgConfigBinding
import app.helper.DensityUtils
import app.helper.NotificationPermissionHelper
import app.epoxy.models.MsgConfigDeviceOtherModel
import models.MsgConfigNotifyModel
import models.MsgConfigTipModel
import app.epoxy.models.SettingItemModel2
import statusbar.StatusBarUtils
import titlebar.TitleBarHelper2
import app.util2.AppUtils

/**
 * 消息配置活动页面
 */
@Route(path = "/msg/setting")
class MsgConfigHelperActivity : RxAppCompatActivity(), MavericksView {
    companion object {
        const val INITIAL_VALUE = 0

        /**
         * 播放缓存视频
         * @param activity 消息配置活动页面
         * @param player ExoPlayer实例
         * @param videoUrl 视频URL地址
         */
        @JvmStatic
        fun playCachedVideo(activity: MsgConfigHelperActivity, player: SimpleExoPlayer, videoUrl: String) {
            // A player that is already playing is left alone, so calling this again does not
            // restart a running video.
            if (!player.isPlaying) {
                val mediaItem = MediaItem.fromUri(videoUrl)
                player.setMediaItem(mediaItem)
                // ExoPlayerCacheManager.cache must be set before this is called, because the !!
                // throws on null.
                val cache = ExoPlayerCacheManager.cache!!
                // The cache key is the plain URI string, so the same URL always maps to the same
                // cache entry. With FLAG_IGNORE_CACHE_ON_ERROR, a cache failure falls back to the
                // upstream HTTP source. That source does not follow redirects between http and
                // https, and it times out after 8000 ms to connect or read.
                val factory = CacheDataSource.Factory().setCache(cache)
                    .setCacheKeyFactory { dataSpec -> dataSpec.uri.toString() }
                    .setUpstreamDataSourceFactory(
                        DefaultHttpDataSource.Factory()
                            .setAllowCrossProtocolRedirects(false)
                            .setConnectTimeoutMs(8000)
                            .setReadTimeoutMs(8000)
                            .setUserAgent("yheExoplayer")
                    )
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                    .setEventListener(object : CacheDataSource.EventListener {
                        override fun onCachedBytesRead(cacheSizeBytes: Long, cachedBytesRead: Long) {
                        }

                        override fun onCacheIgnored(reason: Int) {
                        }
                    })
                // Playback reads through the caching factory above, so a video fetched once can be
                // replayed from the cache.
                player.setMediaSource(ProgressiveMediaSource.Factory(factory).createMediaSource(mediaItem))
                // Loops the single item with the sound off. playWhenReady starts playback as soon
                // as prepare has buffered enough.
                player.repeatMode = Player.REPEAT_MODE_ONE
                player.volume = 0f
                player.prepare()
                player.playWhenReady = true
            }
        }

        /**
         * 以18dp圆角加载图片
         * @param activity 消息配置活动页面
         * @param context Android上下文
         * @param drawableRes 图片资源ID
         * @param imageView 目标ImageView
         */
        @JvmStatic
        fun loadImageDp(activity: MsgConfigHelperActivity, context: Context, drawableRes: Int, imageView: ImageView) {
            // The 18 dp radius is converted to pixels and cut to an Int, because RoundedCorners
            // takes pixels.
            val radius = DensityUtils.dpToPx(18f).toInt()
            activity.loadImage(context, drawableRes, imageView, radius)
        }
    }

    // 输出日志的标签
    private val TAG by lazy { MsgConfigHelperActivity::class.java.simpleName }
    // 活动页面绑定实体
    lateinit var viewBinding: MsgConfigBinding

    /**
     * The Mavericks viewModel() delegate ties the ViewModel to this activity. The action classes
     * reach it through activity.viewModel.
     */
    val viewModel: MsgConfigViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.apply {
            setTransparent(this@MsgConfigHelperActivity)
            setLightMode(this@MsgConfigHelperActivity)
        }

        // The binding must exist before the recycler view and top bar are set up below.
        // setContentView only attaches it later.
        viewBinding = MsgConfigBinding.inflate(layoutInflater)

        viewBinding.recyclerView.apply {
            // BaseEpoxyController runs epoxyController() on each requestModelBuild, so the list
            // always reflects the latest state.
            setController(BaseEpoxyController(epoxyController()).apply {
                setDebugLoggingEnabled(false)
            })
        }

        // Seeds the tip flag from storage, which ClearMsgConfigTipAction sets to false when the
        // tip is closed.
        viewModel.updateMsgConfigTip(MsgConfigHelper.getTipShown())

        getVideoUrl()

        // loadDeviceInfo runs again in onResume, so on first start the devices are loaded twice.
        loadDeviceInfo()
        viewBinding.topBar.apply {
            addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back).setOnClickListener {
                onBackPressed()
            }
            setTitle(R.string.FA0852)
        }

        // Each listed band fills four text slots. Some bands pass "" as the third, and one joins
        // two strings with a newline. Any other band skips the call and leaves the text as it was.
        when (AppUtils.getPhoneBand()) {
            PhoneBand.Xiaomi -> {
                viewModel.updateOtherSettingsText(
                    getString(R.string.FA0916),
                    getString(R.string.FA0917),
                    getString(R.string.FA0918),
                    getString(R.string.FA0885)
                )
            }
            PhoneBand.Huawei -> {
                viewModel.updateOtherSettingsText(
                    getString(R.string.FA0889),
                    getString(R.string.FA0890),
                    "",
                    getString(R.string.FA0891)
                )
            }
            PhoneBand.Vivo -> {
                viewModel.updateOtherSettingsText(
                    getString(R.string.FA0892),
                    getString(R.string.FA0893),
                    "",
                    getString(R.string.FA0894)
                )
            }
            PhoneBand.Honor -> {
                viewModel.updateOtherSettingsText(
                    getString(R.string.FA0895),
                    getString(R.string.FA0896),
                    getString(R.string.FA0897) + "\n" + getString(R.string.FA0933),
                    getString(R.string.FA0898)
                )
            }
            PhoneBand.Oppo -> {
                viewModel.updateOtherSettingsText(
                    getString(R.string.FA0899),
                    getString(R.string.FA0900),
                    "",
                    getString(R.string.FA0901)
                )
            }
            PhoneBand.MEIZU -> {
                viewModel.updateOtherSettingsText(
                    getString(R.string.FA0902),
                    getString(R.string.FA0903),
                    "",
                    getString(R.string.FA0904)
                )
            }
            PhoneBand.Oneplus -> {
                viewModel.updateOtherSettingsText(
                    getString(R.string.FA0905),
                    getString(R.string.FA0906),
                    "",
                    getString(R.string.FA0907)
                )
            }

            else -> {
            }
        }

        TitleBarHelper2.applyTitleStyle(viewBinding.topBar.titleView)
        setContentView(viewBinding.root)

        // Rebuilds the models on every state change, alongside invalidate().
        viewModel.onEach {
            viewBinding.recyclerView.requestModelBuild()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to this page, so changes made in settings or on the device page show
        // up.
        loadDeviceInfo()

        retryCheckNotifyService()
    }

    /**
     * 视频的相对路径：yhemsgconfig/<机型>/<语言>/3.mp4
     */
    fun getVideoPath(): String {
        // Only two bands rewrite lang. One keeps en, tw and zh, and the other also keeps ja;
        // anything else becomes en. Example: lang "fr" on the first band gives
        // "yhemsgconfig/<folderName>/en/3.mp4". "ja" is kept on the second band but becomes "en"
        // on the first. Every other band uses lang unchanged.
        var lang = getString(R.string.lang)
        val band = AppUtils.getPhoneBand()
        if (band == PhoneBand.Xiaomi && lang != "en" && lang != "tw" && lang != "zh") {
            lang = "en"
        }
        val videoLang = if (band != PhoneBand.Oppo || lang == "en" || lang == "tw" || lang == "zh" || lang == "ja") {
            lang
        } else {
            "en"
        }
        return "yhemsgconfig/" + band.folderName + '/' + videoLang + "/3.mp4"
    }

    /**
     * 加载带圆角的GIF图片
     */
    fun loadImage(context: Context, drawableRes: Int, imageView: ImageView, radius: Int) {
        // asGif() means drawableRes must be a GIF resource. The radius is in pixels.
        Glide.with(context)
            .asGif()
            .load(drawableRes)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
            .into(imageView)
    }

    /**
     * Reads one state snapshot per build. The tip model appears only while showMsgConfig is set.
     * The notify and "other" models always appear, and after them come the items whose show is
     * true, in list order.
     */
    private fun epoxyController(): EpoxyController.() -> Unit = {
        val activity = this@MsgConfigHelperActivity
        withState(viewModel) { state ->
            if (state.showMsgConfig) {
                MsgConfigTipModel().apply {
                    id("msg_config_tip")
                    onCloseClick = ClearMsgConfigTipAction(activity)
                }.addTo(this)
            }
            MsgConfigNotifyModel().apply {
                id("msg_config_notify")
                onPushClick = FetchDeviceAction(activity)
                onSettingClick = OpenNotificationSettingsAction(activity)
            }.addTo(this)
            MsgConfigDeviceOtherModel().apply {
                id("msg_config_other")
                setExpanded(state.expand)
                // setExpanded runs first so that ToggleExpandAction reads the current expand value
                // when it flips it.
                onExpandClick = ToggleExpandAction(activity, this)
            }.addTo(this)
            state.itemList.filter { it.show }.forEach { videoItem ->
                SettingItemModel2().apply {
                    // Epoxy tells models apart by id, so each video type name must be unique
                    // within videoItems.
                    id(videoItem.type.name)
                    item = videoItem
                    onItemClick = ModelCallbackAction(this, activity)
                    // Each row's clear action targets the item type bound to that same model.
                    onClearClick = UpdateSingleUrlAction(activity, this)
                }.addTo(this)
            }
        }
    }

    private fun getVideoUrl() {
        AppUtils.createLifecycleScope(this) {
            // The path is only a relative path; turning it into a full URL is left to
            // updateVideoUrl.
            viewModel.updateVideoUrl(getVideoPath())
        }
    }

    private fun loadDeviceInfo() {
        lifecycleScope.launchWhenCreated {
            // Loads every device row into state. FetchDeviceAction queries the database again on
            // its own instead of reading this state.
            val devices = AppDatabase.devicesDao().getAllDevice()
            viewModel.updateDevices(devices)
        }
    }

    private fun retryCheckNotifyService() {
        lifecycleScope.launchWhenCreated {
            // Checked on each resume, so granting access in system settings shows up after
            // returning.
            viewModel.updateNotifyEnabled(NotificationPermissionHelper.isEnabled(this@MsgConfigHelperActivity))
        }
    }

    /**
     * 刷新页面展示
     */
    override fun invalidate() {
        // Mavericks calls this on state changes; it triggers the same rebuild as the onEach above.
        viewBinding.recyclerView.requestModelBuild()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
