/*
 * The same card as the blood-pressure variant, but inflating common_detail_content. It has a title
 * at attribute index 4, a left name at index 0 and a right name at index 2, with values pushed in
 * later by the setters. The right value's text is sized by its UTF-8 byte length.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import databinding.CommonDetailContentBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import java.nio.charset.StandardCharsets;

import me.jessyan.autosize.utils.AutoSizeUtils;

import app.helper.ViewUtils;

import com.health.yanhe.App;

public class DetailContentView extends QMUIConstraintLayout {
    public DetailContentView(Context context) {
        super(context);
    }

    public CommonDetailContentBinding binding;

    public DetailContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DetailContentView);
        binding = (CommonDetailContentBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_detail_content, this, true, null);
        binding.tvTitle.setText(typedArray.getString(4));
        // Attribute 0 must be present, because its string is checked for "Sp" before being shown
        // as HTML or as plain text.
        if(typedArray.getString(0).contains("Sp")){
            ViewUtils.setHtmlText(binding.tvLeftName,typedArray.getString(0));
        }else {
            binding.tvLeftName.setText(typedArray.getString(0));
        }
        if(typedArray.getString(0).contains("Sp")){
            ViewUtils.setHtmlText(binding.tvRightName,typedArray.getString(2));
        }else{
            binding.tvRightName.setText(typedArray.getString(2));
        }
        typedArray.recycle();
        setBackgroundResource(R.drawable.shape_bg_white_8);
    }

    /**
     * This overload keeps spans such as mixed sizes or colours; the String overload below sets
     * plain text.
     */
    public void setLeftValue(SpannableStringBuilder builder) {
        binding.tvLeftValue.setText(builder);
    }

    /**
     * Takes an ARGB colour int, not a colour resource id.
     */
    public void setRightColor(int color){
        binding.tvRightValue.setTextColor(color);
    }

    /**
     * The size is set in px, converted from dp by AutoSizeUtils using App.context. Example: "98"
     * is 2 bytes and "125/85 mmHg" is 11 bytes, so both get 24dp; a 13-byte string drops to 16dp.
     */
    public void setRightValue(String value){
        if(!TextUtils.isEmpty(value)){
            if(value.getBytes(StandardCharsets.UTF_8).length > 12)
                binding.tvRightValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(App.context,16));
            else
                binding.tvRightValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(App.context,24));
        }
        binding.tvRightValue.setText(value);
    }

    public void setLeftValue(String value){
        binding.tvLeftValue.setText(value);
    }
}
