/*
 * A white rounded card inflating comm_bp_current_list. Its icon is shown or hidden by the boolean
 * at index 0 of the DetailListBPTitleView attributes, and its content is reached through
 * getBinding. The one-argument constructor leaves binding null.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.databinding.DetailBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class DetailListBPTitleView extends QMUIConstraintLayout {


    public DetailListBPTitleView(Context context) {
        super(context);
    }

    public DetailBinding binding;

    public DetailListBPTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DetailListBPTitleView);
        binding = (DetailBinding) DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.comm_bp_current_list,this,true,null);

        // A missing attribute reads as false, so the icon is gone unless the attribute is set to
        // true.
        binding.ivIcon.setVisibility(typedArray.getBoolean(0, false)?VISIBLE:GONE);
        typedArray.recycle();
        setBackgroundResource(R.drawable.shape_bg_white_8);
    }

    public DetailBinding getBinding() {
        return binding;
    }
}
