/*
 * Shows a pressure-level reference screen as an Epoxy list: a header, a grouped table of four
 * level rows, and a closing button. createController builds the models inside buildController with
 * the PressureDataDetailViewModel, and onCreate subscribes to that view model so each state
 * emission calls invalidate. The first row sets its text inline through a bound listener. The
 * other three rows hand the row's model builder and this activity to binder classes.
 */
package com.health.yanhe.pressure2

import android.os.Bundle
import app.epoxy.models.commonAbtn
import app.epoxy.models.commonTitleItem
import app.epoxy.models.group
import app.epoxy.models.pressureDspItem
import app.epoxy.models.pressureDspTop
import models.commonSpace
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import app.epoxy.models.PressureDspItemModel
import com.itxca.spannablex.spannable
import databinding.PressureDspItemBinding
import app.helper.dp
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController

@Route(path = "/pressure/dsp")
class PressureDspActivity : RVBaseActivity() {
    override fun getLayoutId(): Int {
        return R.string.FA0341
    }

    /**
     * Created lazily. Both createController and onCreate read .value, so rendering and the
     * subscription share one view model instance.
     */
    private val viewModelLazy = viewModel(PressureDataDetailViewModel::class)

    override fun createController(): BaseEpoxyController {
        return buildController(viewModelLazy.value) {
            pressureDspTop {
                // Ids must be unique across the controller's models, which is why the two spacers
                // use different ids.
                id("top")
                title(getString(R.string.FA0356))
                dsp(getString(R.string.FA0343))
            }
            commonSpace {
                id("space_16")
                space(16f.dp.toInt())
            }
            group {
                id("group")
                layout(R.layout.common_group_no_top)
                commonTitleItem {
                    id("title")
                    title(getString(R.string.FA0369))
                }
                pressureDspItem {
                    id("high")
                    showLine(true)
                    // Runs on every bind of this row, so the text and color are reapplied whenever
                    // the view is recycled. The cast assumes the holder's binding is a
                    // PressureDspItemBinding.
                    bindListener(OnModelBoundListener<PressureDspItemModel, DataBindingEpoxyModel.DataBindingHolder> { model, holder, _ ->
                        val binding = holder.dataBinding as PressureDspItemBinding
                        binding.nameView.text = model.spannable(Spannable29)
                        binding.levelView.text = getString(R.string.FA0306)
                        binding.levelView.setTextColor(-14575112)
                    })
                }
                pressureDspItem {
                    id("normal")
                    showLine(true)
                    bindListener(PressureDspLevelThreeBinder(this, this@PressureDspActivity))
                }
                pressureDspItem {
                    id("low")
                    showLine(true)
                    bindListener(PressureDspLevelFourBinder(this, this@PressureDspActivity))
                }
                pressureDspItem {
                    id("lowest")
                    // The last row of the group draws no divider line.
                    showLine(false)
                    bindListener(PressureDspLevelFiveBinder(this, this@PressureDspActivity))
                }
            }
            commonSpace {
                id("space_16_bottom")
                space(16f.dp.toInt())
            }
            commonAbtn {
                id("abtn")
                title("中国心理卫生协会")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelLazy.value.onEach { invalidate() }
    }
}
