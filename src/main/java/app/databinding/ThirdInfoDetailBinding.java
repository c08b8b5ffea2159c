/*
 * Abstract binding that holds a title and a subtitle text view, plus mutable click listener and
 * item fields for a subclass to read.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.third.respond.ThirdInfoDetailItem;

public abstract class ThirdInfoDetailBinding extends ViewDataBinding {
    public View.OnClickListener clickListener;
    public ThirdInfoDetailItem item;
    public final TextView subtitleView;
    public final TextView titleView;

    public ThirdInfoDetailBinding(Object obj, View view, TextView titleView, TextView subtitleView) {
        super(obj, view, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
