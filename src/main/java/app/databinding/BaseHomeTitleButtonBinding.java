/*
 * Binds the home title button layout: an AppCompatButton in a ConstraintLayout, plus a click
 * listener held for the generated subclass. Callers get an instance only through the static
 * inflate or bind factories, which return the data-binding implementation for
 * home_title_button.xml. The constructor simply stores the views it receives.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.health.yanhe.doctornew.R;

/** Binding of res/layout/home_title_button.xml (the data-binding compiler generates this class); HomeTitleButtonBinding fills it. */
public abstract class BaseHomeTitleButtonBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public final ConstraintLayout rootLayout;

    /** Listener of the title button. */
    protected View.OnClickListener clickListener;

    protected BaseHomeTitleButtonBinding(Object bindingComponent, View root, AppCompatButton button, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.button = button;
        this.rootLayout = rootLayout;
    }

    public static BaseHomeTitleButtonBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.home_title_button, null, false);
    }

    public static BaseHomeTitleButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflated layout becomes a child of parent, and the
        // returned binding still wraps that layout.
        return DataBindingUtil.inflate(inflater, R.layout.home_title_button, parent, attachToParent);
    }

    public static BaseHomeTitleButtonBinding bind(View view) {
        return (BaseHomeTitleButtonBinding) ViewDataBinding.bind(null, view, R.layout.home_title_button);
    }
}
