/*
 * Gives Epoxy only the layout sport_switch_config_item; with no fields and no binding variables,
 * instances differ only in base state such as id.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.health.yanhe.doctornew.R;

/** Row of layout sport_switch_config_item: one sport's on/off switch. */
public final class SportSwitchConfigModel extends DataBindingEpoxyModel {

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.sport_switch_config_item;
    }
}
