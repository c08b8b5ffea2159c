/*
 * Shows three range rows (high, normal, low) in an Epoxy list, between a top title card, spacing
 * models and a closing button. State emissions from the lazily created Mavericks view model call
 * invalidate(), which rebuilds the list through createController. Row text and colours are applied
 * in bind listeners, so they are set each time Epoxy binds a row, not when the model is built.
 */
package com.health.yanhe.breath

import android.os.Bundle
import app.epoxy.models.CommonAbtnModel
import app.epoxy.models.CommonSpaceBindingModel_
import app.epoxy.models.CommonTitleItemModel
import app.epoxy.models.PressureDspItemModel
import app.epoxy.models.PressureDspTopBindingModel_
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.itxca.spannablex.spannable
import databinding.PressureDspItemBinding
import app.helper.DensityUtils
import app.helper.dp
import app.util.MiscHelpers
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController

@Route(path = "/breath/dsp")
class BreathDspActivity : RVBaseActivity() {
    private val viewModel: BreathDataDetailViewModel by viewModel(BreathDataDetailViewModel::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda ignores the state; it only triggers a rebuild.
        viewModel.onEach { invalidate() }
    }

    override fun createController(): BaseEpoxyController {
        // The state argument is unused, so each rebuild yields identical models that Epoxy diffs
        // by id.
        return buildController(viewModel = viewModel) { _ ->
            add(PressureDspTopBindingModel_().apply { id("top"); title(getString(R.string.FA0375)); dsp(getString(R.string.FA0374)) })
            add(CommonSpaceBindingModel_().apply { id("space_16"); space(DensityUtils.dp2px(16f).toInt()) })
            add(MiscHelpers.createLabelModel("group", R.layout.common_group_no_top).apply {
                add(CommonTitleItemModel().apply { id("title"); title(getString(R.string.FA0377)) })

                add(
                    PressureDspItemModel()
                        .id("high")
                        .showLine(true)
                        .apply {
                            // The cast to PressureDspItemBinding throws if the model is ever bound
                            // with a different layout binding.
                            bindListener(OnModelBoundListener<PressureDspItemModel, DataBindingEpoxyModel.DataBindingHolder> { model, holder, _ ->
                                val binding = holder.dataBinding as PressureDspItemBinding
                                binding.nameView.text = model.spannable(HighRangeSpanText(this@BreathDspActivity))
                                binding.levelView.setText(getString(R.string.FA0370))
                                // 0xFFFF0F00 exceeds Int.MAX_VALUE, so it is a Long; toInt() keeps
                                // its 32 ARGB bits, the same red as HighRangeSpanStyle.
                                binding.levelView.setTextColor(0xFFFF0F00.toInt())
                            })
                        }
                )

                add(
                    PressureDspItemModel()
                        .id("normal")
                        .showLine(true)
                        .apply { bindListener(PressureDspRowBinder(this, this@BreathDspActivity)) }
                )

                add(
                    PressureDspItemModel()
                        .id("low")
                        .showLine(false)
                        .apply { bindListener(PressureDspRowBinderAlt(this, this@BreathDspActivity)) }
                )

                add(CommonSpaceBindingModel_().apply { id("space_2"); space(2.dp.toInt()) })

                add(CommonSpaceBindingModel_().apply { id("space_16"); space(16.dp.toInt()) })

            })

            add(CommonSpaceBindingModel_().apply { id("space_16_bottom"); space(16.dp.toInt()) })
            // The title is a fixed literal rather than a string resource, so it is not localised.
            add(CommonAbtnModel().apply { id("abtn"); title("慢性非传染性疾病预防控制中心") })
        }
    }

    override fun getLayoutId(): Int = R.string.FA0342

}
