/*
 * Inflates the stress-training screen with no parent and exposes its eight views as final public
 * fields, set once in the private constructor. Callers get an instance only from inflate and must
 * attach getRoot() themselves.
 */
package com.health.yanhenew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** View binding of layout/press_activity_train.xml: the stress-training screen. */
public final class PressActivityTrainBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topBar;
    public final TextView titleView;
    public final ImageView imageView;
    public final TextView timeView;
    /**
     * descriptionView and description are two separate TextViews with their own ids.
     */
    public final TextView descriptionView;
    public final TextView description;
    /**
     * The picker comes from the imported numberpickerview library, not from the platform's
     * NumberPicker.
     */
    public final NumberPickerView numberPicker;
    public final Button roundButton;

    /**
     * Fields are filled in the order declared; each findViewById searches the whole tree below
     * rootView.
     */
    private PressActivityTrainBinding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.top_bar);
        this.titleView = rootView.findViewById(R.id.title_view);
        this.imageView = rootView.findViewById(R.id.image_view);
        this.timeView = rootView.findViewById(R.id.time_view);
        this.descriptionView = rootView.findViewById(R.id.description_view);
        this.description = rootView.findViewById(R.id.description);
        this.numberPicker = rootView.findViewById(R.id.number_picker);
        this.roundButton = rootView.findViewById(R.id.round_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PressActivityTrainBinding inflate(LayoutInflater inflater) {
        // A null parent means no LayoutParams are built from the root's layout_ attributes until
        // it is attached.
        return new PressActivityTrainBinding(inflater.inflate(R.layout.press_activity_train, null, false));
    }
}
