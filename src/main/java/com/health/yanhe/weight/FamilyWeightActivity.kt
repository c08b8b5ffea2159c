/*
 * Shows a followed user's weight chart. The user and their height arrive as router extras. Records
 * are fetched in onCreate and on every pull-to-refresh, and the reply goes to
 * WeightRecordsObserver. The chart's tip callback then rebuilds the panel under the chart with the
 * touched point's weight and time. When a height is known, the panel also shows BMI and a level
 * indicator. unitType is read once in onCreate, so later changes to upperLimitLive do not affect
 * this screen.
 */
package com.health.yanhe.weight

import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import app.rx.ActivityTransformer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.net.ApiClient
import com.health.yanhe.App
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.net.api.respond.FollowUserInfok
import com.health.yanhe.weight.widget.WeightLineCharView
import databinding.FamilyWeightActivityLayoutBinding
import app.helper.HealthViewModel2
import app.helper.ValueFormatter
import units.formatWeight
import units.weightUnit
import me.jessyan.autosize.utils.AutoSizeUtils
import com.alibaba.android.arouter.launcher.ARouter
import weight.BmiLevelUpdateTask
import weight.WeightRecordsObserver
import viewclick.onClick
import kotlin.math.pow

@Route(path = "/weight/family")
class FamilyWeightActivity :
    BaseActivity<FamilyWeightActivityLayoutBinding>(FamilyWeightActivityLayoutBinding::inflate) {
    /**
     * When this is 0 the weight is shown as received. Any other value passes it through
     * formatWeight first.
     */
    private var unitType: Int = 0

    companion object {
        private val TAG = FamilyWeightActivity::class.simpleName
        /**
         * Fallback for unitType when upperLimitLive holds no value.
         */
        private const val defaultIndex = 0
    }

    /**
     * Filled from the "userId" parcelable extra. Its userId keys the request, and its
     * otherNameTextTitle is appended to the title.
     */
    @JvmField
    @Autowired(name = "userId")
    var followUser: FollowUserInfok? = null

    /**
     * Divided by 100 and squared in the BMI formula, so it is taken as centimetres. 0 means no
     * height, which replaces the BMI block with the set-height label.
     */
    @JvmField
    @Autowired(name = "height")
    var height: Float = 0F

    /**
     * Called both at start and on refresh. The request is still sent when followUser or its userId
     * is null.
     */
    private fun loadWeightRecords() {
        ApiClient.getApi()
            .getWeightAll(followUser?.userId)
            .compose(ActivityTransformer(this, true))
            .subscribe(WeightRecordsObserver(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before followUser and height are read by the title and the first request.
        ARouter.getInstance().inject(this)
        unitType = HealthViewModel2.ViewModelHolder.INSTANCE.upperLimitLive.value ?: defaultIndex
        viewBinding.topBar.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        )
            .setOnClickListener { finish() }
        viewBinding.topBar.setTitle(getString(R.string.weight) + followUser?.otherNameTextTitle)
        loadWeightRecords()
        viewBinding.refreshLayout.setOnRefreshListener {
            loadWeightRecords()
        }

        // Each tip rewrites visibility, texts and constraints in every branch. The panel therefore
        // does not depend on what an earlier tip left behind.
        viewBinding.weightChart.setTipListen(object : WeightLineCharView.TipListener {
            override fun onTip(value: String, timeText: String) {
                viewBinding.also { b ->
                    b.tvUnit.text = weightUnit()

                    b.tvTime.text = timeText

                    // isEmpty is checked first, so toFloat never sees an empty string. An empty or
                    // zero value counts as no record: the empty tip replaces the level and weight
                    // rows, and the BMI block is anchored under the tip.
                    if (value.isEmpty() || value.toFloat() == 0f) {
                        b.bmiLayout.isVisible = true
                        b.tvBmiLevel.onClick { }
                        b.tvEmptyTip.isVisible = true
                        b.levelLayout.isInvisible = true
                        b.weightLayout.isInvisible = true
                        b.tvWeight.text = getString(R.string.health_default_value)

                        (b.bmiTitle.layoutParams as ConstraintLayout.LayoutParams).let { p ->
                            p.topToBottom = R.id.tv_dsp
                            p.topMargin =
                                AutoSizeUtils.dp2px(App.context, 12f)
                        }

                        (b.bmiLayout.layoutParams as ConstraintLayout.LayoutParams).let { p ->
                            p.topToBottom = R.id.tv_empty_tip
                        }
                    } else {
                        b.tvEmptyTip.isGone = true
                        b.levelLayout.isVisible = true
                        b.weightLayout.isVisible = true
                        (b.bmiLayout.layoutParams as ConstraintLayout.LayoutParams).let { p ->
                            p.topToBottom = R.id.ll_level
                        }
                        // With unitType 0 the raw float is shown. Otherwise formatWeight converts
                        // it, and its result is turned back into a Float before ValueFormatter
                        // formats it.
                        b.tvWeight.text = ValueFormatter.formatWeight(
                            if (unitType == 0) value.toFloat() else
                                formatWeight(
                                    value.toFloat()
                                ).toFloat()
                        )

                        // A height of 0 is also the default when no extra was passed. In that case
                        // the BMI title moves under the chart with a 28dp margin.
                        if (height == 0F) {
                            b.levelLayout.isGone = true
                            b.tvEmptyTip.isGone = true
                            b.bmiLayout.isGone = true
                            b.weightLayout.isInvisible = true
                            (b.bmiTitle.layoutParams as ConstraintLayout.LayoutParams).let { p ->
                                p.topToBottom = R.id.sv_char
                                p.topMargin = AutoSizeUtils.dp2px(
                                    App.context,
                                    28f
                                )
                            }

                            b.tvBmiValue.text = getString(R.string.bmi_value, "")
                            b.tvBmiLevel.setTextColor(-11346221)

                            b.tvBmiLevel.text = getString(R.string.weight_btn_set_height)
                            b.tvBmiLevel.onClick { }
                        } else {
                            b.tvEmptyTip.isGone = true
                            b.levelLayout.isVisible = true
                            b.weightLayout.isVisible = true
                            b.bmiLayout.isGone = false
                            (b.bmiLayout.layoutParams as ConstraintLayout.LayoutParams).let { p ->
                                p.topToBottom = R.id.ll_level
                            }
                            b.tvBmiLevel.onClick { }
                            (b.bmiTitle.layoutParams as ConstraintLayout.LayoutParams).let { p ->
                                p.topToBottom = R.id.tv_dsp
                                p.topMargin = AutoSizeUtils.dp2px(
                                    App.context,
                                    12f
                                )
                            }
                            b.tvBmiValue.text = getString(R.string.bmi_value, "")
                            // This value shadows the tip string and holds the BMI from here on.
                            // For example, 70 kg and a height of 175 give 1.75 squared, which is
                            // 3.0625, so the BMI is about 22.86.
                            val value = value.toFloat() / (height / 100).pow(2)
                            b.tvBmiValue.text =
                                getString(R.string.bmi_value, ValueFormatter.formatBmi(value))
                            b.bmiIndicator.isGone = false
                            Log.d(TAG, "BMI=${value}")
                            // These indicator margins are handed to BmiLevelUpdateTask along with
                            // the BMI.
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
