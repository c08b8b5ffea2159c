/*
 * Abstract data binding for the device_status layout that keeps the content layout, three more
 * containers and three text views as public fields. The static methods inflate or bind through the
 * data-binding library, which returns the concrete binding registered for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.health.yanhe.doctornew.R;

/** Binding of res/layout/device_status.xml (the data-binding compiler generates this class); DeviceStatusBinding fills it. */
public abstract class DeviceStatusBase extends ViewDataBinding {
    public final ConstraintLayout clApp;
    public final ConstraintLayout clOther;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout clWatch;
    public final TextView tvApp;
    public final TextView tvOther;
    public final TextView tvWatch;

    protected DeviceStatusBase(Object bindingComponent, View root, ConstraintLayout clApp, ConstraintLayout clOther, ConstraintLayout contentLayout, ConstraintLayout clWatch, TextView tvApp, TextView tvOther, TextView tvWatch) {
        // 0 observable fields: nothing in this binding rebinds on its own.
        super(bindingComponent, root, 0);
        this.clApp = clApp;
        this.clOther = clOther;
        this.contentLayout = contentLayout;
        this.clWatch = clWatch;
        this.tvApp = tvApp;
        this.tvOther = tvOther;
        this.tvWatch = tvWatch;
    }

    public static DeviceStatusBase inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_* attributes are dropped until the caller adds
        // it to one.
        return DataBindingUtil.inflate(inflater, R.layout.device_status, null, false);
    }

    public static DeviceStatusBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With a parent the root's layout attributes are applied even when attachToParent is
        // false; the binding's root is the layout root either way.
        return DataBindingUtil.inflate(inflater, R.layout.device_status, parent, attachToParent);
    }

    public static DeviceStatusBase bind(View view) {
        // The view must have been inflated from device_status; no binding component is used.
        return (DeviceStatusBase) ViewDataBinding.bind(null, view, R.layout.device_status);
    }
}
