/*
 * Compound row view that inflates a data-bound content layout into itself, takes its title from
 * the first DetailContentView styleable attribute, and lets callers set the left value as plain or
 * spannable text.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.databinding.CommonHealthSingleContentBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import app.helper.ViewUtils;

public class FamilySingleHealthContentView extends QMUIConstraintLayout {
    /**
     * Assigned only by the two-argument constructor, which inflates the layout and attaches it to
     * this view; both setLeftValue overloads write through it.
     */
    public CommonHealthSingleContentBinding binding;

    public FamilySingleHealthContentView(Context context) {
        super(context);
    }

    public void setLeftValue(String str) {
        this.binding.tvLeftValue.setText(str);
    }

    public FamilySingleHealthContentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, com.health.yanhe.doctornew.R.styleable.DetailContentView);
        this.binding = (CommonHealthSingleContentBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_health_single_content, this, true, null);
        // A title containing "Sp" is passed to ViewUtils.setHtmlText; any other title is set as
        // plain text.
        if (obtainStyledAttributes.getString(0).contains("Sp")) {
            ViewUtils.setHtmlText(this.binding.tvTitle, obtainStyledAttributes.getString(0));
        } else {
            this.binding.tvTitle.setText(obtainStyledAttributes.getString(0));
        }
        // Returned to the system once the title is read, since the array is not used again.
        obtainStyledAttributes.recycle();
    }

    public void setLeftValue(SpannableStringBuilder spannableStringBuilder) {
        this.binding.tvLeftValue.setText(spannableStringBuilder);
    }
}
