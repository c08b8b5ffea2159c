/*
 * Shows the user's profile as a list of rows and lets each row edit one field, either through a
 * bottom sheet (head, sex, height), the birthday picker or another screen. Each sex, birthday and
 * height edit is sent to the server first, and only a success response updates the list through
 * the view model, the local database and a profile sync to a connected y006 or y001 watch. The
 * birthday picker is built once in onCreate and reused. bottomSheet holds whichever sheet is
 * current, so its buttons and showPopupByType can reach it. The avatar path goes through a
 * permission request, the image picker and onActivityResult, which uploads the cropped file.
 */
package com.health.yanhe.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.net.ApiClient
import app.sync.ProfileSyncTask
import widget.singleClick
import com.airbnb.mvrx.viewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.request.UpdateBirth
import com.health.yanhe.module.request.UpdateHeight
import com.health.yanhe.module.request.UpdateSex
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.base2.device.YheDeviceType
import com.health.yanhe.user.UserHelper
import com.health.yanhe.views.RulerView
import com.hjq.permissions.XXPermissions
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.dornemex.yanheble.ble.y006ble.bean.ProfileInfo
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import engine.GlideEngine
import app.util.MiscHelpers.createLabelModel
import kotlinx.coroutines.launch
import app.epoxy.models.UserInfoItemBindingModel_
import app.epoxy.models.UserInfoItemHeadModel_
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import permission.PermissionGrantCallback
import permission.PermissionInterceptor
import util2.LifecycleTransformers.bindActivity
import app.callbacks2.showBottomSheetView
import app.callbacks2.showToast
import app.helper.DensityUtils
import app.helper.HealthViewModel2
import app.mine.callbacks.HeadImageObserver
import app.mine.callbacks.PeopleInfoPermissionCallback
import app.mine.callbacks.PeopleInfoPermissionInterceptor
import app.mine.callbacks.PeopleInfoRulerListener
import app.mine.callbacks.UserInfoObserver
import app.ble.task.SyncProfileTask
import java.io.File

class PeopleInfoActivity : RVBaseActivity() {

    /**
     * Mavericks view model holding state.list, the rows the controller draws; onCreate redraws the
     * list on every state change.
     */
    val viewModel: UserInfoViewModel by viewModel()

    /**
     * Built once by initTimePicker in onCreate; the birthday row's click action only shows it, so
     * it stays null until onCreate has run.
     */
    var birthdayPicker: CardDatePickerDialog? = null

    /**
     * The sheet most recently opened by showBootSheet. Its button handlers read this field at
     * click time rather than the dialog passed to the builder, and showPopupByType checks it so a
     * second sheet is not opened while one is showing.
     */
    var bottomSheet: BottomSheetDialog? = null

    /**
     * Height chosen in the height sheet. It is reset to empty each time that sheet opens, and an
     * empty value makes the sure button save 170.0.
     */
    var heightInput = ""

    override var backClick: () -> Unit = { finish() }

