/*
 * Binds one profile row to a UserInfoItem through the data-binding lifecycle. setItem stores the
 * item, sets dirty bit 0x1 and requests a rebind; executeBindings later clears the flags and
 * writes the icon, title and value text. valueText turns the raw value into what the row shows,
 * chosen by the item's type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;

import app.helper.DensityUtils;
import app.mine.callbacks.UserInfoItem;
import units.UnitsKt;

/** Shows the row's icon and title, and the typed value, else the stored one, as the user reads it. */
public class UserInfoItemBindingImpl extends UserInfoItemBinding {
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to the one item bit
     * before any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UserInfoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (ImageView) root.findViewById(R.id.iv_icon),
                (TextView) root.findViewById(R.id.tv_title), (TextView) root.findViewById(R.id.tv_value));
        // The root's tag is reset so that setRootTag can store this binding there.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(UserInfoItem item) {
        this.mItem = item;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 0x1L; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.item) {
            setItem((UserInfoItem) variable);
            return true;
        }
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    /** Sex as its word ("0" man, "1" woman), a birthday as a date, height and weight (kept in cm / kg) in the user's unit. */
    private String valueText(String value) {
        // An empty value is shown as is for every type, which keeps it away from parseFloat and
        // the date parse. A height or weight that isn't a number still makes parseFloat throw.
        // Example: sex "1" gives the woman string, while sex "2" stays "2".
        if (value.isEmpty()) return value;
        switch (mItem.getType()) {
            case sex:
                return "0".equals(value) ? getRoot().getContext().getString(R.string.man)
                        : "1".equals(value) ? getRoot().getContext().getString(R.string.woman) : value;
            case birthday: // the birthday sheet saves the picked day in milliseconds
                // Only all-digit text is read as milliseconds, and it is formatted in the device's
                // default time zone. Any other text is shown unchanged.
                return value.matches("\\d+") ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(Long.parseLong(value))) : value;
            case height:
                return UnitsKt.formatHeight(Float.parseFloat(value)) + " " + DensityUtils.getHeightUnitLabel();
            case weight:
                return UnitsKt.formatWeight(Float.parseFloat(value)) + " " + UnitsKt.weightUnit();
            default:
                return value;
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the views are written, so a setItem that arrives meanwhile sets
        // its bit again and gets another pass.
        synchronized (this) { mDirtyFlags = 0; }
        if (mItem != null) {
            ivIcon.setImageResource(mItem.getIcon());
            tvTitle.setText(mItem.getTitle());
            // A typed input value wins; the stored display value is shown only while the input is
            // empty. A null item leaves the views as they were.
            tvValue.setText(valueText(mItem.getInputValue().isEmpty() ? mItem.getDisplayValue() : mItem.getInputValue()));
        }
    }
}
