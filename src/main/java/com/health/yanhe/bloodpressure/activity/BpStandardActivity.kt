/*
 * Shows details of the current blood-pressure standard. onCreate builds the top bar, two
 * dot-prefixed tip lines, a source label and three click targets, then observes lowerLimitLive.
 * Every emitted value goes through updateTipForStandard, which changes the tip text and guide
 * picture to match the standard index.
 */
package com.health.yanhe.bloodpressure.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.calendar.ActivityClickListener
import com.health.yanhe.App
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.base.activity.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.BpActivityStandardBinding
import com.itxca.spannablex.spannable
import com.itxca.spannablex.utils.DrawableSize
import zennevik.ClickListeners
import zennevik.ExtraClickListeners
import zennevik.ReferenceClickListeners
import app.helper.AppNotifySetter
import app.helper.HealthViewModel2
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import statusbar.StatusBarUtils
import titlebar.TitleBarHelper2
import androidx.core.content.ContextCompat

@Route(path = "/Health/standard")
class BpStandardActivity :
    BaseActivity<BpActivityStandardBinding>({ inflater -> BpActivityStandardBinding.inflate(inflater) }) {

    // Values 0..3 each pick one string and one picture; -1 looks up the saved default through
    // AppNotifySetter.getBpStandard() and runs the mapping again, and any other value leaves the
    // views as they were.
    private fun updateTipForStandard(showLineIndex: Int) {
        when (showLineIndex) {
            -1 -> {
                updateTipForStandard(AppNotifySetter.getBpStandard())
            }
            0 -> {
                viewBinding.tvStandardTip.setText(R.string.bp_standard_tip_guide_cn)
                viewBinding.ivGuide.setBackgroundResource(R.drawable.pic_bpguide_1)
            }
            1 -> {
                viewBinding.tvStandardTip.setText(R.string.bp_standard_tip_guide_en)
                viewBinding.ivGuide.setBackgroundResource(R.drawable.pic_bpguide_2)
            }
            2 -> {
                viewBinding.tvStandardTip.setText(R.string.bp_standard_tip_guide_eu)
                viewBinding.ivGuide.setBackgroundResource(R.drawable.pic_bpguide_3)
            }
            3 -> {
                viewBinding.tvStandardTip.setText(R.string.bp_standard_tip_guide_jp)
                viewBinding.ivGuide.setBackgroundResource(R.drawable.pic_bpguide_4)
            }
        }
    }

    // CenterImageSpan.Align (in image()'s signature) comes from stubs/drake-spannable, a source kotlinc 1.9 doesn't see from a library
    @Suppress("MISSING_DEPENDENCY_CLASS")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.initStatusBar(this)

        viewBinding.topbar.addLeftImageButton(
            R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back
        ).setOnClickListener(ActivityClickListener(this, 4))

        viewBinding.topbar.setTitle(getString(R.string.bp_activity_title_standard))
        TitleBarHelper2.INSTANCE.applyTitleStyle(viewBinding.topbar.titleView)

        // Each tip is a dot image, a space, then the text; the dot is 6dp square, converted to
        // pixels with the application context.
        viewBinding.tvLowTip.text = spannable {
            // The !! throws if the shape drawable can't be loaded.
            val drawable = ContextCompat.getDrawable(this@BpStandardActivity, R.drawable.shape_circle_low_bp_tip)!!
            " ".image(
                drawable,
                size = DrawableSize(AutoSizeUtils.dp2px(App.get(), 6f), AutoSizeUtils.dp2px(App.get(), 6f))
            )
            " ".text()
            getString(R.string.dp_low_dsp0).text()
        }

        viewBinding.tvSecondTip.text = spannable {
            val drawable = ContextCompat.getDrawable(this@BpStandardActivity, R.drawable.shape_circle_low_bp_tip)!!
            " ".image(
                drawable,
                size = DrawableSize(AutoSizeUtils.dp2px(App.get(), 6f), AutoSizeUtils.dp2px(App.get(), 6f))
            )
            " ".text()
            getString(R.string.FA0847).text()
        }

        // This is a fixed literal rather than a string resource, so it shows the same text under
        // every locale.
        viewBinding.tvSource.text = "慢性非传染性疾病预防控制中心"

        viewBinding.btnGuide.setOnClickListener(ClickListeners.openGuide)

        viewBinding.btnReference.setOnClickListener(ReferenceClickListeners.openReference)

        viewBinding.tvSource.setOnClickListener(ExtraClickListeners.openSource)

        // It is observed with the activity as lifecycle owner, so values arrive only while the
        // activity is started, and observation ends when it is destroyed; if the live data already
        // holds a value, that value is delivered first.
        HealthViewModel2.ViewModelHolder.INSTANCE.lowerLimitLive.observe(this) { value ->
            lifecycleScope.launch {
                updateTipForStandard(value)
            }
        }
    }

}
