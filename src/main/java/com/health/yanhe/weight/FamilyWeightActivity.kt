package com.health.yanhe.weight

import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.appcompat.app.w_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.net.ApiClient
import app.AppHolder
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.net.api.respond.FollowUserInfok
import com.health.yanhe.weight.widget.WeightLineCharView
import databinding.FamilyWeightActivityLayoutBinding
import app.helper.HealthViewModel2
import app.helper.ValueFormatter
import health.formatWeight
import health.weightUnit
import me.jessyan.autosize.utils.AutoSizeUtils
import router.AppHelper
import weight.BmiLevelUpdateTask
import weight.WeightRecordsObserver
import kotlin.math.pow

/**
 * Opened with a FollowUserInfok under "userId" and a height under "height". A height of 0 means no
 * height is known, so no BMI is shown.
 */
@Route(path = "/weight/family")
class FamilyWeightActivity :
    BaseActivity<FamilyWeightActivityLayoutBinding>(FamilyWeightActivityLayoutBinding::inflate) {
    private var unitType: Int = 0

    companion object {
        private val TAG = FamilyWeightActivity::class.simpleName
        private const val defaultIndex = 0
    }

    @JvmField
    @Autowired(name = "userId")
    var followUser: FollowUserInfok? = null

    @JvmField
    @Autowired(name = "height")
    var height: Float = 0F

    private fun loadWeightRecords() {
        ApiClient.api
            .getWeightAll(followUser?.userId)
            .compose(w_2.R(this, true))
            .subscribe(WeightRecordsObserver(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before followUser and height are read. The title, the records request and the
        // BMI branch all use them.
        AppHelper.getInstance().autowireObject(this)
        // With no value set, 0 is used, and weights are shown as received without conversion.
        unitType = HealthViewModel2.ViewModelHolder.upperLimitLive.value ?: defaultIndex
        viewBinding.topBar.e(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        )
            .setOnClickListener { finish() }
        viewBinding.topBar.m(getString(R.string.weight) + followUser?.otherNameTextTitle)
        loadWeightRecords()
        // Pull-to-refresh sends the same request for the same followed user.
        viewBinding.refreshLayout.setOnRefreshListener {
            loadWeightRecords()
        }

        viewBinding.weightChart.setTipListen(object : WeightLineCharView.TipListener {
            override fun onTipChanged(value: String, timeText: String) {
                viewBinding.also { b ->
                    b.tvUnit.text = weightUnit()

                    b.tvTime.text = timeText

                    // An empty or zero value counts as "no record": the empty tip replaces the
                    // weight and level views, and "--"-style default text is shown.
                    if (value.isEmpty() || value.toFloat() == 0f) {
                        b.bmiLayout.isVisible = true
                        w_2.O(b.tvBmiLevel) { }
                        b.tvEmptyTip.isVisible = true
                        b.levelLayout.isInvisible = true
                        b.weightLayout.isInvisible = true
                        b.tvWeight.text = getString(R.string.health_default_value)

                        (b.bmiTitle.layoutParams as ConstraintLayout.LayoutParams).let { p ->
                            p.j = R.id.tv_dsp
                            // With the weight views hidden, the BMI title is anchored under
                            // tv_dsp, 12dp below it.
                            p.topMargin =
                                AutoSizeUtils.dp2px(AppHolder.context, 12f)
                        }

                        (b.bmiLayout.layoutParams as ConstraintLayout.LayoutParams).let { p ->
                            p.j = R.id.tv_empty_tip
                        }
                    } else {
                        b.tvEmptyTip.isGone = true
                        b.levelLayout.isVisible = true
                        b.weightLayout.isVisible = true
                        (b.bmiLayout.layoutParams as ConstraintLayout.LayoutParams).let { p ->
                            p.j = R.id.ll_level
                        }
                        // Unit type 0 shows the value as given. Any other unit passes it through
                        // formatWeight first.
                        b.tvWeight.text = ValueFormatter.formatValue(
                            if (unitType == 0) value.toFloat() else
                                formatWeight(
                                    value.toFloat()
                                ).toFloat()
                        )

                        // Without a height no BMI can be computed. The BMI views are hidden and
                        // the level text becomes a prompt to set the height.
                        if (height == 0F) {
                            b.levelLayout.isGone = true
                            b.tvEmptyTip.isGone = true
                            b.bmiLayout.isGone = true
                            b.weightLayout.isInvisible = true
                            (b.bmiTitle.layoutParams as ConstraintLayout.LayoutParams).let { p ->
                                p.j = R.id.sv_char
                                // The BMI title moves under the chart with a larger 28dp gap,
                                // because the level rows above it are gone.
                                p.topMargin = AutoSizeUtils.dp2px(
                                    AppHolder.context,
                                    28f
                                )
                            }

                            b.tvBmiValue.text = getString(R.string.bmi_value, "")
                            b.tvBmiLevel.setTextColor(-11346221)

                            b.tvBmiLevel.text = getString(R.string.weight_btn_set_height)
                            w_2.O(b.tvBmiLevel) { }
                        } else {
                            b.tvEmptyTip.isGone = true
                            b.levelLayout.isVisible = true
                            b.weightLayout.isVisible = true
                            b.bmiLayout.isGone = false
                            (b.bmiLayout.layoutParams as ConstraintLayout.LayoutParams).let { p ->
                                p.j = R.id.ll_level
                            }
                            w_2.O(b.tvBmiLevel) { }
                            (b.bmiTitle.layoutParams as ConstraintLayout.LayoutParams).let { p ->
                                p.j = R.id.tv_dsp
                                p.topMargin = AutoSizeUtils.dp2px(
                                    AppHolder.context,
                                    12f
                                )
                            }
                            b.tvBmiValue.text = getString(R.string.bmi_value, "")
                            // Height is in centimetres. For example, 70 / (175 / 100)^2 = 70 /
                            // 3.0625 ≈ 22.86. This uses the raw value, not the unit-converted
                            // figure shown in tvWeight.
                            val value = value.toFloat() / (height / 100).pow(2)
                            b.tvBmiValue.text =
                                getString(R.string.bmi_value, ValueFormatter.formatBmi(value))
                            b.bmiIndicator.isGone = false
                            Log.d(tag, "BMI=${value}")
                            val params = b.bmiIndicator.layoutParams as ViewGroup.MarginLayoutParams

                            // 延迟定位全局标尺（根据BMI更新布局位置）
                            b.bmiBar.post(BmiLevelUpdateTask(b, value, params, this@FamilyWeightActivity, 0))
                        }
                    }
                }
            }
        })
    }
}
