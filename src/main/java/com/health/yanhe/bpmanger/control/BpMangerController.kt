/*
 * Builds a four-row Epoxy list for a blood-pressure management screen from a plan, measurement
 * data and a notification item: a top row, a chart row, a plan row and a reminder-switch row. Each
 * of the last three rows gets a bound listener that runs after its view holder is bound. The
 * listener looks up child views by id and wires them: the chart row draws data and the goal, the
 * plan row opens the plan screen for a result, and the switch row toggles reminders. buildModels
 * runs when all three values are passed together through setData.
 */
package com.health.yanhe.bpmanger.control

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import android.os.Build
import androidx.fragment.app.FragmentActivity
import bpdata.BpData
import bpdata.BpNotifyItem
import bpdata.BpPlan
import bpdata.NotifyPermissionCallback
import click.ViewClickHelper
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.Typed3EpoxyController
import com.health.yanhe.bpmanger.BpPlanActivity
import com.health.yanhe.bpmanger.widget.CSwitch
import com.health.yanhe.doctornew.R
import com.health.yanhe.goal.GoalBpActivity
import com.health.yanhe.views.BpMCharView
import com.umeng.analytics.MobclickAgent
import events.EventBus
import app.epoxy.models.BpManagerNotifyItemModel_
import app.epoxy.models.BpMangerDataItemModelBuilder
import app.epoxy.models.BpMangerDataItemModel_
import app.epoxy.models.BpMangerPlanItemModel_
import app.epoxy.models.BpMangerTopItemBindingModel_
import com.tbruyelle.rxpermissions2.RxPermissions
import com.itxca.spannablex.spannable
import app.dispatch.MessageEvent

class BpMangerController : Typed3EpoxyController<BpPlan, BpData, BpNotifyItem>() {

    override fun buildModels(
        plan: BpPlan,
        bpData: BpData,
        notifyItem: BpNotifyItem
    ) {
        // The top row is added first, so it sits at position 0, which isStickyHeader relies on.
        val topModel = BpMangerTopItemBindingModel_()
        topModel.setTop()
        add(topModel)

        val dataModel = BpMangerDataItemModel_()
        dataModel.withDefaultData()
        dataModel.bpData(bpData)
        // The listener runs on every bind, so goal text and click handlers are reapplied each time
        // the row is rebound. bindGoal reads the bound model's bpData, not the builder passed
        // alongside it.
        dataModel.withBoundListener { model, holder, position ->
            bindGoal(dataModel, model, holder, position)
        }
        add(dataModel)

        val planModel = BpMangerPlanItemModel_()
        planModel.withDefaultLayout()
        planModel.withPlan(plan)
        planModel.setNotifyItem(notifyItem)
        planModel.withBoundListener { model, holder, position ->
            bindPlan(model, holder, position)
        }
        add(planModel)

        val notifyModel = BpManagerNotifyItemModel_()
        notifyModel.withNotifyId()
        notifyModel.setNotifyItem(notifyItem)
        notifyModel.withBoundListener { model, holder, position ->
            bindSwitch(model, holder, position)
        }
        add(notifyModel)
    }

    /**
     * Only position 0 sticks; changing the order of add calls in buildModels changes which row
     * becomes the header.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return position == 0
    }

    private fun bindGoal(
        dataItem: BpMangerDataItemModelBuilder,
        model: BpMangerDataItemModel_,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        val mContext = holder.dataBinding.root.context
        val mTvGoal = holder.dataBinding.root.findViewById<TextView>(R.id.tv_goal)
        val dataView = holder.dataBinding.root.findViewById<BpMCharView>(R.id.data_view)
        val tvHigh = holder.dataBinding.root.findViewById<TextView>(R.id.tv_goal_value)
        dataView.setBottomTexts(model.bpData.listMsg)
        dataView.setData(model.bpData.listData)
        // Only high is checked for the no-goal case, so a zero high with a nonzero low still shows
        // the defaults.
        if (model.bpData.high == 0) {
            // No goal set yet: show the default 120/80 target
            dataView.defaultHigh = 120
            dataView.defaultLow = 80
            dataView.invalidate()
            tvHigh.text = spannable {
                "120/80".span {
                    color(Color.parseColor("#386BF5"))
                }
                mContext.getString(R.string.def_unit_text_blood_pressure).span {
                    color(Color.parseColor("#333333"))
                }
            }
            dataView.invalidate()
        } else {
            // For example, high 130 and low 85 set the chart targets and render "130/85" in the
            // first color, then the unit string in the second.
            dataView.setTargetHigh(model.bpData.high)
            dataView.setTargetLow(model.bpData.low)
            tvHigh.text = spannable {
                "${model.bpData.high}/${model.bpData.low}".span {
                    color(Color.parseColor("#386BF5"))
                }
                mContext.getString(R.string.def_unit_text_blood_pressure).span {
                    color(Color.parseColor("#333333"))
                }
            }
            dataView.invalidate()
        }
        // Tapping the goal label logs an analytics event, then starts GoalBpActivity from the
        // holder's context.
        ViewClickHelper.onClick(mTvGoal, true, {
            MobclickAgent.onEvent(mContext, "Health_009")
            val intent = Intent(mContext, GoalBpActivity::class.java)
            mContext.startActivity(intent)
        }, 1)
    }

    private fun bindPlan(
        planModel: BpMangerPlanItemModel_,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        val tvPlan = holder.dataBinding.root.findViewById<TextView>(R.id.tv_plan)

        ViewClickHelper.onClick(tvPlan, true, {
            val mContext = holder.dataBinding.root.context
            MobclickAgent.onEvent(mContext, "Health_011")
            val intent = Intent(mContext, BpPlanActivity::class.java)
            // The notify item's task is passed under the "task" key. Request code 1000 sends the
            // result back to the hosting Activity's onActivityResult. The cast throws if the
            // holder's context is not an Activity.
            intent.putExtra("task", planModel.notifyItem.task)
            (mContext as Activity).startActivityForResult(intent, 1000)
        }, 1)
    }

    private fun bindSwitch(
        notifyModel: BpManagerNotifyItemModel_,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        val cswitch = holder.dataBinding.root.findViewById<CSwitch>(R.id.switch_button)
        val tvTip = holder.dataBinding.root.findViewById<TextView>(R.id.tv_tip)

        // Tapping the tip posts a MessageEvent with the tip text and code 18 onto the event bus.
        ViewClickHelper.onClick(tvTip, false, {
            EventBus.post(
                MessageEvent("提醒开关打开时，所有血压测量计划会按照您计划的时间，推送到手机。", 18)
            )
        }, 3)

        ViewClickHelper.onClick(cswitch, true, {
            // RxPermissions needs a FragmentActivity here, so the cast throws for any other
            // context.
            val context = holder.dataBinding.root.context as FragmentActivity
            val permissionRequester = RxPermissions(context)
            // On API 33 and up, the permission result goes to NotifyPermissionCallback with the
            // model and context. The task check and toggle below run only on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val observable =
                    permissionRequester.request(Manifest.permission.POST_NOTIFICATIONS)
                observable?.subscribe(NotifyPermissionCallback(notifyModel, context))
            } else {
                val task = notifyModel.notifyItem.task
                // Without a task there is nothing to remind about, so a prompt event with code 18
                // is posted instead of toggling.
                if (task == null) {
                    EventBus.post(
                        MessageEvent("请先创建测量计划后开启提醒功能", 18)
                    )
                } else {
                    // Passes the opposite of the task's current open flag. If the item's action is
                    // null, the click has no effect.
                    notifyModel.notifyItem.action?.invoke(!task.open)
                }
            }
        }, 1)
    }
}
