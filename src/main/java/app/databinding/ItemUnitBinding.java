/*
 * Base of the unit row binding. It holds the unit text view and the bound state, while the
 * subclass decides how setState updates the view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.mine.unit.viewmodel.UnitState;

/** Binding of layout/item_unit.xml: the unit row, bound to the unit screen's state. */
public abstract class ItemUnitBinding extends ViewDataBinding {
    public final TextView tvUnit;
    /**
     * Protected so the subclass can read it when binding; it is null until set.
     */
    protected UnitState mState;

    protected ItemUnitBinding(DataBindingComponent component, View root, TextView tvUnit) {
        super(component, root, 0);
        this.tvUnit = tvUnit;
    }

    public abstract void setState(UnitState state);
}
