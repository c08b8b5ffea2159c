/*
 * A white rounded card with a title and two named values, left and right. The title and names come
 * from the DetailContentView XML attributes, and the values are filled later through the setters.
 * The right value's text shrinks for long strings, measured in UTF-8 bytes. Only the two-argument
 * constructor inflates the layout, so the setters need a view built that way.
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

import databinding.CommonDetailBpContentBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import java.nio.charset.StandardCharsets;

import me.jessyan.autosize.utils.AutoSizeUtils;

import app.helper.ViewUtils;

import com.health.yanhe.App;

public class DetailContentBpView extends QMUIConstraintLayout {
    public DetailContentBpView(Context context) {
        super(context);
    }

    public CommonDetailBpContentBinding binding;
    public DetailContentBpView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DetailContentView);
        binding = (CommonDetailBpContentBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_detail_bp_content, this, true, null);
        binding.tvTitle.setText(typedArray.getString(4));
        // Attribute 0 must be set, because its string is searched for "Sp". Names containing it go
        // through ViewUtils.setHtmlText; others are set as plain text.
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
        // Recycled only after every attribute has been read, since a TypedArray can't be used once
        // recycled.
        typedArray.recycle();
        setBackgroundResource(R.drawable.shape_bg_white_8);
     }



    public void setLeftValue(SpannableStringBuilder builder) {
        binding.tvLeftValue.setText(builder);
    }

    public void setRightColor(int color){
        binding.tvRightValue.setTextColor(color);
    }

    /**
     * A null or empty value leaves the text size as it was and still sets the text. Example:
     * "120/80" is 6 bytes and gets 24dp. A 13-byte string, or five CJK characters at 3 bytes each,
     * gets 16dp.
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
