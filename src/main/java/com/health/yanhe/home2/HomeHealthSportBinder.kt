/*
 * Binds the sport and health-setting cards on the home page, with one shared companion instance
 * per type. Types 0 and 1 make the title and edit rows full width, and the edit row opens
 * editClick. Types 2 to 5, and any higher value, size the card with contentHeight() and send taps
 * to sportClick, heartClick, weightClick or hrvClick. @JvmField exposes every instance as a static
 * field for Java callers.
 */
package com.health.yanhe.home2

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import extensions.click
import app.epoxy.models.CommonTitleItemHomeModel
import app.epoxy.models.HealthFragmentItemEditBindingModel

class HomeHealthSportBinder(val type: Int) : OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: DataBindingEpoxyModel,
        binding: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        // Branches 0 and 1 cast the model, so a binder attached to the wrong model class throws
        // ClassCastException.
        when(type) {
            0 -> {
                model as CommonTitleItemHomeModel
                // Full span needs the item inside a StaggeredGridLayoutManager; any other layout
                // params throw on this cast.
                val lp = binding.dataBinding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
                lp.isFullSpan = true
            }
            1 -> {
                model as HealthFragmentItemEditBindingModel
                val lp = binding.dataBinding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
                lp.isFullSpan = true
                // set on click
                binding.dataBinding.root.click {
                    editClick(binding).invoke(it)
                }
            }
            // Branches 2 and later do not cast the model, so they accept any model class.
            // heartClick and hrvClick receive it as the generic DataBindingEpoxyModel.
            2 -> {
                binding.dataBinding.root.layoutParams.height = contentHeight()
                // set on click
                binding.dataBinding.root.click {
                    // sportClick is a value invoked with the view alone, not built from the holder
                    // or model.
                    sportClick.invoke(it)
                }

            }
            3 -> {
                binding.dataBinding.root.layoutParams.height = contentHeight()
                // set on click
                binding.dataBinding.root.click {
                    heartClick(binding,model).invoke(it)
                }

            }
            4 -> {
                binding.dataBinding.root.layoutParams.height = contentHeight()
                // set on click
                binding.dataBinding.root.click {
                    weightClick(binding).invoke(it)
                }

            }
            else -> {
                // Type 5 and any value above it land here.
                binding.dataBinding.root.layoutParams.height = contentHeight()
                // set on click
                binding.dataBinding.root.click {
                    hrvClick(binding,model).invoke(it)
                }
            }
        }


    }

    companion object {
        /**
         * 标题
         */
        @JvmField val fullSpan = HomeHealthSportBinder(0)

        /**
         * 健康设置
         */
        @JvmField val edit = HomeHealthSportBinder(1)

        /**
         * 今日运动
         */
        @JvmField val sport = HomeHealthSportBinder(2)

        /**
         * 今日心率
         */
        @JvmField val heart = HomeHealthSportBinder(3)

        /**
         * 体重信息
         */
        @JvmField val weight = HomeHealthSportBinder(4)

        /**
         * 心率变异性
         */
        @JvmField val hrv = HomeHealthSportBinder(5)
    }

}
