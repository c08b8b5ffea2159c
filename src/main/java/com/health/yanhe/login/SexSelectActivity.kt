/*
 * Onboarding screen where the user picks a sex and a birth date before going on to the
 * height/weight screen. ButterKnife binds the views and sends clicks to onViewClicked. The
 * activity adds itself to App.items on create and removes itself on destroy, so a successful
 * password reset elsewhere can finish it. The sex defaults to 0 and the birth date to a day early
 * in the current year until the user changes them. Both values are passed as extras to
 * "/Splash/height_weight", together with h5TargetRouter.
 */
package com.health.yanhe.login

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import org.joda.time.DateTime

@Route(path = "/Splash/gender")
class SexSelectActivity : BaseActivity() {

    @JvmField
    @BindView(R.id.tv_man)
    var tvMan: TextView? = null

    @JvmField
    @BindView(R.id.tv_woman)
    var tvWoman: TextView? = null

    @JvmField
    @BindView(R.id.tv_select_birth)
    var tvSelectBirth: TextView? = null

    @JvmField
    @BindView(R.id.iv_back)
    var ivBack: ImageView? = null

    @JvmField
    @BindView(R.id.iv_man)
    var ivMan: ImageView? = null

    @JvmField
    @BindView(R.id.iv_woman)
    var ivWoman: ImageView? = null

    @JvmField
    @BindView(R.id.iv_next)
    var ivNext: ImageView? = null
    /**
     * Set to 0 by the man choice and 1 by the woman choice; it is sent as the "sexId" extra.
     */
    var sexId = 0
    /**
     * Day of year set to its minimum keeps the current time of day, e.g. created on 15 June at
     * 10:30 gives 1 January 10:30 of the same year, in epoch milliseconds.
     */
    private var birthDate = DateTime().dayOfYear().withMinimumValue().millis

    @JvmField
    @Autowired(name = "h5_target_router")
    var h5TargetRouter: String = ""

    private lateinit var pickerDialog: CardDatePickerDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sex_select)
        ARouter.getInstance().inject(this)
        // Binding must happen before selectSex(0), which dereferences the bound views with !!.
        ButterKnife.bind(this)
        val app = application as App
        app.items.add(this)
        selectSex(0)
        val defaultSelectList = ArrayList<Int>()
        defaultSelectList.add(0)
        defaultSelectList.add(1)
        val pickerBuilder = CardDatePickerDialog.builder(this)
        pickerBuilder.setTitle(getString(R.string.birthday))
        pickerBuilder.setDisplayType(defaultSelectList)
        pickerBuilder.setBackGroundModel(2)
        pickerBuilder.showBackNow(false)
        // Limits choices to between epoch 0 and the moment the dialog is built, so future birth
        // dates cannot be picked.
        pickerBuilder.setMaxTime(System.currentTimeMillis())
        pickerBuilder.setPickerLayout(0)
        pickerBuilder.setMinTime(0L)
        pickerBuilder.setDefaultTime(0L)
        pickerBuilder.setWrapSelectorWheel(false)
        pickerBuilder.setThemeColor(0)
        pickerBuilder.showDateLabel(true)
        pickerBuilder.showFocusDateInfo(true)
        pickerBuilder.setOnChoose(getString(R.string.sure)) { millisecond ->
            birthDate = millisecond
            // The label shows the chosen day in the default time zone, e.g. "2000-03-05";
            // birthDate keeps the full milliseconds.
            tvSelectBirth?.text = DateTime(millisecond).toString("yyyy-MM-dd")
        }
        pickerBuilder.setOnCancel(getString(R.string.cancel)) { }
        pickerDialog = pickerBuilder.build()
    }

    @OnClick(
        R.id.iv_back,
        R.id.iv_man,
        R.id.iv_woman,
        R.id.iv_next,
        R.id.tv_select_birth)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_man -> selectSex(0)
            R.id.iv_woman -> selectSex(1)
            R.id.iv_next ->
                ARouter.getInstance().build("/Splash/height_weight")
                    .withInt("sexId", sexId)
                    .withLong("birthDate", birthDate)
                    .withString("h5_target_router", h5TargetRouter)
                    .navigation()
            R.id.tv_select_birth -> pickerDialog.show()
        }
    }

    /**
     * Ids other than 0 and 1 leave sexId and the views unchanged.
     */
    private fun selectSex(id: Int) {
        when (id) {
            0 -> {
                sexId = 0
                ivMan!!.setImageResource(R.drawable.image_man_sel)
                ivWoman!!.setImageResource(R.drawable.image_woman_nor)
                tvMan!!.setTextColor(resources.getColor(com.kongzue.dialogx.R.color.colorAccent))
                tvWoman!!.setTextColor(resources.getColor(R.color.black))
            }
            1 -> {
                sexId = 1
                ivWoman!!.setImageResource(R.drawable.image_woman_sel)
                ivMan!!.setImageResource(R.drawable.image_man_nor)
                tvMan!!.setTextColor(resources.getColor(R.color.black))
                tvWoman!!.setTextColor(resources.getColor(com.kongzue.dialogx.R.color.colorAccent))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val app = application as App
        // Matches the add in onCreate, so a destroyed screen is not finished again later.
        app.items.remove(this)
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {
    }
}
