/*
 * Needs bmiBar to be measured before run(), because the indicator's position is computed from its
 * measured width, which is 0 until measurement. It first writes the body weights at the BMI limits
 * 18.5, 25 and 30 for the stored height. It then maps the BMI onto a bar split into four equal
 * quarters, shifts the indicator's start margin through the shared params and reapplies them.
 * Finally it colors the level text and the matching range label. Both layouts go through identical
 * steps, and the binding and activity casts must agree with the type.
 */
package weight;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.databinding.WeightDetailBinding;
import databinding.FamilyWeightActivityLayoutBinding;
import app.helper.DensityUtils;
import app.helper.ValueFormatter;
import app.helper.HealthViewModel2;

import com.health.yanhe.base.activity.BaseActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.weight.FamilyWeightActivity;
import com.health.yanhe.weight.WeightActivity;

/**
 * Fills in the weights at the BMI range limits, moves the BMI indicator along the
 * scale bar and highlights the matching level. Type 0 works on the
 * {@link FamilyWeightActivity} layout, any other type on the {@link WeightActivity} layout.
 */
public final class BmiLevelUpdateTask implements Runnable {
    public final int type;
    public final ViewDataBinding binding;
    /**
     * Compared against the limits 18.5, 25, 30 and 35; NaN fails every comparison and lands in the
     * final, bar-end branch.
     */
    public final float bmi;
    public final BaseActivity activity;
    /**
     * Layout params of bmiIndicator, changed in place by run() and handed back to the indicator at
     * the end.
     */
    public final ViewGroup.MarginLayoutParams params;

