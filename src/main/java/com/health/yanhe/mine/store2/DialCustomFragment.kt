/*
 * Builds the screen for composing a custom watch dial from a background picture, a time style, a
 * time position and a color, then sends the result to the connected watch over BLE. Every
 * selection lives in the activity-scoped CustomWatchFaceModel: click handlers call its update
 * methods, and the Epoxy controller rebuilds the models from each new state. Pictures arrive
 * through a cropped gallery pick that returns through onActivityResult, and their paths are
 * deleted once the activity finishes. Installing prepares the selected image, packs the color into
 * RGB channels, starts a timeout watchdog and writes the SDK result codes into installState, which
 * controls both the install button and back navigation.
 */
package com.health.yanhe.mine.store2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import ble.BleDeviceHelper
import events.EventBus as EventPoster
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.carousel
import com.airbnb.epoxy.group
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.base2.BleTaskTipHelper
import com.health.yanhe.base2.device.WeikeHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.log.XLogHelper
import com.health.yanhe.newbase.DialBaseNoTitleFragment
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController as buildDialNoTitleFragmentController
import com.health.yanhe.room.database.YheDeviceInfo
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.tormeria.sdk.ble.ext.BaseCallback
import com.tormeria.sdk.ble.work.trans.SicheTransferMgr
import device.DeviceFeatureStore
import dialconfig.CustomDialConfig
import dialstyle.CustomDialParam
import engine.GlideEngine as GlideImageEngine
import logging.Logger3 as Logger
import app.epoxy.models.DailCustomPicAddItemBindingModel_
import models.DailCustomPicItemBindingModel_
import models.DialCustomColorItemBindingModel_
import models.commonBtnItemCustomDial
import models.commonSpace
import models.commonTitleItem58
import models.dialCustomPreview
import models.dialCustomTimePosition
import models.dialCustomTimeStyle
import permission.PermissionCallback
import permission.PermissionInterceptor
import app.transfer3.ToastEvent
import utils.FileUtils
import utils.dp
import watchface.InstallMessageListener
import app.dial.callbacks.PicItem

/**
 * Title-less fragment whose content comes entirely from createController. It reads the
 * "deviceInfo" argument and keeps no selection state of its own; all of that sits in the shared
 * view model.
 */
class DialCustomFragment : DialBaseNoTitleFragment() {

    /**
     * Scoped to the host activity rather than the fragment, so the state outlives this fragment's
     * view. The file cleanup in onDestroyView depends on that scope, which is why it only runs
     * when the activity is finishing.
     */
    private val viewModel: CustomWatchFaceModel by activityViewModel()

