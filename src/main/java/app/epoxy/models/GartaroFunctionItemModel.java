/*
 * Holds a data-bound card keyed the other way round: title, desc and icon make the single half,
 * and a non-null actionTitle switches to device_function_itme2. In that case the action fields are
 * mapped to the second-half variables. Setters call onMutation and return the model, and
 * handlePostBind passes each bound model to clickListener. The connected flag reaches no binding
 * variable and is read back through connect().
 */
package app.epoxy.models;

import android.graphics.drawable.Drawable;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;

import java.util.Objects;

/**
 * A one-function card of a watch's device page (device_function_itme1): icon, title and description; the click
 * listener, called on each bind, joins the card's tap and greys it while the watch is away.
 */
public final class GartaroFunctionItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    public String title;
    public String desc;
    public Drawable icon;
    /**
     * Compared and hashed but never bound, so only code reading the model sees it.
     */
    public boolean connected;
    public OnModelBoundListener<GartaroFunctionItemModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;

    public GartaroFunctionItemModel setTitle(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public GartaroFunctionItemModel setDesc(String desc) {
        onMutation();
        this.desc = desc;
        return this;
    }

    public GartaroFunctionItemModel setIcon(Drawable icon) {
        onMutation();
        this.icon = icon;
        return this;
    }

    /** A second half (the Y001 page's card): the card then shows two halves (device_function_itme2). */
    public String actionTitle;
    public String actionDesc;
    public Drawable actionIcon;

    @Override
    public GartaroFunctionItemModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public GartaroFunctionItemModel checked(boolean connected) {
        return setConnectState(connected);
    }

    /**
     * Writes through setDesc, so onMutation still runs.
     */
    public GartaroFunctionItemModel setDescription(String desc) {
        return setDesc(desc);
    }

    public GartaroFunctionItemModel setActionTitle(String title) {
        onMutation();
        this.actionTitle = title;
        return this;
    }

    public GartaroFunctionItemModel setActionDescription(String desc) {
        onMutation();
        this.actionDesc = desc;
        return this;
    }

    public GartaroFunctionItemModel setActionIcon(Drawable icon) {
        onMutation();
        this.actionIcon = icon;
        return this;
    }

    public GartaroFunctionItemModel setConnectState(boolean connected) {
        onMutation();
        this.connected = connected;
        return this;
    }

    /**
     * The raw parameter type accepts a listener with any type arguments, and it is stored
     * unchecked in the typed field.
     */
    public GartaroFunctionItemModel setClickListener(OnModelBoundListener listener) {
        onMutation();
        this.clickListener = listener;
        return this;
    }

    public boolean connect() {
        return connected;
    }

    @Override
    public int getDefaultLayout() {
        // Same actionTitle test as setDataBindingVariables, so the layout and the variables set
        // are chosen together.
        return actionTitle == null ? R.layout.device_function_itme1 : R.layout.device_function_itme2;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Checks the two-half case first; title, desc and icon then fill the first-half variables
        // and the action fields the second.
        if (actionTitle != null) {
            binding.setVariable(BR.firstTitle, title);
            binding.setVariable(BR.firstDesc, desc);
            binding.setVariable(BR.firstIcon, icon);
            binding.setVariable(BR.secondTitle, actionTitle);
            binding.setVariable(BR.secondDesc, actionDesc);
            binding.setVariable(BR.secondIcon, actionIcon);
            return;
        }
        binding.setVariable(BR.title, title);
        binding.setVariable(BR.dsp, desc);
        binding.setVariable(BR.icon, icon);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if (clickListener != null) {
            // Called after binding on each bind, including rebinds of a reused view.
            clickListener.onModelBound(this, holder, position);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GartaroFunctionItemModel) || !super.equals(o)) return false;
        GartaroFunctionItemModel that = (GartaroFunctionItemModel) o;
        // Neither icon nor actionIcon is compared, so a change of Drawable alone leaves models
        // equal.
        return connected == that.connected && Objects.equals(title, that.title) && Objects.equals(desc, that.desc)
                && Objects.equals(actionTitle, that.actionTitle) && Objects.equals(actionDesc, that.actionDesc)
                && (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Hashes only a subset of the fields equals compares. For example, models that differ only
        // in actionDesc hash the same yet are unequal, while equal models still hash alike.
        return Objects.hash(super.hashCode(), title, desc, connected, clickListener != null);
    }
}
