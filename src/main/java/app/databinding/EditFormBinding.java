/*
 * Abstract binding that keeps three views of a form under neutral names. They come either from
 * plain views or from a checkbox and two edit texts.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class EditFormBinding extends ViewDataBinding {
    public final View firstView;
    /**
     * This field is mutable and typed as Object, and only the first constructor assigns it.
     */
    public Object data;
    public final View secondView;
    public final View thirdView;

    public EditFormBinding(Object bindingComponent, View view, View firstView, View secondView, View thirdView, View data) {
        super(bindingComponent, view, 0);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.data = data;
    }

    public EditFormBinding(Object bindingComponent, View view, CheckBox checkBox, EditText firstEdit, EditText secondEdit) {
        // Reserves three local observable field slots in the base, where the other constructor
        // reserves none.
        super(bindingComponent, view, 3);
        this.firstView = checkBox;
        this.secondView = firstEdit;
        this.thirdView = secondEdit;
    }
}
