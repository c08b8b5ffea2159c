/*
 * Lets the user pick one of four blood-pressure standards from a list and save the choice.
 * onCreate sets up the top bar with a back button and a save button, creates the controller,
 * attaches it to the list view, and fills it once from the current bp_standard value. The save and
 * update methods read the controller's currentStandard, write its id to the user table and to
 * UserHelper, and then finish the activity. They rely on onCreate having run first.
 */
package com.health.yanhe.bloodpressure.activity

import android.os.Bundle
import app.bp.BpStandard
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.bloodpressure.control.BPStandardListController
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.AppDatabase
import app.databinding.BpActivitySelectStandardBinding
import zennevik.TopBarBackClickListener
import app.helper.AppNotifySetter
import app.helper.HealthViewModel2
import com.health.yanhe.user.UserHelper
import statusbar.StatusBarUtils
import titlebar.TitleBarHelper2

@Route(path = "/Health/standard_select")
class BpSelectStandardActivity : BaseActivity<BpActivitySelectStandardBinding>({ inflater ->
    BpActivitySelectStandardBinding.inflate(inflater)
}) {

    // Set in onCreate; reading it before then throws, and only this class can reassign it.
    lateinit var controller: BPStandardListController
        private set

    // The !! calls throw if no standard is selected, and because the first one comes before any
    // write, nothing is saved in that case.
    suspend fun saveStandardAndFinish() {
        AppDatabase.userDao().updateIntField(controller.currentStandard!!.id.toInt())
        UserHelper.saveBpStandard(controller.currentStandard!!.id.toInt())
        finish()
    }

    // Runs the same three steps as saveStandardAndFinish, in the same order.
    suspend fun updateStandardAndFinish() {
        AppDatabase.userDao().updateIntField(controller.currentStandard!!.id.toInt())
        UserHelper.saveBpStandard(controller.currentStandard!!.id.toInt())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.initStatusBar(this)
        viewBinding.topbar.addLeftImageButton(
            R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back
        ).setOnClickListener(TopBarBackClickListener(this))
        viewBinding.topbar.addRightTextButton(
            R.string.menu_save, R.id.topbar_right_text_id
        ).setOnClickListener(BpSelectStandardClickListener(this))
        viewBinding.topbar.setTitle(getString(R.string.bp_activity_title_standard_select))
        TitleBarHelper2.INSTANCE.applyTitleStyle(viewBinding.topbar.titleView)

        controller = BPStandardListController()

        controller.setDebugLoggingEnabled(false)

        viewBinding.rvStandard.setController(controller)

        val livedata = HealthViewModel2.ViewModelHolder.INSTANCE.bp_standard
        // The value is read once here and not observed, so later changes don't refresh the list; a
        // null value, or one outside -1..3, leaves the list empty.
        livedata.value?.let {
            if (it == 0 || it == 1 || it == 2 || it == 3) {
                controller.setData(buildStandardItems(it))
            } else if (it == -1) {
                // -1: no standard chosen yet, fall back to the default one
                controller.setData(buildStandardItems(AppNotifySetter.getBpStandard()))
            }
        }
    }

    // Indexes 0..3 each get a text and a picture, and only the entry matching showLineIndex is
    // flagged, so 2 flags the third entry; an index outside 0..3 flags none.
    private fun buildStandardItems(showLineIndex: Int) = let {
        listOf(
            BpStandard(
                0,
                getString(R.string.bp_standard_tip_guide_cn),
                getDrawable(R.drawable.pic_bpguide_1)!!,
                showLineIndex == 0
            ),
            BpStandard(
                1, getString(R.string.bp_standard_tip_guide_en), getDrawable(R.drawable.pic_bpguide_2)!!, showLineIndex == 1
            ),
            BpStandard(
                2, getString(R.string.bp_standard_tip_guide_eu), getDrawable(R.drawable.pic_bpguide_3)!!, showLineIndex == 2
            ),
            BpStandard(
                3, getString(R.string.bp_standard_tip_guide_jp), getDrawable(R.drawable.pic_bpguide_4)!!, showLineIndex == 3
            )
        )
    }
}
