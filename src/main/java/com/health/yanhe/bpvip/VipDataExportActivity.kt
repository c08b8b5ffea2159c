package com.health.yanhe.bpvip

import app.util.SportHelpers
import android.content.Intent
import android.os.Bundle
import app.epoxy.models.BpHistoryExportSendTypeEpoxyModel
import app.epoxy.models.VipDataExportModel
import app.util2.ActivityScopeWithDispatcher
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
import eo.ToastHelper
import g6.Logger3
import export.ExportFinishEvent
import app.api.ApiPaths
import j8.VipExportItem
import j8.VipExportState
import jm.formatEmail
import kotlinx.coroutines.CoroutineScope
import me.jessyan.autosize.utils.AutoSizeUtils
import app.helper.UserLiveBus
import nn.EventBus
import nn.Subscribe
import org.greenrobot.eventbus.ThreadMode
import s3.RedeliverOnStart
import app.utils.ARouter
import com.health.yanhe.doctornew.R

@Route(path = "/bpvip/export")
class VipDataExportActivity : RVBaseActivity() {
    companion object {
        const val INITIAL_CODE = 0
    }

    override val layoutId: Int
        get() = R.string.FA0222

    @Autowired(name = "switch")
    @JvmField
    var switchList: ArrayList<String> = arrayListOf()

    val viewModel: VipExportViewModel by viewModel()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exportFinish(event: ExportFinishEvent) {
        // The finish screen posts this event to close the export screen; the check avoids calling
        // finish twice.
        if (!this.isFinishing)
            finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before switchList is read below, otherwise the routed "switch"
        // extra is ignored and the empty default is used.
        ARouter.getInstance().inject(this)
        EventBus.getDefault().register(this)
        onEach(viewModel, RedeliverOnStart) {
            invalidate()
        }
        viewModel.updateTime(System.currentTimeMillis())
        viewModel.updateHasEmail(UserHelper.token.isNotEmpty())
        Logger3.tag(logTag).log("switchList ${switchList.joinToString { it }}")

        viewModel.updateSwitchList(switchList.toList())

        // The ids are what the server receives as timeType. "all" starts selected so that the
        // export always has a valid choice even if the user never taps.
        val list = listOf(
            VipExportItem(0, "all", getString(R.string.FA0108), true),
            VipExportItem(1, "year", getString(R.string.FA0559), false),
            VipExportItem(2, "half", getString(R.string.FA0560), false)
        )
        viewModel.updateList(list)
        // refresh the e-mail state when the user data changes
        UserLiveBus.Holder.userLive.observeEvent(this) {
            viewModel.updateHasEmail(UserHelper.token.isNotEmpty())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The register check keeps unregister from failing when this instance was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun createController(): BaseEpoxyController {
        return buildController(viewModel) { state ->
            vipExportTitle {
                id("title1")
                value(getString(R.string.FA0224))
            }
            spaceLabelGroup {
                id("time")
                labelLayoutResId(R.layout.common_group_no_top)
                state.items.forEach {
                    vipExportTime {
                        // The item keys double as Epoxy model ids, so they must stay unique across
                        // the three entries.
                        id(it.key)
                        value(it)
                        items(state.items)
                        onA { model, _, _, _ ->
                            viewModel.updateSelected(model.value.key)
                        }
                    }
                }
            }
            vipExportTitle {
                id("title2")
                value(getString(R.string.FA0226))
            }

            bpHistoryExportSendType {
                init()
                value(state.hasEmail)
                onA { textView ->
                    textView.text = if (!hasEmail) {
                        spannable {
                            (getString(R.string.FA0227) + ": ").span { color = "#ff666666" }
                            (getString(R.string.goal_no_set) + " ").span { color = "#ff333333" }
                            getString(R.string.FA0097).span { color = "#FF386BF5" }
                        }
                    } else {
                        spannable {
                            (getString(R.string.FA0227) + ": " + formatEmail(UserHelper.token)).span { color = "#ff333333" }
                        }
                    }
                    textView.setOnClickListener {
                        openBindEmail(this)
                    }
                }
            }
            createSpaceModel {
                id("space40")
                space(AutoSizeUtils.dp2px(this@VipDataExportActivity, 40f))
            }
            vipDataExport {
                id("submit")
                text(getString(R.string.FA0229))
                value(state.hasEmail)
                onA { model, _, _, _ ->
                    submitExport(model)
                }
            }
        }
    }

    private fun openBindEmail(model: BpHistoryExportSendTypeEpoxyModel) {
        // The bind screen only opens when no e-mail is set, so tapping after binding does nothing.
        if (!model.hasEmail) {
            val intent = Intent(this, BindEmailActivity::class.java)
            intent.putExtra("fromOther", true)
            startActivity(intent)
        }
    }

    private fun submitExport(model: VipDataExportModel) {
        // Without a bound e-mail no request is made; only the FA0032 event is posted.
        if (!model.hasEmail) {
            SportHelpers.postEvent(R.string.FA0032, 1)
        } else {

            withState(viewModel) {
                ActivityScopeWithDispatcher(false) {
                    // await suspends until the request completes, and a failed request throws
                    // here, so the toast and the move to the finish screen only happen after a
                    // successful export.
                    exportHealthData(it)
                    val message = getString(R.string.FA0237)
                    // The toast goes through runOnMain because this block runs inside a coroutine
                    // rather than directly on the UI callback.
                    ToastHelper.runOnMain { ToastHelper.show(message) }
                    ARouter.getInstance().build("/bpvip/export_finish").navigation()
                }
            }
        }
    }

    private suspend fun CoroutineScope.exportHealthData(it: VipExportState) {
        Post<Any>(
            ApiPaths.exportHealthData
        ) {
            converter = SerializationConverter(true)
            json(
                "timeType" to it.items.first {
                    it.selected
                }.id,
                "dataEnum" to it.dataEnum
            )
        }.await()
    }
}
