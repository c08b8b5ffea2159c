/*
 * Data binding for the report header, which takes no variables. Every override does nothing or
 * returns false, so no rebind is ever pending, setVariable rejects every id, and the caller fills
 * tvCount directly.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.health.yanhe.doctornew.R;

public class ReportTopTitleItemBindingImpl extends ReportTopTitleItemBinding {
    public ReportTopTitleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (TextView) root.findViewById(R.id.tv_count));
        root.setTag(null);
        setRootTag(root);
    }

    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
}
