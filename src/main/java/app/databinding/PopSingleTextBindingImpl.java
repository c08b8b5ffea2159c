/*
 * Concrete single-text popup binding: passes the found TextView up to PopSingleTextBinding and
 * turns each binding hook it overrides into a no-op, so the text is set on the view directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.health.yanhe.doctornew.R;

/** Binding of layout/layout_pop_single_text.xml (what the data-binding compiler would generate). */
public class PopSingleTextBindingImpl extends PopSingleTextBinding {
    public PopSingleTextBindingImpl(DataBindingComponent component, View root) {
        super(component, root, (TextView) root.findViewById(R.id.text_view));
        // The root's tag is cleared before setRootTag so the data-binding library can attach this
        // binding to the root.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Rejects every id, so no variable reaches the view.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
