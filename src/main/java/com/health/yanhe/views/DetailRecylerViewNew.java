package com.health.yanhe.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The list of readings inside a blood-pressure detail card. */
public class DetailRecylerViewNew extends RecyclerView {
    public DetailRecylerViewNew(Context context) {
        super(context);
    }

    public DetailRecylerViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
