/*
 * A white rounded card showing a title, a value with its unit, and an optional target row, all set
 * from the DetailSingleContentView attributes. The boolean at index 0 switches the target layout
 * between visible and gone. The setters later replace the value, unit and target text, and
 * setTargetClick wires a listener to targetClickView. Only the two-argument constructor creates
 * binding.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import databinding.CommonDetailSingleContentBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class DetailContentSingleView extends QMUIConstraintLayout {

    public DetailContentSingleView(Context context) {
        super(context);
    }

    public CommonDetailSingleContentBinding binding;

    public DetailContentSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DetailSingleContentView);
        binding = (CommonDetailSingleContentBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_detail_single_content, this, true, null);
        binding.tvTargetTitle.setText(typedArray.getString(1));
        binding.tvTitle.setText(typedArray.getString(4));
        binding.tvValue.setText(typedArray.getString(3));
        binding.tvUnit.setText(typedArray.getString(2));
        // Defaults to false, so the target row stays hidden unless the attribute is set to true.
        boolean hasTarget = typedArray.getBoolean(0, false);
        binding.layoutTarget.setVisibility(hasTarget ? VISIBLE : GONE);
        typedArray.recycle();
        setBackgroundResource(R.drawable.shape_bg_white_8);
    }

    public CommonDetailSingleContentBinding getBinding() {
        return binding;
    }

    public void setTargetClick(View.OnClickListener listener){
        binding.targetClickView.setOnClickListener(listener);
    }

    public void setValue(String value) {
        binding.tvValue.setText(value);
    }

    public void setUnit(String unit) {
        binding.tvUnit.setText(unit);
    }

    public void setTargetValue(String targetvalue){
        binding.tvTargetValue.setText(targetvalue);
    }

    /**
     * Only the exact string "0" matches and shows health_default_value instead of a zero. "00", "
     * 0" and every other string are shown as given.
     */
    public void setStepValue(String value) {
        if("0".equals(value)){
            binding.tvValue.setText(R.string.health_default_value);
        } else {
            binding.tvValue.setText(value);
        }
    }
}
