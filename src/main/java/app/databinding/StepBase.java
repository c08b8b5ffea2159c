/*
 * Abstract base for the step layout's binding: the constructor keeps the content layout the caller
 * found, and the static inflate and bind methods have DataBindingUtil and ViewDataBinding build
 * the concrete subclass. Passing 0 to super means the base observes no fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.health.yanhe.doctornew.R;

/** Binding of res/layout/step.xml (the data-binding compiler generates this class); StepBinding fills it. */
public abstract class StepBase extends ViewDataBinding {
    public final ConstraintLayout contentLayout;

    protected StepBase(Object bindingComponent, View root, ConstraintLayout contentLayout) {
        super(bindingComponent, root, 0);
        this.contentLayout = contentLayout;
    }

    public static StepBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.step, null, false);
    }

    /**
     * The parent supplies layout parameters even when attachToParent is false; only true adds the
     * root to it.
     */
    public static StepBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.step, parent, attachToParent);
    }

    /**
     * Binds an already inflated step view with no binding component and casts the result to this
     * base type.
     */
    public static StepBase bind(View view) {
        return (StepBase) ViewDataBinding.bind(null, view, R.layout.step);
    }
}
