/*
 * Describes a list row that inflates R.layout.login_bind_change_item and sends the String bind to
 * binding variable 2. A full bind writes bind to 2 and null to 31. A partial bind against a
 * previous model of this class rewrites 2 only when bind differs by equals. Any other previous
 * model falls back to the full bind. setBind and setOnVisibilityStateChangedListener call
 * onMutation before storing, while setBindAttribute only sets the id to "bind". A listener that is
 * set runs from handlePostBind. equals and hashCode use bind by value and the listener only by
 * whether it is null.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyHolder;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class LoginBindChangeItemBindingModel
        extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>,
        BloodPressureModelMarker {

    /**
     * Despite the name, this is run from handlePostBind; equality and hashing see only whether it
     * is null.
     */
    public OnModelBoundListener<LoginBindChangeItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

    /**
     * Written to binding variable 2; null is allowed and compared null-safely.
     */
    public String bind;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
        // bind is written even when null, so a cleared value also reaches the layout.
        binding.setVariable(2, bind);
        // Slot 31 is nulled on every full bind, and the partial bind never touches it, so it stays null after
        // partial updates.
        binding.setVariable(31, null);

    }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // Null and models of other classes get the full bind, which also writes null to variable
        // 31.
        if (!(previousModel instanceof LoginBindChangeItemBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        LoginBindChangeItemBindingModel that = (LoginBindChangeItemBindingModel) previousModel;
        // Null-safe comparison: both null counts as unchanged, while "a" against null, or null
        // against "a", rewrites variable 2.
        if (bind != null ? !bind.equals(that.bind) : that.bind != null) {
            binding.setVariable(2, bind);
        }
    }


    /**
     * onMutation runs before the field changes, and the model is returned typed as
     * BloodPressureModelMarker for chaining.
     */
    public BloodPressureModelMarker setBind(String bind) {
        this.onMutation();
        this.bind = bind;
        return this;
    }


    /**
     * Passes the literal "bind" to id(). No field changes, and unlike setBind, onMutation() isn't called
     * first.
     */
    public BloodPressureModelMarker setBindAttribute() {
        id("bind");
        return this;
    }

    /**
     * The raw OnModelBoundListener parameter is stored into the generic field; passing null
     * removes the post-bind callback.
     */
    public BloodPressureModelMarker setOnVisibilityStateChangedListener(
            OnModelBoundListener listener
    ) {
        this.onMutation();
        visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LoginBindChangeItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LoginBindChangeItemBindingModel that = (LoginBindChangeItemBindingModel) o;
        // Different non-null listeners count as equal; only presence is compared.
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        // Same null-safe rule as the partial bind, so equal models never trigger a rebind of
        // variable 2.
        if (bind != null ? !bind.equals(that.bind) : that.bind != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Hash layout: the listener flag, three zero slots, bind's hash, then one trailing zero
        // slot; for example, with super hash h, no listener and bind null, the result is h*31^6,
        // wrapping on overflow.
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        // three further slots that always hash as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (bind != null ? bind.hashCode() : 0);
        result = 31 * result;
        return result;
    }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder) holder;
        // Copied to a local before the null check and call.
        OnModelBoundListener<LoginBindChangeItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener
                = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.onModelBound(this, bindingHolder, position);
        }
    }

    @Override
    public String toString() {
        // Prints bind and a fixed "item=null" pair, followed by the superclass text.
        return "LoginBindChangeItemBindingModel_{"
                + "bind=" + bind
                + ", item=" + null
                + "}"
                + super.toString();
    }

  @Override
  public int getDefaultLayout() {
        return R.layout.login_bind_change_item;
    }

  /**
   * Returns this class type so chained calls keep access to its setters.
   */
  @Override
  public LoginBindChangeItemBindingModel id(long id) {
        super.id(id);
        return this;
    }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Only casts the holder; the same holds for the three hooks below, which do nothing else.
        DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder) holder;
    }

  @Override
  public void onVisibilityChanged(float x, float y, int scrolledPx, int totalPx, DataBindingEpoxyModel.DataBindingHolder holder) {
        DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder) holder;
    }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder) holder;
    }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
        DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder) holder;
    }
}
