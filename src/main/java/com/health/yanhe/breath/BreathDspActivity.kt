package com.health.yanhe.breath

import android.os.Bundle
import app.models.ActionModel_
import app.models.CommonAbtnModel_
import app.models.CommonSpaceBindingModel_
import app.models.CommonTitleItemModel_
import app.models.PressureDspItemModel_
import app.epoxy.models.PressureDspTopBindingModel_
import app.breath.KindBinder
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
        // Rebuild the list on every view-model state emission. The controller lambda ignores the
        // state, so this call is what triggers redraws.
        viewModel.onEach { invalidate() }
    }

    override fun epoxyController(): BaseEpoxyController {
        return buildController(viewModel = viewModel) { _ ->
            add(PressureDspTopBindingModel_().id().title(getString(R.string.FA0375)).dsp(getString(R.string.FA0374)))
            add(CommonSpaceBindingModel_().id("space_16").space(DensityUtils.dp(16f).toInt()))
            add(MiscHelpers.createLabelModel("group", R.layout.common_group_no_top).apply {
                add(CommonTitleItemModel_().id("title").title(getString(R.string.FA0377)))

                // The range rows run high, normal, low. Each click handler gets its own row model
                // and this activity.
                add(
                    PressureDspItemModel_()
                        .id("high")
                        .showLine(true)
                        .apply { bindListener(HighRangeSpanClick(this, this@BreathDspActivity, 0)) }
                )

                add(
                    PressureDspItemModel_()
                        .id("normal")
                        .showLine(true)
                        .apply { bindListener(NormalRangeSpanClick(this, this@BreathDspActivity)) }
                )

                // Only the last range row sets showLine to false, so the group has no divider
                // after its final row.
                add(
                    PressureDspItemModel_()
                        .id("low")
                        .showLine(false)
                        .apply { bindListener(LowRangeSpanClick(this, this@BreathDspActivity)) }
                )

                add(CommonSpaceBindingModel_().id("space_2").space(2.dp))

                add(
                    ActionModel_()
                        .id()
                        .clickListener(DspClickListener(this@BreathDspActivity, 1))
                )

                add(CommonSpaceBindingModel_().id("space_16").space(16.dp))

            })

            add(CommonSpaceBindingModel_().id("space_16").space(16.dp))
            add(CommonAbtnModel_().id().clickListener(KindBinder.clickBinder).text("慢性非传染性疾病预防控制中心"))
        }
    }

    override val layoutId: Int
        get() = R.string.FA0342

}
