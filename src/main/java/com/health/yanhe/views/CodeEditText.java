package com.health.yanhe.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Verification-code field of the code screens (et_sms_code). When the typed code reaches its
 * length (android:maxLength, else 6) the finish listener gets the code; while it is shorter the
 * unfinish listener is told, so the screen can disable its next arrow again.
 */
public class CodeEditText extends AppCompatEditText {

    public interface OnTextFinishListener {
        void onTextFinish(CharSequence code);
    }

    public interface OnTextUnFinishListener {
        void onTextUnFinish();
    }

    private OnTextFinishListener finishListener;
    private OnTextUnFinishListener unFinishListener;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= getCodeLength()) {
                    if (finishListener != null) finishListener.onTextFinish(s.toString());
                } else if (unFinishListener != null) {
                    unFinishListener.onTextUnFinish();
                }
            }
        });
    }

    public int getCodeLength() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) return ((InputFilter.LengthFilter) filter).getMax();
        }
        return 6;
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        finishListener = listener;
    }

    public void setOnTextUnFinishLister(OnTextUnFinishListener listener) {
        unFinishListener = listener;
    }
}
