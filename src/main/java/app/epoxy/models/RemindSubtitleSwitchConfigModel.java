/*
 * Epoxy data-binding row model for remind_subtitle_switch_config_item that holds a title, a
 * Y007TimeSettingsState, bind and unbind listeners, and three Kotlin callbacks for the row's
 * switch. Each bind first clears the switch's checked-change listener and then lets the superclass
 * write the binding variables. handlePostBind then runs the bound listener, hands the switch's
 * checked state to switchBinder, and installs the click and checked-change callbacks. unbind runs
 * the unbound listener after the superclass unbind. Only setting and title are diffed between
 * binds, and equals and hashCode count those two fields plus whether each listener is present.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.health.yanhe.doctornew.R;

import databinding.RemindSubtitleSwitchConfigItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import settings.Y007TimeSettingsState;

public final class RemindSubtitleSwitchConfigModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Bound to binding variable 77; may be null.
     */
    public String title;
    /**
     * Bound to binding variable 60 and compared with Y007TimeSettingsState.equals when diffing.
     */
    public Y007TimeSettingsState setting;
    public OnModelBoundListener<RemindSubtitleSwitchConfigModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
    public OnModelUnboundListener<RemindSubtitleSwitchConfigModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
    /** Handed the row's binding and the switch's shown state after each bind. */
    public Function2<RemindSubtitleSwitchConfigItemBinding, Boolean, Unit> switchBinder;
    /** Handed a tap on the switch. */
    public Function2<RemindSubtitleSwitchConfigModel, android.view.View, Unit> checkBoxClick;
    /** Handed each change of the switch. */
    public Function3<RemindSubtitleSwitchConfigModel, android.view.View, Boolean, Unit> switchListener;

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The superclass unbind runs before the unbound listener sees the holder.
        super.unbind(holder);
        OnModelUnboundListener<RemindSubtitleSwitchConfigModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener = this.unboundListener;
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    /** The switch's old listener is dropped first, so that showing the state sends nothing; the bound listeners set their own. */
    @Override
    public void bind(DataBindingEpoxyModel.DataBindingHolder holder) {
        ((RemindSubtitleSwitchConfigItemBinding) holder.getDataBinding()).getSwitchView().setOnCheckedChangeListener(null);
        super.bind(holder);
    }

    @Override
    public void bind(DataBindingEpoxyModel.DataBindingHolder holder, EpoxyModel<?> previousModel) {
        ((RemindSubtitleSwitchConfigItemBinding) holder.getDataBinding()).getSwitchView().setOnCheckedChangeListener(null);
        // The diffing bind clears the listener too, because either overload can be the one that
        // binds a holder.
        super.bind(holder, previousModel);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.remind_subtitle_switch_config_item;
    }

    @Override
    public RemindSubtitleSwitchConfigModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Not an override; it returns this class, so setDescription and chained calls keep the
     * concrete type.
     */
    public RemindSubtitleSwitchConfigModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {

    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int i) {
        // Epoxy calls this after bind, so the listener, switchBinder and the callbacks below see a
        // row whose variables are already written.
        OnModelBoundListener<RemindSubtitleSwitchConfigModel, DataBindingEpoxyModel.DataBindingHolder> boundListener = this.boundListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, i);
        }
        RemindSubtitleSwitchConfigItemBinding binding = (RemindSubtitleSwitchConfigItemBinding) holder.getDataBinding();
        if (switchBinder != null) {
            // switchBinder gets the checked state the switch view shows at this point, read from
            // the view and not from any model field.
            switchBinder.invoke(binding, binding.getSwitchView().isChecked());
        }
        // Replaced on every bind: with no checkBoxClick this sets null, so a recycled view keeps
        // no click handler from an earlier row.
        binding.getSwitchView().setOnClickListener(checkBoxClick == null ? null : v -> checkBoxClick.invoke(this, v));
        // With no switchListener the checked-change listener stays null, as bind cleared it; when
        // one is set it is installed last, so the state shown during bind fires nothing.
        if (switchListener != null) {
            binding.getSwitchView().setOnCheckedChangeListener((v, isChecked) -> switchListener.invoke(this, v, isChecked));
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Ids 31, 26 and 8 always get constants here, so the diff never sends them again. Only
        // ids 60 and 77 follow fields.
        binding.setVariable(31, null);
        binding.setVariable(26, null);
        binding.setVariable(60, this.setting);
        binding.setVariable(77, this.title);
        binding.setVariable(8, false);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previous) {
        if (!(previous instanceof RemindSubtitleSwitchConfigModel)) {
            // A previous model of another class gets every variable, the constants included.
            setDataBindingVariables(binding);
            return;
        }
        RemindSubtitleSwitchConfigModel that = (RemindSubtitleSwitchConfigModel) previous;
        // Example: same setting, and title "A" then "B": only variable 77 is written; if both
        // fields match, nothing is written.
        if (setting != null ? !setting.equals(that.setting) : that.setting != null) {
            binding.setVariable(60, this.setting);
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            binding.setVariable(77, this.title);
        }
    }

    /**
     * Unlike the field setters, this does not call onMutation() before passing the text to id.
     */
    public RemindSubtitleSwitchConfigModel setDescription(CharSequence charSequence) {
        // The text is passed to id and is kept in no field of this class.
        id(charSequence);
        return this;
    }

    public RemindSubtitleSwitchConfigModel description(CharSequence charSequence) {
        return setDescription(charSequence);
    }

    /**
     * In every field setter, onMutation() runs before the field is written; keep that order in new setters.
     */
    public RemindSubtitleSwitchConfigModel setBoundListener(OnModelBoundListener<RemindSubtitleSwitchConfigModel, DataBindingEpoxyModel.DataBindingHolder> v) {
        onMutation();
        this.boundListener = v;
        return this;
    }

    public RemindSubtitleSwitchConfigModel setUnboundListener(OnModelUnboundListener<RemindSubtitleSwitchConfigModel, DataBindingEpoxyModel.DataBindingHolder> v) {
        onMutation();
        this.unboundListener = v;
        return this;
    }

    public RemindSubtitleSwitchConfigModel unboundListener(OnModelUnboundListener<RemindSubtitleSwitchConfigModel, DataBindingEpoxyModel.DataBindingHolder> v) {
        return setUnboundListener(v);
    }

    /**
     * Despite the name, this stores switchBinder; the OnModelBoundListener field is set only by
     * setBoundListener.
     */
    public RemindSubtitleSwitchConfigModel boundListener(Function2<RemindSubtitleSwitchConfigItemBinding, Boolean, Unit> v) {
        onMutation();
        this.switchBinder = v;
        return this;
    }

    /**
     * Stored for handlePostBind, which wraps it as the switch's click listener.
     */
    public RemindSubtitleSwitchConfigModel checkBoxClickL(Function2<RemindSubtitleSwitchConfigModel, android.view.View, Unit> v) {
        onMutation();
        this.checkBoxClick = v;
        return this;
    }

    /**
     * Stored for handlePostBind, which wraps it as the switch's checked-change listener.
     */
    public RemindSubtitleSwitchConfigModel switchListener(Function3<RemindSubtitleSwitchConfigModel, android.view.View, Boolean, Unit> v) {
        onMutation();
        this.switchListener = v;
        return this;
    }

    public RemindSubtitleSwitchConfigModel setSetting(Y007TimeSettingsState v) {
        onMutation();
        this.setting = v;
        return this;
    }

    public RemindSubtitleSwitchConfigModel setting(Y007TimeSettingsState v) {
        return setSetting(v);
    }

    public RemindSubtitleSwitchConfigModel setTitle(String v) {
        onMutation();
        this.title = v;
        return this;
    }

    public RemindSubtitleSwitchConfigModel title(String v) {
        return setTitle(v);
    }

    @Override
    public String toString() {
        // Prints item, heartitem and check as fixed values; only setting and title come from
        // fields.
        return "RemindSubtitleSwitchConfigItemBindingModel_{"
                + "item=" + null
                + ", heartitem=" + null
                + ", setting=" + setting
                + ", title=" + title
                + ", check=false"
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RemindSubtitleSwitchConfigModel)) return false;
        if (!super.equals(o)) return false;
        RemindSubtitleSwitchConfigModel that = (RemindSubtitleSwitchConfigModel) o;
        // Only listener presence counts here, and switchBinder, checkBoxClick and switchListener
        // are not compared, so models that differ only in those callbacks are equal.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if (setting != null ? !setting.equals(that.setting) : that.setting != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        // unused listener and attribute slots
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // The setting and title hashes fill the last two slots before the fixed check slot, so the
        // result ends in setting hash × 31^2 + title hash × 31.
        result = 31 * result + (setting != null ? setting.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        // check is always false
        result = 31 * result + 0;
        return result;
    }
}
