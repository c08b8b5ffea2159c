/*
 * Shows one workout's details as an Epoxy list and lets the user share it. The workout arrives as
 * the routed sportInfo, which onCreate pushes into the view model along with every unit-setting
 * change, and each state emission calls invalidate(). buildController turns a state into a share
 * group of rows, plus a device-info row when a watch id is present. The top-bar share item and
 * onResult both post a share of shareBitmap, and the back key first hides an open share panel.
 * sportInfo must be set before onCreate and onTopBarCreated run, since both dereference it with
 * !!.
 */
package com.health.yanhe.sport2

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.GroupModel_
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildRVBaseController
import com.health.yanhe.share.ShareHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import app.util.MiscHelpers
import logging.Logger3
import me.jessyan.autosize.utils.AutoSizeUtils
import epoxy.vip.TitleMenu
import app.epoxy.models.CommonSpaceBindingModel
import app.epoxy.models.SportDetailTitleModel
import models.SportDeviceInfoModel
import app.epoxy.models.SportItemDetailOneBindingModel
import app.epoxy.models.SportItemDetailTwoModel
import app.utils.AppHelper
import settings.UnitSettings
import app.share.ShareCallback
import sportdetail.ChildViewShareRunnable
import sportdetail.HeartRateBinder
import sportdetail.SportCodes
import sportdetail.SportDetailThreeBinder
import sportdetail.SportDetailTitleBinder
import sportdetail.SportDetailTwoBinder
import sportdetail.SportDetailTwoRowBinder
import sportdetail.SportDetailViewModel
import sportdetail.SportDeviceInfoBinder
import sportdetail.SportShareListener
import app.util2.AppUtils
import app.util3.CommonUtils
import java.text.SimpleDateFormat

/**
 * Callers reach this screen through this route and supply the workout as the "sportInfo" extra,
 * which the injector class in this document reads.
 */
@Route(path = "/sport/detail")
class SportDetailActivity2 : RVBaseActivity(), ShareCallback {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * Holds the state whose info and unit fields buildController reads as `it`.
     */
    private val viewModel: SportDetailViewModel by viewModel()

    /**
     * Built in onCreate from a localized pattern resource; because it is lateinit, reading it
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var dateFormat: SimpleDateFormat

    @JvmField
    @Autowired(name = "sportInfo")
    var sportInfo: SportViewBean? = null

    /**
     * Handed to ShareHelper.startShare; while it is null, a share attempt only logs a warning.
     */
    var shareBitmap: Bitmap? = null

    var isFirstLoad = true

    /**
     * Passes the name resource for the sport type to the top bar and adds a share menu item whose
     * click runs onResult with this screen's own share bindings.
     */
    override fun onTopBarCreated(mTopBar: QMUITopBarLayout) {

        val sportType = sportInfo!!.sportType

        mTopBar.l(SportCodes.getTypeNameRes(sportType))

        AppUtils.addMoreButton(
            mTopBar, this, TitleMenu(
                getString(R.string.FA0623),
                R.drawable.icon_share
            ) {
                onResult(viewBinding.shareContent, viewBinding.shareApp)
            })
    }

    // Formats a number of seconds as hh:mm:ss
    private fun Int.formatDuration(): String {
        // Worked example: 3725 s gives 3725 / 3600 = 1 hour, 125 / 60 = 2 minutes and 3725 % 60 =
        // 5 seconds, so "01:02:05"; hours do not wrap at 24, so 90000 s gives "25:00:00".
        val hour = this / 3600
        val minute = this % 3600 / 60
        val second = this % 60
        return String.format("%02d:%02d:%02d", hour, minute, second)
    }

