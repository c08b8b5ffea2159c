/*
 * Passes the report list and top bar, found by id, to its superclass and keeps no state of its
 * own. Every binding hook is empty.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.health.yanhe.doctornew.R;

/** Binding of res/layout/activity_health_report_detail.xml (the data-binding compiler generates this class): no variables. */
public final class HealthReportDetailBindingImpl extends HealthReportDetailBinding {

    public HealthReportDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.report_list), root.findViewById(R.id.top_bar));
        // Clears the layout tag before setRootTag saves this binding on the root for later lookup.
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
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
