/*
 * Binds a TotalReport to one list row. setItem stores the report, marks it dirty, notifies
 * observers and asks for a rebind. executeBindings then clears the flags and, when an item is
 * present, copies its title, level, score, unit and time into the five views.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.healthanalysis.viewmodel.TotalReport;

public class HealthReportListItemBindingImpl extends HealthReportListItemBinding {
    /**
     * All bits start set, but invalidateAll in the constructor then replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HealthReportListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (TextView) root.findViewById(R.id.tv_title), (TextView) root.findViewById(R.id.tv_level),
                (TextView) root.findViewById(R.id.tv_score), (TextView) root.findViewById(R.id.tv_unit), (TextView) root.findViewById(R.id.tv_time));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 sits above the item bit 0x1, so a fresh binding reports pending bindings before any item
     * is set.
     */
    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 0x2L; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.item) { setItem((TotalReport) variable); return true; }
        return false;
    }

    @Override
    public void setItem(TotalReport item) {
        mItem = item;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // With no item the views keep whatever they last showed, so a row rebound with null still
        // displays the previous report.
        if (mItem == null) {
            return;
        }
        tvTitle.setText(mItem.getTitleListText());
        tvLevel.setText(mItem.getReportLevel());
        // Besides its text, the level view gets a background taken from the report, and the score
        // view gets a text colour from it.
        tvLevel.setBackground(mItem.getReportLevelBg());
        tvScore.setText(mItem.getScoreText());
        tvScore.setTextColor(mItem.getReportLevelColor());
        tvUnit.setText(mItem.getUnitText());
        tvTime.setText(mItem.getTimeText());
    }
}
