/*
 * Sizes and fills the cards of the home health grid for Epoxy, with one shared instance per kind
 * of card held in the companion object. On each bind, kind picks a branch that casts the model and
 * binding to the layout it expects. The branch forces the card height to an even pixel count,
 * attaches a debounced click action and fills kind-specific views: sport text, a heart-rate chart,
 * or a marker placed along a level bar for weight and HRV. The same instances also serve as
 * span-size callbacks.
 */
package com.health.yanhe.home2

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import click.ViewClickHelper
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.bloodpressure.weight2.HomeHeartDayViewChar2
import com.health.yanhe.doctornew.R
import com.umeng.analytics.MobclickAgent
import databinding.HealthFragmentItemSportBinding
import health.HeartRateBean
import app.helper.DensityUtils
import kotlin.math.max
import app.epoxy.models.FamilyItemModel
import app.epoxy.models.HeartItemModel
import app.epoxy.models.HomeHealthBpNoDataBindingModel
import app.epoxy.models.HrvItemModel
import app.epoxy.models.SportItemModel
import app.epoxy.models.WeightItemModel

// kind selects which home card this listener binds
class HomeHealthModelBinder(val kind: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder>,
    EpoxyModel.SpanSizeOverrideCallback {
    /**
     * These instances hold no state besides kind, so one instance can be registered on many models
     * at once.
     */
    companion object {
        @JvmField
        val FIXED_HEIGHT_CALLBACK = HomeHealthModelBinder(0)

        @JvmField
        val FULL_SPAN_CALLBACK = HomeHealthModelBinder(1)

        @JvmField
        val SPAN_SIZE_CALLBACK = HomeHealthModelBinder(2)

        @JvmField
        val FAMILY_CALLBACK: HomeHealthModelBinder = HomeHealthModelBinder(3)

        @JvmField
        val SPORT_CALLBACK: HomeHealthModelBinder = HomeHealthModelBinder(4)

        @JvmField
        val HEART_CALLBACK: HomeHealthModelBinder = HomeHealthModelBinder(5)

        @JvmField
        val WEIGHT_CALLBACK: HomeHealthModelBinder = HomeHealthModelBinder(6)

        @JvmField
        val HRV_CALLBACK: HomeHealthModelBinder = HomeHealthModelBinder(7)
    }

    /**
     * The result ignores kind, totalSpanCount, position and itemCount, so every model using any of
     * these instances asks for two spans.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return 2
    }

    override fun onModelBound(
        model: DataBindingEpoxyModel,
        viewHolder: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        // Kinds 1 and 2 have no branch of their own and fall into the else branch.
        when (kind) {
            0 -> {
                val itemModel = model as HomeHealthBpNoDataBindingModel
                val lp = viewHolder.dataBinding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
                val measuredHeight = lp.height
                // keep the card height even
                lp.height = if (measuredHeight % 2 == 1) measuredHeight + 1 else measuredHeight
                lp.isFullSpan = true
                ViewClickHelper.debounce(viewHolder.dataBinding.root, true, FixedHeightAction(viewHolder, itemModel), 1)
            }
            3 -> {
                val lp = viewHolder.dataBinding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
                lp.isFullSpan = true

                ViewClickHelper.debounce(viewHolder.dataBinding.root, true, FamilyAction, 1)
            }
            4 -> {
                val itemModel = model as SportItemModel
                val lp = viewHolder.dataBinding.root.layoutParams
                val measuredHeight = DensityUtils.dpToPx(208f).toInt()
                // The 208 dp height is converted for the screen density, truncated to whole pixels
                // and rounded up to an even count, so 545 px becomes 546 px. The heart, weight and
                // else branches repeat this step.
                lp.height = if (measuredHeight % 2 == 0) measuredHeight else measuredHeight + 1
                val viewBinding: HealthFragmentItemSportBinding =
                    viewHolder.dataBinding as HealthFragmentItemSportBinding
                // A value of exactly -1 marks a card with nothing to show: the value view is
                // hidden with GONE, and both texts are emptied so a recycled view keeps no earlier
                // reading.
                if(itemModel.item.value == -1f){
                    viewBinding.sportValueView.visibility = View.GONE
                    viewBinding.tvSportValue.text = ""
                    viewBinding.tvSportCaption.text = ""
                }else{
                    viewBinding.sportValueView.visibility = View.VISIBLE
                    viewBinding.tvSportValue.text = itemModel.sport
                    viewBinding.tvSportCaption.text = itemModel.item.caption
                }

                // The analytics event is sent on every bind, so scrolling the card back into view
                // sends it again.
                MobclickAgent.onEvent(viewHolder.dataBinding.root.context, "home_011")
                ViewClickHelper.debounce(viewHolder.dataBinding.root, true, SportAction, 1)
            }
            5 -> {
                val itemModel = model as HeartItemModel
                val lp = viewHolder.dataBinding.root.layoutParams
                val measuredHeight = DensityUtils.dpToPx(208f).toInt()
                lp.height = if (measuredHeight % 2 == 0) measuredHeight else measuredHeight + 1
                ViewClickHelper.debounce(viewHolder.dataBinding.root, true, HeartAction(viewHolder, itemModel), 1)
                val hr_view = viewHolder.dataBinding.root.findViewById<HomeHeartDayViewChar2>(R.id.hr_view)
                val heartRateData = itemModel.item.data
                // With null data, the chart is left untouched and keeps whatever records it held
                // before.
                if (heartRateData != null) {
                    val heartRates = heartRateData as List<HeartRateBean>
                    // The maximum starts at 0, so an empty list, or one holding only negative
                    // rates, gives a maxValue of 0.
                    var mx = 0
                    heartRates.forEach { h ->
                        mx = max(h.rate, mx)
                    }
                    hr_view.maxValue = mx
                    // Records are cleared before refilling so a recycled chart does not mix old
                    // and new readings, and postInvalidate then requests a redraw.
                    hr_view.records.clear()
                    heartRates.forEach {
                        hr_view.records.add(it)
                    }
                    hr_view.postInvalidate()
                }

            }
            6 -> {
                val itemModel = model as WeightItemModel
                val lp = viewHolder.dataBinding.root.layoutParams
                val measuredHeight = DensityUtils.dpToPx(208f).toInt()
                lp.height = if (measuredHeight % 2 == 0) measuredHeight else measuredHeight + 1
                ViewClickHelper.debounce(viewHolder.dataBinding.root, true, WeightAction(viewHolder), 1)
                val iv_level = viewHolder.dataBinding.root.findViewById<AppCompatImageView>(R.id.iv_level)
                val iv_point = viewHolder.dataBinding.root.findViewById<AppCompatImageView>(R.id.iv_point)
                val layoutParams = iv_point.layoutParams as ViewGroup.MarginLayoutParams
                val bmiVal = itemModel.item.subValue
                // The bar is split into four equal quarters for the BMI bands below 18.5, 18.5 to
                // 25, 25 to 30 and 30 to 35. The marker's centre moves linearly inside its band,
                // and a BMI of 35 or above pins it to the right end. With a bar 400 px wide, a 20
                // px marker and a BMI of 22: (1 + 3.5 / 6.5) * 100 = 153.8, truncated to 153,
                // minus 10 gives a left margin of 143.
                if(bmiVal < 18.5){
                    layoutParams.leftMargin = (bmiVal /18.5f *(iv_level.layoutParams.width / 4.0f)).toInt() -(iv_point.layoutParams.width /2)
                }else if(bmiVal >= 18.5 && bmiVal < 25.0f){
                    layoutParams.leftMargin = ((1+(bmiVal -18.5f) / 6.5f) *(iv_level.layoutParams.width / 4.0f)).toInt() -(iv_point.layoutParams.width /2)
                }else if(bmiVal >= 25.0f && bmiVal < 30.0f){
                    layoutParams.leftMargin = ((2+(bmiVal -25.0f) / 5.0f) *(iv_level.layoutParams.width / 4.0f)).toInt() -(iv_point.layoutParams.width /2)
                }else if(bmiVal >= 30.0f && bmiVal < 35.0f){
                    layoutParams.leftMargin = ((3+(bmiVal -30.0f) / 5.0f) *(iv_level.layoutParams.width / 4.0f)).toInt() -(iv_point.layoutParams.width /2)
                }else{
                    layoutParams.leftMargin = iv_level.layoutParams.width  - (iv_point.layoutParams.width /2)
                }
                // Setting the params back on the view requests a new layout, which applies the
                // changed margin.
                iv_point.layoutParams = layoutParams

            }
            else -> {
                val itemModel = model as HrvItemModel
                val lp = viewHolder.dataBinding.root.layoutParams
                val measuredHeight = DensityUtils.dpToPx(208f).toInt()
                lp.height = if (measuredHeight % 2 == 0) measuredHeight else measuredHeight + 1
                ViewClickHelper.debounce(viewHolder.dataBinding.root, true, HrvAction(viewHolder, itemModel), 1)
                val iv_level = viewHolder.dataBinding.root.findViewById<AppCompatImageView>(R.id.iv_level)
                val iv_point = viewHolder.dataBinding.root.findViewById<AppCompatImageView>(R.id.iv_point)
                val layoutParams = iv_point.layoutParams as ViewGroup.MarginLayoutParams
                // The HRV value is truncated and read as a share of 100 of the bar width, with no
                // clamping. A value of 50, a 400 px bar and a 20 px marker give 0.5 * 400 - 10 =
                // 190, and values above 100 put the marker past the end of the bar.
                layoutParams.leftMargin = ((itemModel.item.value.toInt()/100f) *iv_level.layoutParams.width).toInt() -(iv_point.layoutParams.width /2)
                iv_point.layoutParams = layoutParams


            }
        }
    }
}
