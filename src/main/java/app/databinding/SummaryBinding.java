/*
 * Abstract base holding a container and the title, value and unit text views of a summary row,
 * with zero observed local fields and no bound data.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {
    public final ConstraintLayout container;

    public final TextView titleView;

    public final TextView valueView;

    public final TextView unitView;

    /**
     * Views are stored as given, and the parent is told there are no observable fields.
     */
    public SummaryBinding(Object bindingComponent, View root, ConstraintLayout container, TextView titleView, TextView valueView, TextView unitView) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.titleView = titleView;
        this.valueView = valueView;
        this.unitView = unitView;
    }
}