    /**
     * Filled from the arguments in onCreateView. The install handler reads it with !!, so the
     * fragment must be created with a "deviceInfo" parcelable.
     */
    var deviceInfo: YheDeviceInfo? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 188: gallery, 909: camera
        if (resultCode == Activity.RESULT_OK && (requestCode == 188 || requestCode == 909) && data != null) {
            // 图片选择结果回调
            val result = PictureSelector.obtainMultipleResult(data)
            // The picker is opened in single-selection mode, so only the first LocalMedia of the
            // result is used.
            addPics(result[0])
        }
    }

    /**
     * A new id is one above the current maximum; ids 0, 1 and 3 give 4, so ids stay unique even
     * after deletions leave gaps. maxOf requires picList to be non-empty. The stored path is
     * cutPath, the cropped output rather than the picked original.
     */
    private fun addPics(images: LocalMedia) {
        withState(viewModel) { state ->
            val maxId = state.picList.maxOf { it.id }
            viewModel.addPics(PicItem(maxId + 1, images.cutPath))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        deviceInfo = arguments?.getParcelable("deviceInfo")

        // Registered with this fragment as its lifecycle owner, so it is removed together with the
        // fragment. While it is enabled it replaces the activity's default back handling.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                withState(viewModel) {
                    // leaving is blocked while a dial is being installed
                    when (it.installState) {
                        // In states 0 and 1 a toast is posted and the screen stays open. Any other
                        // state finishes the whole activity rather than just popping this
                        // fragment.
                        0, 1 -> EventPoster.post(ToastEvent(R.string.FA0619, 1))
                        else -> activity?.finish()
                    }
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        onEach(viewModel) { }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is scoped to the activity, so the files are only deleted when it finishes.
        if (activity?.isFinishing != true) return
        withState(viewModel) {
            // Add tiles are filtered out, so only entries that carry a stored image path are
            // handed to deleteFiles.
            val list = it.picList.filter { pic -> !pic.isAdd }.map { pic -> pic.path }
            if (list.isNotEmpty()) {
                FileUtils.deleteFiles(list.toMutableList())
            }
        }
    }

    /**
     * Rebuilt from each state, with models in screen order: the preview, then a group holding the
     * picture carousel, time style, time position, the color carousel and the install button,
     * separated by spacers. Selection highlights follow the view model because every model takes
     * its data from the current state.
     */
    override fun createController(): BaseEpoxyController =
        buildDialNoTitleFragmentController(viewModel) { state ->
            dialCustomPreview {
                id("preview")
                state(state)
                onBind { model, view, _ ->
                    val style = model.state().timeStyles.first { it.selected }.style
                    view.dataBinding.root.findViewById<ImageView>(R.id.iv_time_style)
                        .setImageResource(getStyleDrawableRes(style))
                }
            }
            group {
                id("group")
                layout(R.layout.common_group_content_top8)
                carousel {
                    id("pic")
                    padding(Carousel.Padding(16.dp, 0, 0, 0, 8.dp))
                    // Each entry becomes either the add tile, with the fixed id "add", or a
                    // picture tile keyed by its numeric id, so Epoxy can tell the tiles apart when
                    // it diffs them.
                    models(state.picList.map { pic ->
                        if (pic.isAdd) {
                            DailCustomPicAddItemBindingModel_()
                                .id("add")
                                .onBind { _, view, _ ->
                                    view.dataBinding.root.setOnClickListener {
                                        withState(viewModel) { istate ->
                                            if (istate.picList.size >= 4) {
                                                EventPoster.post(ToastEvent(R.string.FA0388, 1))
                                            } else {
                                                val fragmentActivity = activity as FragmentActivity
                                                // The gallery is opened from the lambda handed to
                                                // PermissionCallback, so picking only starts once
                                                // the READ_MEDIA_IMAGES request has gone through the
                                                // interceptor.
                                                XXPermissions.with(fragmentActivity)
                                                    .permission("android.permission.READ_MEDIA_IMAGES")
                                                    .interceptor(PermissionInterceptor())
                                                    .request(PermissionCallback({
                                                        // The crop ratio of 410:502 matches the dial size
                                                        // written into CustomDialConfig at install, so the
                                                        // cropped image has the dial's proportions. The
                                                        // camera is off and compression is on, and
                                                        // forResult(188) uses one of the two request codes
                                                        // onActivityResult accepts.
                                                        PictureSelector.create(view.dataBinding.root.context as Activity)
                                                            .openGallery(PictureMimeType.ofImage())
                                                            .imageEngine(GlideImageEngine.getInstance())
                                                            .selectionMode(1)
                                                            .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                                                            .isEditorImage(false)
                                                            .isCamera(false)
                                                            .imageSpanCount(3)
                                                            .isEnableCrop(true)
                                                            .showCropFrame(true)
                                                            .showCropGrid(false)
                                                            .rotateEnabled(true)
                                                            .scaleEnabled(true)
                                                            .setCircleStrokeWidth(3)
                                                            .minimumCompressSize(100)
                                                            .cutOutQuality(90)
                                                            .freeStyleCropMode(0)
                                                            .withAspectRatio(410, 502)
                                                            .isCropDragSmoothToCenter(true)
                                                            .isCompress(true)
                                                            .synOrAsy(false)
                                                            .isAutomaticTitleRecyclerTop(true)
                                                            .forResult(188)
                                                    }, fragmentActivity))
                                            }
                                        }
                                    }
                                }
                        } else {
                            DailCustomPicItemBindingModel_()
                                .id(pic.id)
                                .pic(pic)
                                .onBind { model, view, _ ->
                                    view.dataBinding.root.setOnClickListener {
                                        // Selecting a picture changes the dial, so updateBtnState
                                        // follows and re-enables install after a finished one.
                                        viewModel.updateSelectPic(model.pic().id)
                                        updateBtnState()
                                    }
                                    view.dataBinding.root.findViewById<View>(R.id.iv_delete).setOnClickListener {
                                        val item = model.pic()
                                        // Only an unselected real picture can be removed; tapping
                                        // delete on the selected picture does nothing.
                                        if (!item.isAdd && !item.selected) {
                                            viewModel.delPic(model.pic().id)
                                        }
                                    }
                                }
                        }
                    })
                }
                dialCustomTimeStyle {
                    id("time_style")
                    state(state)
                    // The three slots are read by index, so timeStyles needs at least three
                    // entries or the build throws.
                    style1(state.timeStyles[0])
                    style2(state.timeStyles[1])
                    style3(state.timeStyles[2])
                    onBind { _, view, _ ->
                        val root = view.dataBinding.root
                        root.findViewById<View>(R.id.iv_time_style1).setOnClickListener {
                            // The style buttons pass 1, 2 and 3, while the position buttons below
                            // pass 0, 1 and 2.
                            viewModel.updateTimeStyle(1)
                            updateBtnState()
                        }
                        root.findViewById<View>(R.id.iv_time_style2).setOnClickListener {
                            viewModel.updateTimeStyle(2)
                            updateBtnState()
                        }
                        root.findViewById<View>(R.id.iv_time_style3).setOnClickListener {
                            viewModel.updateTimeStyle(3)
                            updateBtnState()
                        }
                    }
                }
                dialCustomTimePosition {
                    id("time_position")
                    state(state)
                    // Like the styles, timePositions must hold at least three entries, in top,
                    // center, bottom order.
                    positionTop(state.timePositions[0])
                    positionCenter(state.timePositions[1])
                    positionBottom(state.timePositions[2])
                    onBind { _, view, _ ->
                        val root = view.dataBinding.root
                        root.findViewById<View>(R.id.tv_position_top).setOnClickListener {
                            viewModel.updateTimePosition(0)
                            updateBtnState()
                        }
                        root.findViewById<View>(R.id.tv_position_center).setOnClickListener {
                            viewModel.updateTimePosition(1)
                            updateBtnState()
                        }
                        root.findViewById<View>(R.id.tv_position_bottom).setOnClickListener {
                            viewModel.updateTimePosition(2)
                            updateBtnState()
                        }
                    }
                }
                commonSpace {
                    id("space_16")
                    height(16.dp)
                }
                commonTitleItem58 {
                    id("title_color")
                    title(getString(R.string.FA0387))
                }
                carousel {
                    id("colors")
                    padding(Carousel.Padding(16.dp, 0, 16.dp, 0, 8.dp))
                    models(state.colors.map { color ->
                        DialCustomColorItemBindingModel_()
                            .id(color.id)
                            .color(color)
                            .onBind { model, view, _ ->
                                view.dataBinding.root.setOnClickListener {
                                    // Same pattern as the other selectors: update the selection,
                                    // then let updateBtnState re-enable a finished install.
                                    viewModel.updateColorSelect(model.color().id)
                                    updateBtnState()
                                }
                            }
                    })
                }
                commonSpace {
                    id("space_100")
                    height(100.dp)
                }
                commonBtnItemCustomDial {
                    id("install")
                    state(state)
                    text(getString(R.string.FA0385))
                    val hasPic = state.picList.any { !it.isAdd }
                    // Enabled only when at least one real picture exists and installState is not
                    // 0, 1 or 2. After a state of 2 the button stays disabled until updateBtnState
                    // moves the state to 10.
                    enabled(hasPic && state.installState != 0 && state.installState != 1 && state.installState != 2)
                    onBind { model, view, _ ->
                        view.dataBinding.root.setOnClickListener {
                            // Connection is checked before enabled(), so a disconnected device
                            // gets the toast even while the button is disabled.
                            if (!deviceInfo!!.connected) {
                                EventPoster.post(ToastEvent(R.string.home_ref_unconnent, 1))
                            } else if (model.enabled()) {
                                // Taken from the state bound to the model at click time. If no
                                // picture is selected, prepareDialImage receives an empty path.
                                val picSelect = model.state().picList.firstOrNull { !it.isAdd && it.selected }
                                // launchWhenStarted holds the work until the fragment is at least
                                // started; the preparation and push then run inside runWithTip.
                                lifecycleScope.launchWhenStarted {
                                    BleTaskTipHelper.runWithTip(activity as Activity) {
                                        WeikeHelper.prepareDialImage(
                                            view.dataBinding.root.context,
                                            picSelect?.path ?: ""
                                        ) { bitmapPath ->
                                            if (bitmapPath == "err") {
                                                EventPoster.post(ToastEvent(R.string.FA0391, 1))
                                            } else if (DeviceFeatureStore.get(BleDeviceHelper.getCurrentMac()).getDialTypes().size >= 2) {
                                                // The selected position field is sent plus one, so a
                                                // position of 0 goes out as 1 in CustomDialParam.
                                                val position = model.state().timePositions.first { it.selected }.position + 1
                                                val style = model.state().timeStyles.first { it.selected }.style
                                                val color = model.state().colors.first { it.selected }.color.toInt()
                                                // Watchdog reaction: on timeout the state becomes -1
                                                // and a toast is shown, but only if the state is not
                                                // already -1, 2 or 3. A timeout arriving after the
                                                // push has ended therefore does not overwrite the
                                                // result.
                                                val messageListener = object : InstallMessageListener {
                                                    override fun onTaskTimeOut() {
                                                        withState(viewModel) { istate ->
                                                            if (istate.installState != -1 && istate.installState != 2 && istate.installState != 3) {
                                                                viewModel.updateInstallState(-1)
                                                                EventPoster.post(ToastEvent(R.string.FA0391, 1))
                                                            }
                                                        }
                                                    }

                                                    override fun onMessage() {}
                                                }
                                                // Started before the push. Every SDK result calls
                                                // onMessage, and codes -1, 2 and 3 stop it.
                                                val checkHelper = InstallMessageHelper(messageListener)
                                                checkHelper.start()
                                                // the selected color packs the RGB channels
                                                val dialParam = CustomDialParam(
                                                    color shr 16 and 0xff,
                                                    color shr 8 and 0xff,
                                                    color and 0xff,
                                                    style,
                                                    position
                                                )
                                                val dialConfig = CustomDialConfig(dialParam)
                                                dialConfig.custom = true
                                                // dial image size 410 x 502
                                                dialConfig.size[0] = 410
                                                dialConfig.size[1] = 502
                                                // Only the single prepared bitmap is added to paths.
                                                dialConfig.paths.add(bitmapPath)
                                                Logger.tag(logTag).d("CustomDial img：$bitmapPath")
                                                SicheTransferMgr.startPushCustomDial(
                                                    view.dataBinding.root.context,
                                                    BleDeviceHelper.getCurrentMac(),
                                                    dialConfig,
                                                    object : BaseCallback<Int>() {
                                                        override fun onResult(code: Int, value: Int) {
                                                            checkHelper.onMessage()
                                                            Logger.tag(logTag).d("installCustomDial code $code t $value")
                                                            // Code 3 stops the watchdog but is not written into
                                                            // installState, so the state keeps the last other
                                                            // code. Code 0 resets progress to 0, and code 1
                                                            // passes value on as progress.
                                                            if (code != 3) {
                                                                viewModel.updateInstallState(code)
                                                            }
                                                            when (code) {
                                                                -1 -> {
                                                                    checkHelper.stop()
                                                                    EventPoster.post(ToastEvent(R.string.FA0391, 1))
                                                                    // The failure is logged under the device serial
                                                                    // number, which again needs deviceInfo to be set.
                                                                    XLogHelper.writeLog(deviceInfo!!.sn, "install custom Dial fail")
                                                                }
                                                                0 -> viewModel.updateProgress(0)
                                                                1 -> viewModel.updateProgress(value)
                                                                2 -> checkHelper.stop()
                                                                3 -> checkHelper.stop()
                                                            }
                                                        }
                                                    }
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                commonSpace {
                    id("space_20")
                    height(20.dp)
                }
            }
        }

    /**
     * Maps a style value to its preview drawable: 2 gives pic_timestyle3, 3 gives pic_timestyle4,
     * and every other value, 1 included, gives pic_timestyle2.
     */
    @DrawableRes
    private fun getStyleDrawableRes(position: Int) = when (position) {
        2 -> R.drawable.pic_timestyle3
        3 -> R.drawable.pic_timestyle4
        else -> R.drawable.pic_timestyle2
    }

    // a finished install goes back to the ready state once the user edits the dial
    private fun updateBtnState() {
        withState(viewModel) {
            // Only state 2 is changed. The new value 10 is outside 0, 1 and 2, so the install
            // button becomes enabled again on the next build if a real picture exists.
            if (it.installState == 2) {
                viewModel.updateInstallState(10)
            }
        }
    }

    companion object
}