    /**
     * The binding and activity must be the classes that type selects; a mismatch throws
     * ClassCastException when run() casts them.
     */
    public BmiLevelUpdateTask(ViewDataBinding viewDataBinding, float bmi, ViewGroup.MarginLayoutParams marginLayoutParams, BaseActivity baseActivity, int type) {
        this.type = type;
        this.binding = viewDataBinding;
        this.bmi = bmi;
        this.params = marginLayoutParams;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        if (this.type != 0) {
            WeightDetailBinding layout = (WeightDetailBinding) this.binding;
            ViewGroup.MarginLayoutParams marginLayoutParams = this.params;
            Context context = (WeightActivity) this.activity;
            TextView textView = layout.tvNormalStart;
            // The shared view model's upperLimitLive is read here as the unit selector, and it is
            // read again before each of the three limits.
            HealthViewModel2 holder = HealthViewModel2.ViewModelHolder.INSTANCE;
            // A unit other than 0 shows the weights converted.
            Integer unit = holder.upperLimitLive.getValue();
            String normalStart;
            // A null unit counts as non-zero, so the converted value is shown. Example: a height
            // of 1.70 m gives 1.70² × 18.5 = 53.465 before conversion or formatting.
            if (unit == null || unit.intValue() != 0) {
                // convertWeight returns text, which is parsed back to a float so both paths go
                // through ValueFormatter; a non-numeric result would make parseFloat throw.
                normalStart = ValueFormatter.format(Float.parseFloat(DensityUtils.convertWeight((float) Math.pow(DensityUtils.heightMeters(), 2) * 18.5F)));
            } else {
                normalStart = ValueFormatter.format((float) Math.pow(DensityUtils.heightMeters(), 2) * 18.5F);
            }
            textView.setText(normalStart);
            TextView textView2 = layout.tvOverweightStart;
            Integer unit2 = holder.upperLimitLive.getValue();
            // Weight at BMI 25; with 1.70 m that is 2.89 × 25 = 72.25.
            textView2.setText(unit2 == null || unit2.intValue() != 0
                    ? ValueFormatter.format(Float.parseFloat(DensityUtils.convertWeight((float) Math.pow(DensityUtils.heightMeters(), 2) * 25.0F)))
                    : ValueFormatter.format((float) Math.pow(DensityUtils.heightMeters(), 2) * 25.0F));
            TextView textView3 = layout.tvObeseStart;
            Integer unit3 = holder.upperLimitLive.getValue();
            // Weight at BMI 30; with 1.70 m that is 2.89 × 30 = 86.7.
            textView3.setText(unit3 == null || unit3.intValue() != 0
                    ? ValueFormatter.format(Float.parseFloat(DensityUtils.convertWeight((float) Math.pow(DensityUtils.heightMeters(), 2) * 30.0F)))
                    : ValueFormatter.format((float) Math.pow(DensityUtils.heightMeters(), 2) * 30.0F));
            // Each range maps to one quarter of bmiBar's measured width, and half the indicator's
            // width is subtracted so its centre, not its start edge, sits on the value.
            double bmiValue = bmi;
            if (bmiValue < 18.5) {
                // Underweight fills the first quarter from 0. With a 400 px bar, a 20 px indicator
                // and BMI 9.25: 100 × 0.5 = 50, minus 10 gives a margin of 40. A negative BMI
                // would give a negative margin.
                marginLayoutParams.setMarginStart((int) (layout.bmiBar.getMeasuredWidth() / 4.0F * (bmi / 18.5F))
                        - layout.bmiIndicator.getLayoutParams().width / 2);
                // The level text and the matching range label share one color, while the other
                // three labels get -10066330; each branch repeats this pattern.
                layout.tvBmiLevel.setTextColor(-13740557);
                layout.tvBmiLevel.setText(context.getString(R.string.bmp_level_0));
                layout.tvUnderweight.setTextColor(-13740557);
                layout.tvNormal.setTextColor(-10066330);
                layout.tvOverweight.setTextColor(-10066330);
                layout.tvObese.setTextColor(-10066330);
            } else if (bmiValue >= 18.5 && bmi < 25.0F) {
                marginLayoutParams.setMarginStart((int) ((1 + (bmi - 18.5F) / 6.5F) * (layout.bmiBar.getMeasuredWidth() / 4.0F))
                        - layout.bmiIndicator.getLayoutParams().width / 2);
                layout.tvBmiLevel.setTextColor(-11346221);
                layout.tvBmiLevel.setText(context.getString(R.string.bmp_level_1));
                layout.tvUnderweight.setTextColor(-10066330);
                layout.tvNormal.setTextColor(-11346221);
                layout.tvOverweight.setTextColor(-10066330);
                layout.tvObese.setTextColor(-10066330);
            } else if (bmi >= 25.0F && bmi < 30.0F) {
                // BMI 27.5 gives (2 + 0.5) × 100 = 250, minus 10 gives 240, with the same 400 px
                // bar and 20 px indicator.
                marginLayoutParams.setMarginStart((int) ((2 + (bmi - 25.0F) / 5.0F) * (layout.bmiBar.getMeasuredWidth() / 4.0F))
                        - layout.bmiIndicator.getLayoutParams().width / 2);
                layout.tvBmiLevel.setTextColor(-359886);
                layout.tvBmiLevel.setText(context.getString(R.string.bmp_level_2));
                layout.tvUnderweight.setTextColor(-10066330);
                layout.tvNormal.setTextColor(-10066330);
                layout.tvOverweight.setTextColor(-359886);
                layout.tvObese.setTextColor(-10066330);
            } else if (bmi >= 30.0F && bmi < 35.0F) {
                // Only BMI below 35 is scaled; the fourth quarter covers 30 to 35.
                marginLayoutParams.setMarginStart((int) ((3 + (bmi - 30.0F) / 5.0F) * (layout.bmiBar.getMeasuredWidth() / 4.0F))
                        - layout.bmiIndicator.getLayoutParams().width / 2);
                layout.tvBmiLevel.setTextColor(-44730);
                layout.tvBmiLevel.setText(context.getString(R.string.bmp_level_3));
                layout.tvUnderweight.setTextColor(-10066330);
                layout.tvNormal.setTextColor(-10066330);
                layout.tvOverweight.setTextColor(-10066330);
                layout.tvObese.setTextColor(-44730);
            } else {
                // BMI of 35 or more, or NaN, pins the indicator's centre to the bar's end and
                // reuses the obese text and colors.
                marginLayoutParams.setMarginStart(layout.bmiBar.getMeasuredWidth() - layout.bmiIndicator.getLayoutParams().width / 2);
                layout.tvBmiLevel.setTextColor(-44730);
                layout.tvBmiLevel.setText(context.getString(R.string.bmp_level_3));
                layout.tvUnderweight.setTextColor(-10066330);
                layout.tvNormal.setTextColor(-10066330);
                layout.tvOverweight.setTextColor(-10066330);
                layout.tvObese.setTextColor(-44730);
            }
            // Setting the params back makes the indicator request a new layout; changing the
            // margin alone would not move it on screen.
            layout.bmiIndicator.setLayoutParams(marginLayoutParams);
            // Returning here keeps the type-0 steps below from running against the wrong binding.
            return;
        }
        // Type 0 runs the same steps against the family layout, which needs the same view ids.
        FamilyWeightActivityLayoutBinding layout = (FamilyWeightActivityLayoutBinding) this.binding;
        ViewGroup.MarginLayoutParams marginLayoutParams = this.params;
        // Throws ClassCastException unless the activity is a FamilyWeightActivity.
        Context context = (FamilyWeightActivity) this.activity;
        TextView textView = layout.tvNormalStart;
        HealthViewModel2 holder = HealthViewModel2.ViewModelHolder.INSTANCE;
        // A unit other than 0 shows the weights converted.
        Integer unit = holder.upperLimitLive.getValue();
        String normalStart;
        // As above, a null or non-zero unit shows converted weights, parsed back from
        // convertWeight's text.
        if (unit == null || unit.intValue() != 0) {
            normalStart = ValueFormatter.format(Float.parseFloat(DensityUtils.convertWeight((float) Math.pow(DensityUtils.heightMeters(), 2) * 18.5F)));
        } else {
            normalStart = ValueFormatter.format((float) Math.pow(DensityUtils.heightMeters(), 2) * 18.5F);
        }
        textView.setText(normalStart);
        TextView textView2 = layout.tvOverweightStart;
        Integer unit2 = holder.upperLimitLive.getValue();
        textView2.setText(unit2 == null || unit2.intValue() != 0
                ? ValueFormatter.format(Float.parseFloat(DensityUtils.convertWeight((float) Math.pow(DensityUtils.heightMeters(), 2) * 25.0F)))
                : ValueFormatter.format((float) Math.pow(DensityUtils.heightMeters(), 2) * 25.0F));
        TextView textView3 = layout.tvObeseStart;
        Integer unit3 = holder.upperLimitLive.getValue();
        textView3.setText(unit3 == null || unit3.intValue() != 0
                ? ValueFormatter.format(Float.parseFloat(DensityUtils.convertWeight((float) Math.pow(DensityUtils.heightMeters(), 2) * 30.0F)))
                : ValueFormatter.format((float) Math.pow(DensityUtils.heightMeters(), 2) * 30.0F));
        double bmiValue = bmi;
        // Same quarter-per-range mapping as the other branch, measured against this layout's
        // bmiBar.
        if (bmiValue < 18.5) {
            marginLayoutParams.setMarginStart((int) (layout.bmiBar.getMeasuredWidth() / 4.0F * (bmi / 18.5F))
                    - layout.bmiIndicator.getLayoutParams().width / 2);
            layout.tvBmiLevel.setTextColor(-13740557);
            layout.tvBmiLevel.setText(context.getString(R.string.bmp_level_0));
            layout.tvUnderweight.setTextColor(-13740557);
            layout.tvNormal.setTextColor(-10066330);
            layout.tvOverweight.setTextColor(-10066330);
            layout.tvObese.setTextColor(-10066330);
        } else if (bmiValue >= 18.5 && bmi < 25.0F) {
            marginLayoutParams.setMarginStart((int) ((1 + (bmi - 18.5F) / 6.5F) * (layout.bmiBar.getMeasuredWidth() / 4.0F))
                    - layout.bmiIndicator.getLayoutParams().width / 2);
            layout.tvBmiLevel.setTextColor(-11346221);
            layout.tvBmiLevel.setText(context.getString(R.string.bmp_level_1));
            layout.tvUnderweight.setTextColor(-10066330);
            layout.tvNormal.setTextColor(-11346221);
            layout.tvOverweight.setTextColor(-10066330);
            layout.tvObese.setTextColor(-10066330);
        } else if (bmi >= 25.0F && bmi < 30.0F) {
            marginLayoutParams.setMarginStart((int) ((2 + (bmi - 25.0F) / 5.0F) * (layout.bmiBar.getMeasuredWidth() / 4.0F))
                    - layout.bmiIndicator.getLayoutParams().width / 2);
            layout.tvBmiLevel.setTextColor(-359886);
            layout.tvBmiLevel.setText(context.getString(R.string.bmp_level_2));
            layout.tvUnderweight.setTextColor(-10066330);
            layout.tvNormal.setTextColor(-10066330);
            layout.tvOverweight.setTextColor(-359886);
            layout.tvObese.setTextColor(-10066330);
        } else if (bmi >= 30.0F && bmi < 35.0F) {
            marginLayoutParams.setMarginStart((int) ((3 + (bmi - 30.0F) / 5.0F) * (layout.bmiBar.getMeasuredWidth() / 4.0F))
                    - layout.bmiIndicator.getLayoutParams().width / 2);
            layout.tvBmiLevel.setTextColor(-44730);
            layout.tvBmiLevel.setText(context.getString(R.string.bmp_level_3));
            layout.tvUnderweight.setTextColor(-10066330);
            layout.tvNormal.setTextColor(-10066330);
            layout.tvOverweight.setTextColor(-10066330);
            layout.tvObese.setTextColor(-44730);
        } else {
            // At or above 35, or NaN, the indicator centres on the bar's end.
            marginLayoutParams.setMarginStart(layout.bmiBar.getMeasuredWidth() - layout.bmiIndicator.getLayoutParams().width / 2);
            layout.tvBmiLevel.setTextColor(-44730);
            layout.tvBmiLevel.setText(context.getString(R.string.bmp_level_3));
            layout.tvUnderweight.setTextColor(-10066330);
            layout.tvNormal.setTextColor(-10066330);
            layout.tvOverweight.setTextColor(-10066330);
            layout.tvObese.setTextColor(-44730);
        }
        // Reapplies the params so the indicator is laid out at its new margin.
        layout.bmiIndicator.setLayoutParams(marginLayoutParams);
    }
}
