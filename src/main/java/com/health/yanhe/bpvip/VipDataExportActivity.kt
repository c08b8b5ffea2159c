/*
 * Lets the user pick a time range for a health data export, shows whether an email is bound, and
 * then posts the export request. onCreate injects the routed switch list and seeds the view model
 * with the current time, the email flag, that list and three range items. Each state change calls
 * invalidate, and createController rebuilds the Epoxy list from the new state. Tapping a range row
 * moves the selection in the view model, and submitting sends the selected id and the switch list.
 * Registration on the event bus in onCreate lets an ExportFinish event close the screen, and
 * onDestroy undoes that registration.
 */
package com.health.yanhe.bpvip

import app.util.SportHelpers
import android.content.Intent
import android.os.Bundle
import app.epoxy.models.BpHistoryExportSendTypeEpoxyModel
import app.epoxy.models.VipDataExportModel
import app.util2.AppUtils
import app.epoxy.models.CommonSpaceBindingModel_
import app.epoxy.models.vipExportTime
import app.epoxy.models.VipExportTimeModel
import com.airbnb.epoxy.GroupModel_
import databinding.BpHistoryExportSendTypeBinding
import models.commonTitle
import models.vipDataExport
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.drake.net.Post
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.bpvip.viewmodel.VipExportViewModel
import com.health.yanhe.mine.BindEmailActivity
import com.health.yanhe.net.SerializationConverter
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.user.UserHelper
import com.itxca.spannablex.spannable
import util2.ToastUtil
import logging.Logger3
import export.ExportFinish
import app.api.ApiPaths
import state.VipExportItem
import state.VipExportState
import helper.hiddenUserName
import kotlinx.coroutines.CoroutineScope
import me.jessyan.autosize.utils.AutoSizeUtils
import com.health.yanhe.App
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.airbnb.mvrx.RedeliverOnStart
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R

@Route(path = "/bpvip/export")
class VipDataExportActivity : RVBaseActivity() {
    companion object {
        const val INITIAL_CODE = 0
    }

    override fun getLayoutId() = R.string.FA0222

    /**
     * Stays empty until ARouter.inject in onCreate fills it from the route's "switch" argument,
     * and it ends up as the dataEnum field of the export request.
     */
    @Autowired(name = "switch")
    @JvmField
    var switchList: ArrayList<String> = arrayListOf()

    val viewModel: VipExportViewModel by viewModel()

    private val logTag by lazy { "yhe_${javaClass.simpleName}" }

