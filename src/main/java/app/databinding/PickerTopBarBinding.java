/*
 * Abstract binding that holds a top-bar layout's views: a top bar, a round button, an image, a
 * number picker, a divider and three text views. The constructor takes them in an order that
 * differs from the field order. A subclass must pass them positionally as declared there, with the
 * round button first and the description text last.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class PickerTopBarBinding extends ViewDataBinding {
    public static final int defaultFlag = 0;
    public final View divider;
    public final AppCompatImageView imageView;
    public final NumberPickerView numberPicker;
    public final TextView descriptionView;
    public final QMUIRoundButton roundButton;
    public final TextView subtitleView;
    public final QMUITopBarLayout topBar;
    public final TextView titleView;

    public PickerTopBarBinding(Object obj, View view, QMUIRoundButton roundButton, AppCompatImageView imageView,
            NumberPickerView numberPicker, View divider, QMUITopBarLayout topBar, TextView titleView,
            TextView subtitleView, TextView descriptionView) {
        // Registers zero local observable fields with the base.
        super(obj, view, 0);
        this.roundButton = roundButton;
        this.imageView = imageView;
        this.numberPicker = numberPicker;
        this.divider = divider;
        this.topBar = topBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
    }
}
