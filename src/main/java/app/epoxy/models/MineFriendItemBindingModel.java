/*
 * Describes a list row that inflates R.layout.mine_friend_item and sends the FollowUserInfok user
 * to binding variable 31. A full bind always writes user. A partial bind against a previous model
 * of this class writes it only when user differs by equals, and it falls back to the full bind
 * otherwise. setUser and setOnVisibilityStateChangedListener call onMutation first.
 * addFriendAction and setItemId only set ids, without onMutation. equals and hashCode combine user
 * by value with whether the listener is null, and the listener, when set, runs from
 * handlePostBind.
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
import com.health.yanhe.net.api.respond.FollowUserInfok;

public final class MineFriendItemBindingModel
        extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>,
        ModelMarker3 {

    public OnModelBoundListener<MineFriendItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;

    /**
     * Written to binding variable 31 and compared with its own equals method, so its equals
     * decides when a rebind happens.
     */
    public FollowUserInfok user;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
        // Writes user to variable 31 even when it is null.
        binding.setVariable(31, user);

    }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // A null previous model also fails instanceof and gets the full bind.
        if (!(previousModel instanceof MineFriendItemBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        MineFriendItemBindingModel that = (MineFriendItemBindingModel) previousModel;
        // Null-safe: both null means no write, while one null and one non-null means a write.
        if (user != null ? !user.equals(that.user) : that.user != null) {
            binding.setVariable(31, user);
        }
    }


    /**
     * onMutation runs before the assignment, and the model is returned typed as ModelMarker3 for
     * chaining.
     */
    public ModelMarker3 setUser(FollowUserInfok user) {
        this.onMutation();
        this.user = user;
        return this;
    }


    /**
     * Passes the literal "add" to id(). Unlike setUser, onMutation() isn't called first and no field changes.
     */
    public ModelMarker3 addFriendAction() {
        id("add");
        return this;
    }

    /**
     * The raw listener is stored as given, and null clears it.
     */
    public ModelMarker3 setOnVisibilityStateChangedListener(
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
        if (!(o instanceof MineFriendItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MineFriendItemBindingModel that = (MineFriendItemBindingModel) o;
        // Only whether each side has a listener is compared, not which listener it is.
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if (user != null ? !user.equals(that.user) : that.user != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With super hash h, a listener set and user null, the result is (31h+1)*31^4 =
        // (31h+1)*923521, wrapping on int overflow.
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        // three further slots that always hash as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (user != null ? user.hashCode() : 0);
        return result;
    }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder) holder;
        // Copied to a local before the null check so the call uses the value read once.
        OnModelBoundListener<MineFriendItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener
                = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.onModelBound(this, bindingHolder, position);
        }
    }

    @Override
    public String toString() {
        // Labels the user value as "item" in the text.
        return "MineFriendItemBindingModel_{"
                + "item=" + user
                + "}"
                + super.toString();
    }

  @Override
  public int getDefaultLayout() {
        return R.layout.mine_friend_item;
    }

  /**
   * Returns this class type so chaining keeps this class's setters.
   */
  @Override
  public MineFriendItemBindingModel id(long id) {
        super.id(id);
        return this;
    }


    /**
     * Calls super.id directly, skipping the override above, though both reach the same superclass
     * method; unlike setUser, no onMutation call comes first.
     */
    public ModelMarker3 setItemId(long id) {
        super.id(id);
        return this;
    }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Only casts the holder; the three hooks below do the same and nothing else.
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
