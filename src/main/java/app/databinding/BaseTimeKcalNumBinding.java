/*
 * Holds three text views for a duration, a calorie figure and a count, plus the list the generated
 * subclass reads their values from. Instances come only from the factories, which inflate or bind
 * time_kcal_num.xml through data binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.health.yanhe.doctornew.R;

/** Binding of res/layout/time_kcal_num.xml (the data-binding compiler generates this class); TimeKcalNumBinding fills it. */
public abstract class BaseTimeKcalNumBinding extends ViewDataBinding {
    public final TextView tvKcal;
    public final TextView tvNum;
    public final TextView tvTime;

    /** Time, calories and count, in that order. */
    protected java.util.List items;

    /**
     * The views arrive in the order kcal, num, time, which differs from the list's order. Since
     * all three are TextViews, passing them in another order still compiles but puts values in the
     * wrong fields.
     */
    protected BaseTimeKcalNumBinding(Object bindingComponent, View root, TextView tvKcal, TextView tvNum, TextView tvTime) {
        super(bindingComponent, root, 0);
        this.tvKcal = tvKcal;
        this.tvNum = tvNum;
        this.tvTime = tvTime;
    }

    public static BaseTimeKcalNumBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.time_kcal_num, null, false);
    }

    public static BaseTimeKcalNumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.time_kcal_num, parent, attachToParent);
    }

    public static BaseTimeKcalNumBinding bind(View view) {
        return (BaseTimeKcalNumBinding) ViewDataBinding.bind(null, view, R.layout.time_kcal_num);
    }
}
