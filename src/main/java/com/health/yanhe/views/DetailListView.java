/*
 * A white rounded list card showing a value, its name, a normal range and an evaluation, taken
 * from the DetailListView attributes at indexes 3, 2, 5 and 7. The integer at index 0 reveals the
 * more icon when it equals 1. setMoreClick attaches a listener to that icon.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import databinding.CommonCurrentListBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class DetailListView extends QMUIConstraintLayout {


    public DetailListView(Context context) {
        super(context);
    }

    public CommonCurrentListBinding binding;

    public DetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DetailListView);
        binding = (CommonCurrentListBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_current_list, this, true, null);
        binding.tvValue.setText(typedArray.getString(3));
        binding.tvValueName.setText(typedArray.getString(2));
        binding.tvValueRange.setText(typedArray.getString(5));
        binding.tvEvaluation.setText(typedArray.getString(7));
        int show_icon = typedArray.getInteger(0, 0);
        // Only 1 makes the icon visible. Any other value leaves it as the layout declares, since
        // nothing here hides it.
        if(show_icon == 1){
            binding.ivMore.setVisibility(VISIBLE);
        }
        typedArray.recycle();
        setBackgroundResource(R.drawable.shape_bg_white_8);
    }

    public CommonCurrentListBinding getBinding() {
        return binding;
    }

    /**
     * The listener is attached whether or not the icon is visible; a gone icon receives no taps.
     */
    public void setMoreClick(View.OnClickListener clickListener){
        binding.ivMore.setOnClickListener(clickListener);
    }
}
