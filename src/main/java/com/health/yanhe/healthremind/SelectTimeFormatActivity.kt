/*
 * Shows a two-row picker for the time format (keys "0" and "1") and preselects the row matching
 * the routed "type" extra. ARouter injection has to run first in onCreate, because the checked
 * flags are read from timeFormatType. The list is held in TimeUnitViewModel. Each state change
 * calls invalidate, and createController then rebuilds the rows from that state. A save button is
 * added to the top bar.
 */
package com.health.yanhe.healthremind

import android.os.Bundle
import com.airbnb.epoxy.GroupModel_
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.YheDeviceInfo
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import models.TimeFormatItemModel
import settings.RepeatItem

@Route(path = "/y007/time_format")
class SelectTimeFormatActivity :
    RVBaseActivity() {
    /**
     * A value of 0 checks key "0" and 1 checks key "1"; any other value leaves no row checked.
     */
    @JvmField
    @Autowired(name = "type")
    var timeFormatType = 0

    @JvmField
    @Autowired(name = "deviceInfo")
    var deviceInfo: YheDeviceInfo? = null

    val viewModel: TimeUnitViewModel by viewModel()

    override fun onTopBarCreated(topBar: QMUITopBarLayout) {
        topBar.addRightTextButton(R.string.menu_save, R.id.topbar_right_text_id)
            .setOnClickListener(SelectTimeFormatTitleClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        val datas = listOf(
            RepeatItem(
                key = "0", content = getString(R.string.FA0354), checked = timeFormatType == 0
            ), RepeatItem(
                key = "1", content = getString(R.string.FA0355), checked = timeFormatType == 1, line = false
            )
        )
        viewModel.onEach { invalidate() }
        viewModel.updateList(datas)
    }

    /**
     * Each row receives the whole list as well as its own item, so that a click can rebuild every
     * checked flag from that list.
     */
    override fun createController(): BaseEpoxyController = buildController(viewModel) {
        val activity = this@SelectTimeFormatActivity
        val group = GroupModel_()
        group.id("g_repeat")
        group.layout(R.layout.common_group_top16)
        // one selectable row per time format inside the group
        for (item in it.list) {
            val model = TimeFormatItemModel()
            // Row ids reuse the item keys, so keys must be distinct within the group.
            model.id(item.key)
            model.selected(item)
            model.list(it.list)
            model.onClick(TimeFormatItemClickListener(activity, 0))
            group.add(model)
        }
        add(group)
    }

    override fun getLayoutId(): Int {
        return R.string.FA0326
    }

    companion object {
        /**
         * Passed as the result code to setResult once the chosen format is saved.
         */
        const val CODE_SELECT_TODAY = 1000
    }
}
