/*
 * Screen for exporting blood pressure records by e-mail, drawn as an Epoxy list from
 * BpListViewModel state. onCreate first seeds the view model with the current time and with
 * whether UserHelper.email is non-empty, then rebuilds the list on every state change. The
 * controller adds titles and a description, then a send-type row that opens binding through
 * BpBindEmailAction. After a spacer comes a submit button handled by BpHistoryExportEpoxyHandler.
 * Both the row and the button read state.hasEmail. A later emission of userLive finishes the
 * activity.
 */
package com.health.yanhe.bloodpressure.activity

import android.os.Bundle
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.user.UserHelper
import com.health.yanhe.App
import me.jessyan.autosize.utils.AutoSizeUtils
import app.epoxy.models.BpHistoryExportSendTypeEpoxyModel
import app.epoxy.models.SendTypeClickListener
import app.epoxy.models.CommonSpaceBindingModel_
import models.commonDescription
import models.commonTitle
import models.vipDataExport
import app.helper.HealthViewModel2

@Route(path = "/history/export")
class BpHistoryExportActivity : RVBaseActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    val viewModel: BpListViewModel by viewModel()

    override fun getLayoutId() = R.string.FA0222

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.updateTime(System.currentTimeMillis())
        viewModel.updateHasEmail(UserHelper.email.isNotEmpty())
        // Each state emission calls invalidate, so the controller rebuilds its models with the new
        // state.
        viewModel.onEach { invalidate() }
        // A change of the user data (the e-mail binding's result) closes this screen; the value it
        // already holds when observing starts does not.
        val held = HealthViewModel2.getInstance().userLive.value
        HealthViewModel2.getInstance().userLive.observe(this@BpHistoryExportActivity) {
            // This is a reference comparison, so a new user object finishes the screen even if its
            // content is equal, while re-emitting the held instance does not.
            if (it !== held) finish()
        }
    }

    override fun createController(): BaseEpoxyController = buildController(
        viewModel
    ) { state ->
        commonTitle {
            // The two title models need distinct ids, "title0" and "title1", so that Epoxy can
            // tell them apart.
            id("title0")
            setTitle(getString(R.string.FA0228))
        }
        commonDescription {
            assignId()
            setTitle("${getString(R.string.xueya)}${getString(R.string.measure_record)}")
            subtitle("${App.context.getString(R.string.FA0108)}")
            setDescription(
                getString(
                    R.string.FA0223, getString(R.string.xueya)
                )
            )
        }
        commonTitle {
            id("title1")
            setTitle(getString(R.string.FA0226))
        }
        add(BpHistoryExportSendTypeEpoxyModel().apply {
            assignId()
            // This row and the submit button both take state.hasEmail, so they always show the
            // same binding flag.
            setRecords(state.hasEmail)
            setBinder(BpHistoryExportSendTypeBinder(this, this@BpHistoryExportActivity))
            // Without a bound e-mail a tap opens the bind screen.
            clickListener = SendTypeClickListener(BpBindEmailAction(this, this@BpHistoryExportActivity)::invoke)
        })
        add(CommonSpaceBindingModel_().apply {
            id("space40")
            // The 40 dp height is converted to pixels for this activity's screen density.
            height(AutoSizeUtils.dp2px(this@BpHistoryExportActivity, 40f))
        })
        vipDataExport {
            id("submit")
            setButtonText(getString(R.string.FA0229))
            setRecords(state.hasEmail)
            setClickListener(BpHistoryExportEpoxyHandler(this@BpHistoryExportActivity))
        }
    }
}
