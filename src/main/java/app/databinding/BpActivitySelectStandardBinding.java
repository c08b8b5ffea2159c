/*
 * Declares the fields and factories for the standard-selection layout: an Epoxy list and a QMUI
 * top bar, handed in by the generated data-binding subclass. Every factory delegates to
 * DataBindingUtil or ViewDataBinding.bind, which return the implementation generated for
 * bp_activity_select_standard.xml.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** Binding of res/layout/bp_activity_select_standard.xml (the data-binding compiler generates this class); ActivityStandardListBinding fills it. */
public abstract class BpActivitySelectStandardBinding extends ViewDataBinding {
    public final EpoxyRecyclerView rvStandard;
    public final QMUITopBarLayout topbar;

    protected BpActivitySelectStandardBinding(Object bindingComponent, View root, EpoxyRecyclerView rvStandard, QMUITopBarLayout topbar) {
        // The 0 is the number of observable fields the binding watches; none are tracked here.
        super(bindingComponent, root, 0);
        this.rvStandard = rvStandard;
        this.topbar = topbar;
    }

    public static BpActivitySelectStandardBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.bp_activity_select_standard, null, false);
    }

    public static BpActivitySelectStandardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.bp_activity_select_standard, parent, attachToParent);
    }

    public static BpActivitySelectStandardBinding bind(View view) {
        return (BpActivitySelectStandardBinding) ViewDataBinding.bind(null, view, R.layout.bp_activity_select_standard);
    }
}
