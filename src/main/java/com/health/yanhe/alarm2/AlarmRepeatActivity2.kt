/*
 * Shows a pick list of repeat days for an alarm, built from the incoming repeat bitmask and held
 * in RemindRepeatViewModel. Every view-model state change re-renders the Epoxy controller, and a
 * tap on a row goes through AlarmRepeatBindCallback. The save button's listener receives this
 * activity. AlarmRepeatResultLambda, given a RepeatState, packs the selected rows back into one
 * bitmask and returns it as the activity result.
 */
package com.health.yanhe.alarm2

import android.os.Bundle
import router.AppHelper
import models.repeatDay
import com.airbnb.epoxy.group
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.common.math.IntMath
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.healthremind.HealthRemindHelper
import com.health.yanhe.healthremind.RemindRepeatViewModel
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildRVBaseController
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import log.Logger
import remind.RepeatItem
import remind.RepeatState

@Route(path = "/alarm/repeat")
class AlarmRepeatActivity2 : RVBaseActivity(){
    @JvmField
    @Autowired(name = "type")
    var type: String? = null

    /**
     * The default 128 is bit 7 alone, the no-repeat row, and it stays when the intent carries no
     * repeat extra.
     */
    @JvmField
    @Autowired(name = "repeat")
    var repeat: Int = 128

    val vm: RemindRepeatViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before repeat is read below, so whatever it assigns to type and repeat is
        // already in place.
        AppHelper.getInstance().autowireObject(this)

        //当前显示状态
        Logger.tag(logTag).v("getrepeatday ${repeat}")
        // Bit 7 stands for "no repeat", bits 0 to 6 for Monday to Sunday
        val itemList = listOf(
            RepeatItem("no", getString(R.string.FA0348), HealthRemindHelper.getRepeatFor(repeat, 7), IntMath.pow(2, 7)),
            RepeatItem("mon", getString(R.string.week_one), HealthRemindHelper.getRepeatFor(repeat, 0), IntMath.pow(2, 0)),
            RepeatItem("tue", getString(R.string.week_two), HealthRemindHelper.getRepeatFor(repeat, 1), IntMath.pow(2, 1)),
            RepeatItem("wed", getString(R.string.week_thr), HealthRemindHelper.getRepeatFor(repeat, 2), IntMath.pow(2, 2)),
            RepeatItem("thr", getString(R.string.week_four), HealthRemindHelper.getRepeatFor(repeat, 3), IntMath.pow(2, 3)),
            RepeatItem("fri", getString(R.string.week_fri), HealthRemindHelper.getRepeatFor(repeat, 4), IntMath.pow(2, 4)),
            RepeatItem("sat", getString(R.string.week_sta), HealthRemindHelper.getRepeatFor(repeat, 5), IntMath.pow(2, 5), false),
            RepeatItem("sun", getString(R.string.week_sun), HealthRemindHelper.getRepeatFor(repeat, 6), IntMath.pow(2, 6))
        )
        // Each row's value is its own bit, pow(2, k): 1 for Monday up to 64 for Sunday, and 128
        // for no repeat. Summing the selected values therefore rebuilds the mask.
        vm.updateList(itemList)

        // Re-renders on every state change, so a toggle that calls vm.updateList shows at once.
        onEach(vm) {
            invalidate()
        }
    }

    override fun onTopBarCreated(bar: QMUITopBarLayout) {
        bar.h(R.string.menu_save, R.id.topbar_right_text_id)
            .setOnClickListener(AlarmRepeatTitleClickListener(this))

    }

    override val viewId: Int
        get() = R.string.repeat


    override fun buildController(): BaseEpoxyController {

        return buildRVBaseController(this, vm) { s: RepeatState ->
            group {
                   id("g_repeat")
                   layout(R.layout.common_group_top16)

                   // Each row uses its key as its Epoxy id, which keeps the ids of the eight rows
                   // distinct. Each row also carries the whole item list, so that a tap can
                   // rewrite every row.
                   s.items.forEach {
                       repeatDay {
                           id(it.key)
                           day(it)
                           repeatState(s.items)
                           toggle(AlarmRepeatBindCallback(this@AlarmRepeatActivity2))
                       }
                   }

               }
        }
    }

    companion object {
        /**
         * The result code that AlarmRepeatResultLambda passes to setResult when it returns the
         * chosen bitmask.
         */
        const val CHOOSE_REPEAT_RIQI_REQUEST_RESULT = 1000
    }
}
