/*
 * Abstract holder for two arrow icons and a time text, plus three variables (time, selectTime,
 * support) that the subclass stores through setVariable. The fields are protected so the
 * subclass's rebind can read them.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/common_time_select2.xml: the period shown between its back and forward arrows. */
public abstract class CommonTimeSelect2Binding extends ViewDataBinding {
    public final ImageView iconCalendarChooesLeft;
    public final ImageView iconCalendarChooesRight;
    public final TextView tvTime;

    protected String mTime;
    /**
     * The text tvTime shows after each rebind.
     */
    protected String mSelectTime;
    /**
     * A primitive, so it reads false until a value is set.
     */
    protected boolean mSupport;

    protected CommonTimeSelect2Binding(Object bindingComponent, View root, int localFieldCount,
            ImageView iconCalendarChooesLeft, ImageView iconCalendarChooesRight, TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.iconCalendarChooesLeft = iconCalendarChooesLeft;
        this.iconCalendarChooesRight = iconCalendarChooesRight;
        this.tvTime = tvTime;
    }
}
