/*
 * Inflates sleep_stage_list into this card at construction and holds its deep, light and awake
 * text views in binding. Callers write the stage times into them.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

/** The sleep pages' card of deep, light and awake time (layout sleep_stage_list). */
public class SleepStageListView extends QMUIConstraintLayout {
    public final Views binding;

    public static final class Views {
        public final TextView tvDeepSleep;
        public final TextView tvLightSleep;
        public final TextView tvAwake;

        /**
         * The root is the card itself, because inflate attaches to it and returns it, so each id
         * is looked up in the card's own subtree.
         */
        Views(View root) {
            tvDeepSleep = root.findViewById(R.id.tv_deep_sleep);
            tvLightSleep = root.findViewById(R.id.tv_light_sleep);
            tvAwake = root.findViewById(R.id.tv_awake);
        }
    }

    /**
     * This is the only constructor and it requires an AttributeSet, as inflation from XML
     * supplies.
     */
    public SleepStageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = new Views(LayoutInflater.from(context).inflate(R.layout.sleep_stage_list, this, true));
    }

    public Views getBinding() {
        return binding;
    }
}
