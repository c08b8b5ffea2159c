/*
 * A data-binding Epoxy row for the layout family_health_top_head_add_item whose only state is an
 * optional bound listener. It sets no binding variables. After the base class binds the view,
 * handlePostBind calls the listener with this model, the holder and the position, and that is
 * where callers attach click handling. equals and hashCode count only whether a listener is
 * present, so rebuilding the list with a fresh listener instance does not make Epoxy treat the row
 * as changed.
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

public final class FamilyHealthTopHeadAddItemBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel
        implements com.airbnb.epoxy.GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Public and assigned directly; when null, nothing runs after bind.
     */
    public com.airbnb.epoxy.OnModelBoundListener<FamilyHealthTopHeadAddItemBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>
            clickListener;

  @Override
  protected final void
    setDataBindingVariables(ViewDataBinding binding) {
    }

  @Override
  protected final void
    setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof FamilyHealthTopHeadAddItemBindingModel)) {
            return;
        }
        FamilyHealthTopHeadAddItemBindingModel that = (FamilyHealthTopHeadAddItemBindingModel) previousModel;
    }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder obj) {
        super.unbind((
                com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FamilyHealthTopHeadAddItemBindingModel)) return false;
        if (!super.equals(o)) return false;
        FamilyHealthTopHeadAddItemBindingModel that = (FamilyHealthTopHeadAddItemBindingModel) o;
        // Only the presence of a listener is compared, never the instance. A new lambda on each
        // build therefore keeps the models equal, while adding or removing the listener counts as
        // a change.
        if ((this.clickListener == null) !=
                (that.clickListener == null))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // The listener adds 1 when set and 0 when not. With a base hash of 2 and a listener,
        // 31*2+1 = 63, and the three empty slots then give 63*29791 = 1876833.
        result =
                31 * result + (this.clickListener != null ? 1 : 0);
        // empty slots of the generated hash layout
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        return result;
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder obj,
      int i) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj;
        // The field is read once into a local, so the null check and the call see the same value.
        com.airbnb.epoxy.OnModelBoundListener<FamilyHealthTopHeadAddItemBindingModel,
                com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>
                function = this.clickListener;
        if (function != null)
            function.onModelBound(this, holder, i);
    }

    @Override
    public final String toString() {
        return ("FamilyHealthTopHeadAddItemBindingModel_{}") +
                super.toString();
    }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bHolder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
    }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, DataBindingEpoxyModel.DataBindingHolder holder) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bHolder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
    }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bHolder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
    }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder obj, int i) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj;
    }

    @Override
    public final int getDefaultLayout() {
        // Default layout inflated for this row.
        return R.layout.family_health_top_head_add_item;
    }

  @Override
  public FamilyHealthTopHeadAddItemBindingModel id(long id) {
        // Returns this class so calls can keep chaining.
        super.id(id);
        return this;
    }
}
