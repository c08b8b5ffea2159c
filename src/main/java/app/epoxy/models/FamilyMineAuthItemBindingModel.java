/*
 * Epoxy data-binding model for the family_mine_auth_item layout whose only state is an optional
 * bind listener. Binding writes null to variable 31, and after each bind handlePostBind passes the
 * model, the holder and the position to the listener if setClickListener stored one. equals and
 * hashCode look only at whether a listener is present. The id set through auth() or id(long) and
 * the superclass state decide the rest.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class FamilyMineAuthItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, FeedbackSpecThree {
    public OnModelBoundListener<FamilyMineAuthItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder obj) {
        super.unbind(obj);
    }


  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // Variable 31 always gets null, because the model has no item value to supply.
        viewDataBinding.setVariable(31, null);
    }


  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> epoxyModel) {
        // A previous model of this class already left variable 31 null, so the write is skipped;
        // any other previous model gets it.
        if (epoxyModel instanceof FamilyMineAuthItemBindingModel) {
            FamilyMineAuthItemBindingModel familyMineAuthItemBindingModel = (FamilyMineAuthItemBindingModel) epoxyModel;
            return;
        }
        viewDataBinding.setVariable(31, null);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FamilyMineAuthItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FamilyMineAuthItemBindingModel familyMineAuthItemBindingModel = (FamilyMineAuthItemBindingModel) o;
        // Compares presence, not identity: models holding different listeners are equal, so
        // Epoxy's diff sees no change when one listener replaces another.
        if ((this.clickListener == null) != (familyMineAuthItemBindingModel.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // The printed item is the literal null, since there is no item field.
        return new StringBuilder("FamilyMineAuthItemBindingModel_{item=" + null + "}").append(super.toString()).toString();
    }

  @Override
  public int getDefaultLayout() {
        return R.layout.family_mine_auth_item;
    }

  @Override
  public FamilyMineAuthItemBindingModel id(long id) {
        super.id(id);
        return this;
    }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
    }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
    }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) epoxyHolder;
    }

    public final FeedbackSpecThree auth() {
        // The id string is fixed, so two auth rows in one controller get the same id.
        id("auth");
        return this;
    }

    @Override
    public final int hashCode() {
        // Worked example: a super.hashCode() of 2 with a listener gives 2*31+1 = 63, then
        // 63*31*31*31*31 = 58181823; int arithmetic wraps on overflow for large values.
        return (((((((((super.hashCode() * 31) + (this.clickListener != null ? 1 : 0)) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
    }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
    }

    /**
     * Any listener is accepted. onMutation() runs before the field write, as in the other setters here.
     */
    public final FeedbackSpecThree setClickListener(OnModelBoundListener listener) {
        onMutation();
        // Only whether this field is null reaches equals and hashCode.
        this.clickListener = listener;
        return this;
    }


  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder obj, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) obj;
        OnModelBoundListener<FamilyMineAuthItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.clickListener;
        // The null check lets a model with no listener bind without a callback; the listener runs
        // after the binding variables are written.
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }
}
