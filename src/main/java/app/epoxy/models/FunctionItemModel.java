/*
 * Holds one or two halves of a data-bound card. Whether secondTitle is null picks both the layout
 * and the binding variables: null gives device_function_itme1 with title, dsp and icon, and
 * anything else gives device_function_itme2 with all six first and second variables. Every setter
 * calls onMutation before writing and returns the model, so calls chain; the single-half setters
 * write the first-half fields. After Epoxy sets the variables, handlePostBind passes the model,
 * holder and position to clickListener. No binding variable carries the connected flag, so it
 * reaches the view only through code that reads the model.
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
 * A two-function card of a watch's device page (device_function_itme2): each half an icon, title and
 * description; the click listener, called on each bind, joins the two halves' taps and greys them while the
 * watch is away.
 */
public final class FunctionItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    public String firstTitle;
    public String firstDesc;
    public Drawable firstIcon;
    public String secondTitle;
    public String secondDesc;
    public Drawable secondIcon;
    /**
     * Part of equals and hashCode, so toggling it makes Epoxy see a changed model, yet
     * setDataBindingVariables never passes it to the binding; connect() reads it back.
     */
    public boolean connected;
    /**
     * Compared only by whether it is null, so swapping one non-null listener for another does not
     * make two models unequal.
     */
    public OnModelBoundListener<FunctionItemModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;

    public FunctionItemModel setFirstTitle(String title) {
        // onMutation runs before the write so Epoxy can reject a change to a model it already
        // holds.
        onMutation();
        this.firstTitle = title;
        return this;
    }

    public FunctionItemModel setFirstDesc(String desc) {
        onMutation();
        this.firstDesc = desc;
        return this;
    }

    public FunctionItemModel setFirstIcon(Drawable icon) {
        onMutation();
        this.firstIcon = icon;
        return this;
    }

    public FunctionItemModel setSecondTitle(String title) {
        onMutation();
        this.secondTitle = title;
        return this;
    }

    public FunctionItemModel setSecondDesc(String desc) {
        onMutation();
        this.secondDesc = desc;
        return this;
    }

    public FunctionItemModel setSecondIcon(Drawable icon) {
        onMutation();
        this.secondIcon = icon;
        return this;
    }

    @Override
    public FunctionItemModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * Same effect as setConnectState; both names set the connected flag.
     */
    public FunctionItemModel checked(boolean connected) {
        return setConnectState(connected);
    }

    /** Only a first half (the Y001 page's time card): the card then shows one half (device_function_itme1). */
    public FunctionItemModel setTitle(String title) {
        // Writes through setFirstTitle, so onMutation still runs; leaving secondTitle null keeps
        // the single-half layout.
        return setFirstTitle(title);
    }

    public FunctionItemModel setDescription(String desc) {
        return setFirstDesc(desc);
    }

    public FunctionItemModel setIcon(Drawable icon) {
        return setFirstIcon(icon);
    }

    public FunctionItemModel setConnectState(boolean connected) {
        onMutation();
        this.connected = connected;
        return this;
    }

    /**
     * The raw parameter type accepts a listener with any type arguments, and it is stored
     * unchecked in the typed field.
     */
    public FunctionItemModel setClickListener(OnModelBoundListener listener) {
        onMutation();
        this.clickListener = listener;
        return this;
    }

    public boolean connect() {
        return connected;
    }

    @Override
    public int getDefaultLayout() {
        // Uses the same null test as setDataBindingVariables, so the layout and the set of
        // variables are always chosen together.
        return secondTitle == null ? R.layout.device_function_itme1 : R.layout.device_function_itme2;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Returns after the three single-half variables, so the six two-half variables are never
        // set for device_function_itme1.
        if (secondTitle == null) {
            binding.setVariable(BR.title, firstTitle);
            binding.setVariable(BR.dsp, firstDesc);
            binding.setVariable(BR.icon, firstIcon);
            return;
        }
        binding.setVariable(BR.firstTitle, firstTitle);
        binding.setVariable(BR.firstDesc, firstDesc);
        binding.setVariable(BR.firstIcon, firstIcon);
        binding.setVariable(BR.secondTitle, secondTitle);
        binding.setVariable(BR.secondDesc, secondDesc);
        binding.setVariable(BR.secondIcon, secondIcon);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if (clickListener != null) {
            // Runs after the variables are set, on each bind, with the adapter position of that
            // bind.
            clickListener.onModelBound(this, holder, position);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // super.equals first compares Epoxy's own model state, such as the id, before the card
        // fields are checked.
        if (!(o instanceof FunctionItemModel) || !super.equals(o)) return false;
        FunctionItemModel that = (FunctionItemModel) o;
        // The two Drawables are not compared, so models that differ only in an icon count as
        // equal.
        return connected == that.connected && Objects.equals(firstTitle, that.firstTitle)
                && Objects.equals(firstDesc, that.firstDesc) && Objects.equals(secondTitle, that.secondTitle)
                && Objects.equals(secondDesc, that.secondDesc) && (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, with the listener reduced to a non-null flag,
        // so equal models hash alike.
        return Objects.hash(super.hashCode(), firstTitle, firstDesc, secondTitle, secondDesc, connected, clickListener != null);
    }
}