    override fun getLayoutId()= R.string.personal_info

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any state change redraws the Epoxy list, so view model updates made after a save appear
        // without further calls.
        viewModel.onEach {
            invalidate()
        }
        // Building the picker here means the birthday row can show it at any point after creation.
        initTimePicker()
        // Observes the shared user LiveData and also fetches the profile from the server; observer
        // classes given this activity handle both results.
        HealthViewModel2.getInstance().userLive.observe(this, PeopleInfoUserObserver(this))
        ApiClient.getApi().getUserInfo()
            .compose(bindActivity(this,true))
            .subscribe(UserInfoObserver(this))
    }

    override fun createController(): BaseEpoxyController {
        // All rows go into one labelled group, in the order of state.list.
        val controller = buildController(viewModel){ state ->
            val group = createLabelModel("info", R.layout.common_group_top_bottom)
            state.list.forEach { item ->
                if (item.type == UserItemType.head){
                    group.add(UserInfoItemHeadModel_().head().item(item).clickListener { model, _, _, _ ->
                        PeopleInfoHeadClickAction(this@PeopleInfoActivity, model).invoke()
                    })
                }else{
                    // Row ids come from the item type's ordinal, so two rows of the same type
                    // would share an id.
                    group.add(UserInfoItemBindingModel_().id(item.type.ordinal).item(item).clickListener { model, _, _, _ ->
                        PeopleInfoItemClickAction(model, this@PeopleInfoActivity).invoke()
                    })
                }
            }
            add(group)
        }
        return controller
    }

    /**
     * Sex arrives as "0" or "1" from the sex sheet. Nothing local changes unless the server
     * reports success. An error response shows its message, and any other response is ignored.
     */
    fun saveSex(  sex: String, dialog: BottomSheetDialog?) {
        var saxStr = sex.toInt()
        val updateHeight = UpdateSex(saxStr)
        ApiClient.getApi().updateSex(updateHeight).compose(bindActivity(this,true))
            .subscribe(object : ResponseObserver<BasicResponse>() {
                override fun onSuccess(response: BasicResponse) {
                    if (response.isSuccess) {
                        // The local updates run in the view model scope in this order: the sex row
                        // subtitle, closing the sheet, the database, then a watch profile built
                        // from the new sex plus the height and birthday held by UserHelper.
                        viewModel.viewModelScope.launch {
                            viewModel.updateSubTitle(UserItemType.sex,sex)
                            dialog?.dismiss()
                            AppDatabase.userDao().saveTextField(sex)
                            YheDeviceManager.runOnDevice(null) { yheDevice ->
                                ProfileInfo(height = UserHelper.height, sex = sex, birthday = UserHelper.birthday).let {
                                    // Only y006 and y001 watches receive the profile, and y006
                                    // also needs its watch info; any other type is skipped.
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
                    } else if (response.iserr()) {
                        response.msg.showToast()
                    }
                }
            })
    }

    private fun initTimePicker() {
        val list = arrayListOf(0, 1)
        // The max time is set to now, so future birthdays cannot be picked. The choose button
        // passes the string form of the chosen value to saveBirth, and cancel does nothing.
        birthdayPicker = CardDatePickerDialog.builder(this)
            .setTitle(getString(R.string.birthday))
            .setDisplayType(list)
            .setBackGroundModel(2)
            .showBackNow(false)
            .setMaxTime(System.currentTimeMillis())
            .setPickerLayout(0)
            .setDefaultTime(0)
            .setMinTime(0)
            .setWrapSelectorWheel(false)
            .setThemeColor(0)
            .showDateLabel(true)
            .showFocusDateInfo(true)
            .setOnChoose(getString(R.string.sure)) {
                saveBirth(it.toString())
            }
            .setOnCancel(getString(R.string.cancel)) {}
            .build()
    }

    /**
     * Same flow as saveSex: the server call comes first, and only a success response runs
     * saveBirthSuccess, which is suspend and so is launched in the view model scope; an error
     * response shows its message.
     */
    private fun saveBirth(birth: String) {
        val updateBirth = UpdateBirth(birth)
        ApiClient.getApi().updateBirth(updateBirth)
            .compose(bindActivity(this,true))
            .subscribe(object : ResponseObserver<BasicResponse>() {
                override fun onSuccess(response: BasicResponse) {
                    if (response.isSuccess) {
                        viewModel.viewModelScope.launch {
                            saveBirthSuccess(birth)
                        }
                    } else if (response.iserr()) {
                        response.msg.showToast()
                    }
                }
            })
    }

    fun showBootSheet(type: UserItemType, layoutId: Int) {
        // Inflated with no parent. showBottomSheetView receives the view and a block that wires
        // the sheet's buttons for the given type, and the dialog it returns is kept in
        // bottomSheet.
        val inflate = LayoutInflater.from(this).inflate(layoutId, null)
        bottomSheet =
            showBottomSheetView(inflate) { sheetDialog ->
                when (type) {
                    UserItemType.sex -> {
                        sheetDialog.findViewById<View>(R.id.ll_man)
                            .setOnClickListener {
                                // The man view sends "0" and the female view sends "1", the codes
                                // the first-run profile, the avatar and the watch read.
                                saveSex("0", bottomSheet)
                            }
                        sheetDialog.findViewById<View>(R.id.ll_femal)
                            .setOnClickListener {
                                saveSex("1", bottomSheet)
                            }
                        sheetDialog.findViewById<View>(R.id.ll_cancle)
                            .setOnClickListener {
                                bottomSheet?.dismiss()
                            }
                    }

                    UserItemType.head -> {
                        val view = sheetDialog.findViewById<View>(R.id.ll_select_from_gallery)
                        view.singleClick {
                            // Gallery path: the image-read permission is requested first. Once it
                            // is granted, the picker opens with a 1:1 circular crop and
                            // compression and returns to onActivityResult with request code 188;
                            // the sheet closes after the picker is started.
                            XXPermissions.with(this)
                                .permission("android.permission.READ_MEDIA_IMAGES")
                                .interceptor(PermissionInterceptor())
                                .request(PermissionGrantCallback({
                                    PictureSelector.create(this)
                                        .openGallery(PictureMimeType.ofImage())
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
                                        .isAutomaticTitleRecyclerTop(true)
                                        .forResult(188)
                                    bottomSheet?.dismiss()
                                }, this))
                        }

                        sheetDialog.findViewById<View>(R.id.ll_take_photo)
                            .singleClick {
                                // Camera path: permission handling and what follows a grant are
                                // left to the two PeopleInfo permission classes, which receive
                                // this activity.
                                XXPermissions.with(this)
                                    .permission("android.permission.CAMERA")
                                    .interceptor(PeopleInfoPermissionInterceptor(this))
                                    .request(PeopleInfoPermissionCallback(this))
                            }
                        sheetDialog.findViewById<View>(R.id.ll_cancle)
                            .singleClick {
                                bottomSheet?.dismiss()
                            }
                    }

                    UserItemType.height -> {
                        // Cleared so that a value left over from an earlier sheet is not saved.
                        heightInput=""
                        val tv_select_height =
                            sheetDialog.findViewById<TextView>(R.id.tv_select_height)
                        val rulerView =
                            sheetDialog.findViewById<RulerView>(R.id.rulerView_height)
                        val button = sheetDialog.findViewById<Button>(R.id.btn_sure)
                        val btnCancel = sheetDialog.findViewById<Button>(R.id.btn_cancle)
                        val textView = sheetDialog.findViewById<TextView>(R.id.textView39)
                        textView.setText(DensityUtils.getHeightUnitLabel())
                        rulerView.setScaleLimit(1)
                        // The ruler range depends on this value: 1 gives scale 3 to 9 starting at
                        // 5.6, and any other value, including null, gives 100 to 300 starting at
                        // 170.
                        val upper = HealthViewModel2.getInstance().upperLimitLive.value

                        rulerView.setMinScale(if (upper == 1) 3 else 100)
                        rulerView.setMaxScale(if (upper == 1) 9 else 300)
                        rulerView.setFirstScale(if (upper == 1) 5.6f else 170.0f)
                        rulerView.invalidate()
                        // Example: if heightInput is still empty, the sheet saves 170.0. If it is
                        // "175" and the stored unit is 0, it saves 175.0. Otherwise the text goes
                        // through DensityUtils.convertHeight before it is parsed to Float.
                        button.singleClick {
                            val height =
                                heightInput

                            // A stored unit of 0 means the value is already in the saved unit; otherwise convert it
                            val heightFormat =
                                if (!TextUtils.isEmpty(height)) {
                                    val upperLimit =
                                        HealthViewModel2.getInstance().upperLimitLive.value ?: 0
                                    if (upperLimit == 0) {
                                        height
                                    } else {
                                        DensityUtils.convertHeight(
                                            height.toDouble()
                                        )
                                    }
                                } else "170.0"
                            saveHeight(heightFormat.toFloat(), bottomSheet)
                        }

                        btnCancel.setOnClickListener {
                            bottomSheet?.dismiss()
                        }
                        // The listener receives this activity and the label that shows the current
                        // selection.
                        rulerView.setOnChooseResulterListener(
                            PeopleInfoRulerListener(this, tv_select_height)
                        )
                    }


                    else -> {}
                }

            }
    }

    fun showPopupByType(type: UserItemType) {
        // A sheet opens only when none exists or the current one is hidden, so repeated taps don't
        // stack sheets; types other than head, sex and height open nothing.
        if (bottomSheet == null || !bottomSheet?.isShowing!!) {
            when (type) {
                //头像
                UserItemType.head -> {
                    showBootSheet(type, R.layout.popupwindow_takephoto)
                }

                //性别
                UserItemType.sex -> {
                    showBootSheet(type, R.layout.popupwindow_sex)
                }

                UserItemType.height -> {
                    showBootSheet(type, R.layout.popupwindow_select_height)
                }

                else -> {}
            }
        }
    }


    override fun onTopBarCreated(topBar: QMUITopBarLayout) {
    }

    // 回调activity
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 is the nickname screen started by the item click action. It is checked
        // before resultCode, so any returned intent updates the nick subtitle, with an empty
        // string when the extra is absent.
        if (requestCode == 2 && data!=null){
            val value = data.getStringExtra("nick_name")
            viewModel.updateSubTitle(UserItemType.nick,value?:"")
        }else if (resultCode == RESULT_OK) {
            // 188 is the gallery picker's code set above, and 909 is handled the same way. The
            // first selected item's compressed file is uploaded as the multipart field named file,
            // and HeadImageObserver handles the reply.
            if ((requestCode == 188 || requestCode == 909) && data != null) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                var outUri = selectList[0].compressPath
                var file = File(outUri)
                val imageBody = RequestBody.create(
                    "multipart/form-data".toMediaTypeOrNull(),
                    file
                )
                val body = MultipartBody.Part.createFormData("file",
                    file.getName(), imageBody)
                ApiClient.getApi().uploadUserHead(body).compose(bindActivity(this,true))
                    .subscribe(HeadImageObserver(this))
            }
        }
    }

    /**
     * Same flow as saveBirth: on success, saveHeightSuccess updates the row, the database and the
     * watch, and closes the sheet.
     */
    private fun saveHeight(height: Float, sheetDialog: BottomSheetDialog?) {
        val updateHeight = UpdateHeight(height)
        ApiClient.getApi().updateHeight(updateHeight).compose(bindActivity(this,true))
            .subscribe(object : ResponseObserver<BasicResponse>() {
                override fun onSuccess(response: BasicResponse) {
                    if (response.isSuccess) {
                        viewModel.viewModelScope.launch {
                            saveHeightSuccess(height, sheetDialog)
                        }
                    } else if (response.iserr()) {
                        response.msg.showToast()
                    }
                }
            })
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