    /**
     * Runs on the main thread when an ExportFinish event is posted, and the isFinishing check
     * stops finish from being called on a screen that is already closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exportFinish(event: ExportFinish) {
        if (!this.isFinishing)
            finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before switchList is logged and passed to the view model below, or the empty
        // default would be used.
        ARouter.getInstance().inject(this)
        EventBus.getDefault().register(this)
        // With RedeliverOnStart, the latest state is delivered again whenever the activity starts,
        // so the list is rebuilt on returning from another screen.
        viewModel.onEach(RedeliverOnStart) {
            invalidate()
        }
        viewModel.updateTime(System.currentTimeMillis())
        viewModel.updateHasEmail(UserHelper.email.isNotEmpty())
        Logger3.withTag(logTag).log("switchList ${switchList.joinToString { it }}")

        viewModel.updateSwitchList(switchList.toList())

        // The ids 0, 1 and 2 are sent as timeType, and the keys serve as Epoxy ids and selection
        // keys. "all" starts selected, so a submit before any tap exports the full range.
        val list = listOf(
            VipExportItem(0, "all", getString(R.string.FA0108), true),
            VipExportItem(1, "year", getString(R.string.FA0559), false),
            VipExportItem(2, "half", getString(R.string.FA0560), false)
        )
        viewModel.undateList(list)
        // refresh the e-mail state when the user data changes
        App.instance.userLive.observe(this) {
            viewModel.updateHasEmail(UserHelper.email.isNotEmpty())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun createController(): BaseEpoxyController {
        return buildController(viewModel) { state ->
            commonTitle {
                id("title1")
                setTitle(getString(R.string.FA0224))
            }
            // All range rows sit in one group, and each row receives the whole list plus a tap
            // handler that passes its own key to updateSelectItem.
            add(GroupModel_().apply {
                id("time")
                layout(R.layout.common_group_no_top)
                state.list.forEach {
                    vipExportTime {
                        id(it.key)
                        value(it)
                        items(state.list)
                        onA { model, _, _, _ ->
                            viewModel.updateSelectItem(model.value.key)
                        }
                    }
                }
            })
            commonTitle {
                id("title2")
                setTitle(getString(R.string.FA0226))
            }

            add(BpHistoryExportSendTypeEpoxyModel().apply {
                assignId()
                setRecords(state.hasEmail)
                setBinder { model, holder, _ ->
                    val textView = (holder.dataBinding as BpHistoryExportSendTypeBinding).sendTypeText
                    // When no email is bound, the line shows the label, a not-set text and a
                    // prompt in a link colour. Otherwise it shows the label with the email masked
                    // by hiddenUserName.
                    textView.text = if (!model.isEmailBound) {
                        spannable {
                            (getString(R.string.FA0227) + ": ").span { color("#ff666666") }
                            (getString(R.string.goal_no_set) + " ").span { color("#ff333333") }
                            getString(R.string.FA0097).span { color("#FF386BF5") }
                        }
                    } else {
                        spannable {
                            (getString(R.string.FA0227) + ": " + hiddenUserName(UserHelper.email)).span { color("#ff333333") }
                        }
                    }
                    // Tapping the line does nothing once an email is bound, and openBindEmail
                    // makes that check.
                    textView.setOnClickListener {
                        openBindEmail(model)
                    }
                }
            })
            add(CommonSpaceBindingModel_().apply {
                id("space40")
                // Converts 40dp to pixels so the gap above the submit button scales with the
                // screen.
                height(AutoSizeUtils.dp2px(this@VipDataExportActivity, 40f))
            })
            vipDataExport {
                id("submit")
                setButtonText(getString(R.string.FA0229))
                setRecords(state.hasEmail)
                setClickListener { model, holder, _ ->
                    holder.dataBinding.root.setOnClickListener { submitExport(model) }
                }
            }
        }
    }

    /** A time range row was tapped: it becomes the chosen one. */
    fun selectTime(model: VipExportTimeModel) = viewModel.updateSelectItem(model.item().key)

    /**
     * Opens the bind screen with fromOther set to true only when no email is bound. After binding,
     * the userLive observer in onCreate refreshes hasEmail.
     */
    private fun openBindEmail(model: BpHistoryExportSendTypeEpoxyModel) {
        if (!model.isEmailBound) {
            val intent = Intent(this, BindEmailActivity::class.java)
            intent.putExtra("fromOther", true)
            startActivity(intent)
        }
    }

    private fun submitExport(model: VipDataExportModel) {
        if (!model.isEmailBound) {
            // Without a bound email, no request is made, and only SportHelpers.postEvent is called
            // with FA0032 and 1.
            SportHelpers.postEvent(R.string.FA0032, 1)
        } else {

            // The state is read once at tap time, so the request uses that snapshot even if the
            // selection changes while it is in flight.
            withState(viewModel) {
                AppUtils.createActivityScopeWithDispatcher(this@VipDataExportActivity, false) {
                    // This call suspends until the POST completes, so the toast and the navigation
                    // to the finish route happen only after it succeeds. If await throws, the
                    // lines below are skipped.
                    exportHealthData(it)
                    val message = getString(R.string.FA0237)
                    // The toast goes through runOnMain because this block runs inside a coroutine
                    // rather than directly on the UI callback; ToastUtil posts it to the main thread.
                    ToastUtil.show(message)
                    ARouter.getInstance().build("/bpvip/export_finish").navigation()
                }
            }
        }
    }

    /**
     * The body is JSON built by SerializationConverter. For example, choosing the "year" row sends
     * timeType 1 together with the routed switch list as dataEnum.
     */
    private suspend fun CoroutineScope.exportHealthData(it: VipExportState) {
        Post<Any>(
            ApiPaths.exportHealthData
        ) {
            converter = SerializationConverter()
            json(
                "timeType" to it.list.first {
                    it.selected
                }.id,
                "dataEnum" to it.switchList
            )
        }.await()
    }
}
