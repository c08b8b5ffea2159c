/*
 * Shows a list of switches for choosing which weekdays a reminder repeats on, plus a "no" entry
 * for no repetition. The incoming repeat bitmask is injected and unpacked into items held in
 * RemindRepeatViewModel. An Epoxy controller redraws the items on every state change. Taps go
 * through RemindRepeatToggleAction, which pushes a new list back into the view model.
 */
package com.health.yanhe.healthremind

import android.os.Bundle
import com.airbnb.epoxy.group
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.common.math.IntMath
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import logging.Logger3
import models.repeatSwitch
import settings.RepeatItem

@Route(path = "/health_remind/repeat")
class RemindRepeatActivity : RVBaseActivity() {

    /**
     * Copied into the result intent by RemindRepeatCustomTitleBarAction along with the new mask.
     */
    @JvmField
    @Autowired(name = "type")
    var type: String? = null

    val viewModel: RemindRepeatViewModel by viewModel()

    /**
     * Only bit 7 is set (128), so if no repeat extra arrives, only the "no" item starts checked.
     */
    @JvmField
    @Autowired(name = "repeat")
    var repeat: Int = 0x80

    override fun getLayoutId() = R.string.repeat

    override fun onTopBarCreated(topbar: QMUITopBarLayout) {
        // The save text button in the top bar gets a listener built around this activity.
        topbar.addRightTextButton(R.string.menu_save, R.id.topbar_right_text_id).setOnClickListener(
            RemindRepeatTitleClickListener(
                this
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the list is built, because every item reads the injected repeat
        // value.
        ARouter.getInstance().inject(this)
        Logger3.tag(logT).log("getrepeatday $repeat")
        // Each item gets bit index n and stores 2^n as its value: "no" is bit 7 (128), and mon to
        // sun are bits 0 to 6 (1 to 64). The checked flag comes from HealthRemindHelper.isBitSet
        // on that same index. For repeat = 5, bits 0 and 2 apply, which are mon and wed.
        viewModel.updateList(
            listOf(
                RepeatItem(
                    "no",
                    getString(R.string.FA0348),
                    HealthRemindHelper.isBitSet(repeat, 7),
                    IntMath.pow(2, 7)
                ),
                RepeatItem(
                    "mon",
                    getString(R.string.week_one),
                    HealthRemindHelper.isBitSet(repeat, 0),
                    IntMath.pow(2, 0)
                ),
                RepeatItem(
                    "tue",
                    getString(R.string.week_two),
                    HealthRemindHelper.isBitSet(repeat, 1),
                    IntMath.pow(2, 1)
                ),
                RepeatItem(
                    "wed",
                    getString(R.string.week_thr),
                    HealthRemindHelper.isBitSet(repeat, 2),
                    IntMath.pow(2, 2)
                ),
                RepeatItem(
                    "thr",
                    getString(R.string.week_four),
                    HealthRemindHelper.isBitSet(repeat, 3),
                    IntMath.pow(2, 3)
                ),
                RepeatItem(
                    "fri",
                    getString(R.string.week_fri),
                    HealthRemindHelper.isBitSet(repeat, 4),
                    IntMath.pow(2, 4)
                ),
                RepeatItem(
                    "sat",
                    getString(R.string.week_sta),
                    HealthRemindHelper.isBitSet(repeat, 5),
                    IntMath.pow(2, 5),
                    false
                ),
                RepeatItem(
                    "sun",
                    getString(R.string.week_sun),
                    HealthRemindHelper.isBitSet(repeat, 6),
                    IntMath.pow(2, 6)
                )
            )
        )
        // Each state change rebuilds the Epoxy models, so a toggle written to the view model shows
        // up on screen.
        viewModel.onEach {
            invalidate()
        }
    }

    override fun createController(): BaseEpoxyController {
        return buildController(viewModel) { state ->
            group {
                id("g_repeat")
                layout(R.layout.common_group_top16)
                // There is one switch per item, keyed by the item key so Epoxy can match rows
                // across rebuilds.
                state.list.forEach {
                    repeatSwitch {
                        id(it.key)
                        item(it)
                        // Each row gets the whole list because the toggle action decides using all
                        // items, not only the tapped one.
                        list(state.list)
                        clickListener { model, _, _, _ -> RemindRepeatToggleAction(model, this@RemindRepeatActivity).invoke() }
                    }
                }
            }
        }
    }
}