    /**
     * If the share panel is anything but GONE (INVISIBLE counts too), the press only hides it and
     * is consumed; the normal back behaviour runs only when the panel is GONE, so leaving with the
     * panel open takes two presses.
     */
    override fun onBackPressed() {
        //处理分享
        if (viewBinding.shareApp.shareLayout.visibility == View.GONE) {
            super.onBackPressed()
        } else {
            viewBinding.shareApp.shareLayout.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Comes before every read of sportInfo; updateDeviceInfo below dereferences it with !!, so
        // an unset sportInfo throws there.
        AppHelper.getInstance().autowireObject(this)
        dateFormat =
            SimpleDateFormat(getString(R.string.year_month_day_hh_mm_format))
        super.onCreate(savedInstanceState)
        // Copies the routed workout into view-model state; buildController then relies on
        // state.info being non-null through its own !!.
        viewModel.updateDeviceInfo(sportInfo!!)
        // Subscribes to every state emission, including the info and unit updates made in this
        // method, so each change reaches invalidate().
        viewModel.onEach {
            invalidate()
        }

        // Keep the displayed unit in sync with the unit setting
        UnitSettings.instance.unitLiveData.observe(this) { unit ->
            viewModel.updateUnit(unit)
        }
    }

    /**
     * View.post queues the work on the main thread behind messages that are already pending, and
     * ChildViewShareRunnable wraps the block. If shareBitmap is still null when the block runs,
     * nothing is shared and only the "share bitmap null" warning is logged.
     */
    override fun onResult(d: ShareContentBinding, x: ShareAppBinding2) {
        viewBinding.root.post(ChildViewShareRunnable(this) {
            withState(viewModel) {
                shareBitmap?.apply {
                    ShareHelper.startShare(this@SportDetailActivity2, this, d, x)
                } ?: Logger3.getLogger(logTag).w("share bitmap null")
            }
        })
    }

    /**
     * Places a title, a 12 dp gap and category-specific rows in a GroupModel_, which sits inside a
     * share label model added to the controller. A device-info row may follow outside that group.
     * Category 0 yields four rows, category 1 three and category 2 two; any other category leaves
     * only the title and the gap.
     */
    override fun buildController(): BaseEpoxyController {
        return buildRVBaseController(
            this,
            viewModel
        ) {
            val activity = this@SportDetailActivity2
            // Outer model with the common_group_share layout; everything in modelGroup ends up
            // inside it, while the device-info row added at the end does not.
            val groupShareModel = MiscHelpers.createLabelModel(
                "gp_share",
                R.layout.common_group_share
            )
            groupShareModel.g0(SportShareListener(this@SportDetailActivity2, 2))
            val modelGroup = GroupModel_()
            modelGroup.F("group")
            modelGroup.p(R.layout.common_group_top16_bottom20)

            val titleModel = SportDetailTitleModel()
            titleModel.setDefaultTitle()
            // Only rows that call setUnit, like this title, get the state's unit; the kcal_heart,
            // step and heart rows are built without one.
            titleModel.setUnit(it.unit)
            titleModel.setBoundListener(
                SportDetailTitleBinder(this@SportDetailActivity2, it, 1)
            )
            modelGroup.add(titleModel)


            val messageModel = CommonSpaceBindingModel()
            messageModel.F("space12")
            // dp2px scales by screen density, so 12 dp becomes 36 px on a density-3 screen, and
            // the 16 dp gaps below become 48 px.
            messageModel.setSpace(AutoSizeUtils.dp2px(activity, 12f))
            modelGroup.add(messageModel)



            // info must be non-null here or !! throws; its category picks the row set.
            when (it.info!!.category) {

                0 -> {

                    // In category 0, the watch id decides the layout: this branch ends with a
                    // single-column step row using HeartRateBinder, and the else branch has four
                    // two-column rows. The trailing integer passed to the binders is 1 here and 2
                    // in the else branch, whose first row uses SportDeviceInfoBinder with no
                    // integer; categories 1 and 2 pass 0.
                    if (CommonUtils.isSpecialModel(it.info!!.watchId)) {
                        val modelOne = SportItemDetailTwoModel()
                        modelOne.F("duration_Distance")
                        modelOne.setUnit(it.unit)
                        modelOne.setBoundListener(
                            SportDetailThreeBinder(this@SportDetailActivity2, it, 1)
                        )
                        modelGroup.add(modelOne)

                        val modelSpace0 = CommonSpaceBindingModel()
                        modelSpace0.F("space0")
                        modelSpace0.setSpace(AutoSizeUtils.dp2px(activity, 16f))
                        modelGroup.add(modelSpace0)

                        val modelTwo = SportItemDetailTwoModel()
                        modelTwo.F("kcal_heart")
                        modelTwo.setBoundListener(
                            SportDetailTwoRowBinder(this@SportDetailActivity2, it, 1)
                        )
                        modelGroup.add(modelTwo)

                        val modelSpace1 = CommonSpaceBindingModel()
                        modelSpace1.F("space1")
                        modelSpace1.setSpace(AutoSizeUtils.dp2px(activity, 16f))
                        modelGroup.add(modelSpace1)

                        val modelThree = SportItemDetailTwoModel()
                        modelThree.F("speed_speed")
                        modelThree.setUnit(it.unit)
                        modelThree.setBoundListener(
                            SportDetailTwoBinder(this@SportDetailActivity2, it, 1)
                        )
                        modelGroup.add(modelThree)

                        val modelSpace2 = CommonSpaceBindingModel()
                        modelSpace2.F("space2")
                        modelSpace2.setSpace(AutoSizeUtils.dp2px(activity, 16f))
                        modelGroup.add(modelSpace2)

                        val modelStep = SportItemDetailOneBindingModel()
                        modelStep.F("step")
                        modelStep.setBoundListener(
                            HeartRateBinder(this@SportDetailActivity2, it, 1)
                        )
                        modelGroup.add(modelStep)
                    } else {
                        val modelOne = SportItemDetailTwoModel()
                        modelOne.F("duration_Distance")
                        modelOne.setUnit(it.unit)
                        modelOne.setBoundListener(
                            SportDeviceInfoBinder(this@SportDetailActivity2,it)
                        )
                        modelGroup.add(modelOne)

                        val modelSpace0 = CommonSpaceBindingModel()
                        modelSpace0.F("space0")
                        modelSpace0.setSpace(AutoSizeUtils.dp2px(activity, 16f))
                        modelGroup.add(modelSpace0)

                        val modelTwo = SportItemDetailTwoModel()
                        modelTwo.F("kcal_heart")
                        modelTwo.setBoundListener(
                            SportDetailTitleBinder(this@SportDetailActivity2, it, 2)
                        )
                        modelGroup.add(modelTwo)

                        val modelSpace1 = CommonSpaceBindingModel()
                        modelSpace1.F("space1")
                        modelSpace1.setSpace(AutoSizeUtils.dp2px(activity, 16f))
                        modelGroup.add(modelSpace1)

                        val modelThree = SportItemDetailTwoModel()
                        modelThree.F("speed_pace")
                        modelThree.setUnit(it.unit)
                        modelThree.setBoundListener(
                            SportDetailThreeBinder(this@SportDetailActivity2, it, 2)
                        )
                        modelGroup.add(modelThree)

                        val modelSpace2 = CommonSpaceBindingModel()
                        modelSpace2.F("space2")
                        modelSpace2.setSpace(AutoSizeUtils.dp2px(activity, 16f))
                        modelGroup.add(modelSpace2)

                        val modelFour = SportItemDetailTwoModel()
                        modelFour.F("stepf_speed")
                        modelFour.setBoundListener(
                            SportDetailTwoRowBinder(this@SportDetailActivity2, it, 2)
                        )
                        modelGroup.add(modelFour)

                    }

                }

                // Category 1 has three two-column rows separated by two 16 dp gaps and has no
                // single-column row.
                1 -> {
                    val modelOne = SportItemDetailTwoModel()
                    modelOne.F("duration_Distance")
                    modelOne.setUnit(it.unit)
                    modelOne.setBoundListener(
                        SportDetailTitleBinder(this@SportDetailActivity2, it, 0)
                    )
                    modelGroup.add(modelOne)

                    val modelSpace0 = CommonSpaceBindingModel()
                    modelSpace0.F("space2")
                    modelSpace0.setSpace(AutoSizeUtils.dp2px(activity, 16f))
                    modelGroup.add(modelSpace0)

                    val modelTwo = SportItemDetailTwoModel()
                    modelTwo.F("kcal_heart")
                    modelTwo.setBoundListener(
                        SportDetailThreeBinder(this@SportDetailActivity2, it, 0)
                    )
                    modelGroup.add(modelTwo)

                    val modelSpace1 = CommonSpaceBindingModel()
                    modelSpace1.F("space2")
                    modelSpace1.setSpace(AutoSizeUtils.dp2px(activity, 16f))
                    modelGroup.add(modelSpace1)


                    val modelThree = SportItemDetailTwoModel()
                    modelThree.F("speed_speed")
                    modelThree.setUnit(it.unit)
                    modelThree.setBoundListener(
                        SportDetailTwoRowBinder(this@SportDetailActivity2, it, 0)
                    )
                    modelGroup.add(modelThree)
                }

                // Category 2 has one two-column row and one single-column heart row that uses
                // HeartRateBinder.
                2 -> {
                    val modelOne = SportItemDetailTwoModel()
                    modelOne.F("duration_kcal")
                    modelOne.setUnit(it.unit)
                    modelOne.setBoundListener(
                        SportDetailTwoBinder(this@SportDetailActivity2, it, 0)
                    )
                    modelGroup.add(modelOne)

                    val modelSpace = CommonSpaceBindingModel()
                    modelSpace.F("space2")
                    modelSpace.setSpace(AutoSizeUtils.dp2px(activity, 16f))
                    modelGroup.add(modelSpace)


                    val modelTwo = SportItemDetailOneBindingModel()
                    modelTwo.F("heart")
                    modelTwo.setBoundListener(
                        HeartRateBinder(this@SportDetailActivity2, it, 0)
                    )
                    modelGroup.add(modelTwo)
                }

            }

            // The filled group goes into the share model, and that model is added before the
            // optional device-info row, so it comes first in the list.
            groupShareModel.add(modelGroup)

            add(groupShareModel)

            // A null info, or a null or empty watchId, skips the device-info row. this@apply is
            // the SportViewBean and is passed to the binder ahead of the activity.
            it.info?.apply {
                if (!watchId.isNullOrEmpty()) {
                    val modelSetting = SportDeviceInfoModel()
                    modelSetting.setDefault()
                    modelSetting.setBoundListener(
                        SportDeviceInfoBinder(this@apply, this@SportDetailActivity2)
                    )
                    add(modelSetting)
                }
            }

        }
    }

    override val layoutId: Int
        get() = R.string.FA0393
}
