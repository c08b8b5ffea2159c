/*
 * A card with two named values, left and right. Their names come from indexes 0 and 2 of the
 * DetailContentView attributes once family_common_health_double_content is inflated. Values are
 * set later through the setters. setSportRightRes replaces the right name with the step_units
 * string, formatted with DensityUtils.getStepUnit(). Unlike the detail cards, it sets no
 * background of its own.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import databinding.FamilyCommonHealthDoubleContentBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import app.helper.DensityUtils;

public class FamilyDoubleHealthContentView extends QMUIConstraintLayout {
    public FamilyDoubleHealthContentView(Context context) {
        super(context);
    }

    public FamilyCommonHealthDoubleContentBinding binding;

    /**
     * The unit is read from DensityUtils on each call, and the given Context resolves the string.
     */
    public void setSportRightRes(Context context) {
        binding.tvRightName.setText(context.getString(R.string.step_units, DensityUtils.getStepUnit()));
    }


    public FamilyDoubleHealthContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DetailContentView);
        binding = (FamilyCommonHealthDoubleContentBinding) DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.family_common_health_double_content,this,true,null);
        binding.tvLeftName.setText(typedArray.getString(0));

        binding.tvRightName.setText(typedArray.getString(2));
        typedArray.recycle();
    }

    /**
     * This overload keeps styling spans; the String overload sets plain text.
     */
    public void setLeftValue(SpannableStringBuilder builder) {
        binding.tvLeftValue.setText(builder);
    }

    public void setLeftValue(String value) {
        binding.tvLeftValue.setText(value);
    }

    public void setRightValue(String value){
        binding.tvRightValue.setText(value);
    }
}
