/*
 * A white rounded card with a title, a value and a content line, read from the DetailListTitleView
 * attributes at indexes 1, 0 and 2. A value containing "Sp" is rendered as HTML; everything else
 * is plain text. Callers change the text through getBinding.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import databinding.CommonCurrentTitleListBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import app.helper.ViewUtils;

public class DetailListTitleView extends QMUIConstraintLayout {

    public DetailListTitleView(Context context) {
        super(context);
    }

    public CommonCurrentTitleListBinding binding;

    public DetailListTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DetailListTitleView);
        binding = (CommonCurrentTitleListBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_current_title_list, this, true, null);
        binding.tvTitle.setText(typedArray.getString(1));

        // Attribute 0 must be present, because contains is called on its string.
        if(typedArray.getString(0).contains("Sp")){
            ViewUtils.setHtmlText(binding.tvValue,typedArray.getString(0));
        }else{
            binding.tvValue.setText(typedArray.getString(0));
        }
        binding.tvContent.setText(typedArray.getString(2));
        setBackgroundResource(R.drawable.shape_bg_white_8);
        typedArray.recycle();
    }

    public CommonCurrentTitleListBinding getBinding() {
        return binding;
    }
}
