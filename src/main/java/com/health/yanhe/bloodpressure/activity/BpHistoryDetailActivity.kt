/*
 * Shows one blood pressure reading as an Epoxy list and can share a picture of it. bloodPressure
 * must be set before the controller builds models, because every row dereferences it with !!. Each
 * viewModel state change calls invalidate, which rebuilds the models: a title, then a share
 * wrapper around pressure, pulse, measure time, source and device type rows. When sharing delivers
 * its bindings through onResult, the recycler view is drawn to a bitmap after layout and handed to
 * ShareHelper.
 */
package com.health.yanhe.bloodpressure.activity

import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.view.drawToBitmap
import com.airbnb.epoxy.GroupModel_
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.share.ShareHelper
import app.databinding.ShareAppBinding2
import app.databinding.ShareContentBinding
import health.DateFormats
import logging.Logger3
import models.InfoModel
import models.TitleModel
import app.share.ShareCallback

@Route(path = "/history/detail")
class BpHistoryDetailActivity : RVBaseActivity(), ShareCallback {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Autowired(name = "bpinfo")
    @JvmField
    var bloodPressure: VBloodPressure? = null

    /**
     * Assigned in onResult just before the share runs, and null until then.
     */
    var shareBitmap: Bitmap? = null

    var enabled = true

    val viewModel: BpListViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigns bloodPressure from the intent extra through the ARouter injector.
        ARouter.getInstance().inject(this)
        // Every new state emission rebuilds the Epoxy models through invalidate.
        viewModel.onEach {
            invalidate()
        }
    }

    override fun onResult(
        shareContentBinding: ShareContentBinding,
        shareAppBinding: ShareAppBinding2
    ) {
        // Kept as a lambda so it runs only after the bitmap below has been captured.
        val shareAction = {
            withState(viewModel) {
                val bitmap = shareBitmap
                // A local copy lets the smart cast to non-null hold for the mutable property.
                if (bitmap != null) {
                    ShareHelper.startShare(
                        this,
                        bitmap,
                        shareContentBinding,
                        shareAppBinding
                    )
                } else {
                    Logger3.withTag(logT).log("share bitmap null")
                }
            }
        }
        // Posting waits until the recycler view is laid out, because drawToBitmap throws
        // IllegalStateException on a view that has not been laid out.
        getViewBinding().recyclerView.post {
            // Snapshot of the laid-out list used as the image to share.
            shareBitmap = getViewBinding().recyclerView.drawToBitmap()
            shareAction()
        }
    }

    override fun createController(): BaseEpoxyController = buildController(viewModel) {
        val title = TitleModel()
        title.id("title")
        title.title(getString(R.string.FA0217))
        add(title)

        // Outer wrapper using the share layout, and the info group is nested inside it at the end.
        val groupShare = GroupModel_().id("gp_share").layout(R.layout.common_group_share)

        val group = GroupModel_()
        group.id("group")
        group.layout(R.layout.family_health_common_group)

        val bp = InfoModel()
        bp.id("bp")
        bp.label(getString(R.string.bp))
        // For example, highPressure 120 and lowPressure 80 give "120/80 mmHg".
        bp.value("${bloodPressure!!.highPressure}/${bloodPressure!!.lowPressure} mmHg")
        bp.showDivider()
        group.add(bp)

        val rate = InfoModel()
        rate.id("rate")
        rate.label(getString(R.string.pulse))
        rate.value(
            "${bloodPressure!!.pulse} ${getString(R.string.bmp_unit)}"
        )
        rate.showDivider()
        group.add(rate)

        val time = InfoModel()
        time.id("time")
        time.label(getString(R.string.measure_time))
        // Multiplying by 1000 treats dayTimestamp as seconds, so 1 becomes 1000 ms for the
        // formatter.
        time.value("${DateFormats.dateTimeFormat.format(bloodPressure!!.dayTimestamp * 1000)}")
        time.showDivider()
        group.add(time)

        val source = InfoModel()
        source.id("source")
        source.label(getString(R.string.FA0218))
        source.value(bloodPressure!!.deviceSource)
        source.showDivider()
        group.add(source)

        // Y006, Y001S and Y007, matched without regard to case, get a localized name prefix. For
        // example, "y007" becomes the Y007 name string followed by "y007", and any other type is
        // shown unchanged.
        val deviceTypeModel = InfoModel()
        val deviceTypeText =
            if (bloodPressure!!.deviceType.equals("Y006", true)) {
                "${getString(R.string.device_name_y006)} ${bloodPressure!!.deviceType}"
            } else if (bloodPressure!!.deviceType.equals("Y001S", true)) {

                "${getString(R.string.device_name_y001)} ${bloodPressure!!.deviceType}"
            } else if (bloodPressure!!.deviceType.equals("Y007", true)) {

                "${getString(R.string.device_name_y007)} ${bloodPressure!!.deviceType}"
            } else
                bloodPressure!!.deviceType
        deviceTypeModel.id("device_type")
        deviceTypeModel.label(getString(R.string.FA0221))
        deviceTypeModel.value(deviceTypeText)
        group.add(deviceTypeModel)

        // Nests the info group inside the share wrapper before the wrapper is added to the
        // controller.
        groupShare.add(group)
        add(groupShare)
    }


    override fun getLayoutId(): Int {
        return R.string.FA0216
    }
}
