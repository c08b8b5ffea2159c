/*
 * A data-binding Epoxy row for the layout bp_manger_top_item that has no fields and sets no
 * binding variables. Its only setting is the id, which comes either from setTop, using the fixed
 * string "top", or from id(long). With no state of its own, equals and hashCode depend only on the
 * base model, so two rows with the same id compare equal and Epoxy does not rebind them. The bind
 * and visibility hooks make no change to the view.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class BpMangerTopItemBindingModel_ extends com.airbnb.epoxy.DataBindingEpoxyModel
        implements com.airbnb.epoxy.GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>,
        BpMangerTopItemModelBuilder {
    /**
     * The id comes from the fixed string "top", so every model built through setTop gets the same
     * id; a list can hold only one of them without the ids clashing.
     */
    public final BpMangerTopItemModelBuilder setTop() {
        this.id("top");
        return this;
    }

  @Override
  protected final void
    setDataBindingVariables(ViewDataBinding binding) {
    }

  @Override
  protected final void
    setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // There are no binding variables, so there is nothing to compare with the previous model;
        // the class check only guards the cast.
        if (!(previousModel instanceof BpMangerTopItemBindingModel_)) {
            return;
        }
        BpMangerTopItemBindingModel_ that = (BpMangerTopItemBindingModel_) previousModel;
    }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder obj) {
        super.unbind((
                com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj);
    }

    @Override
    public final boolean equals(Object o) {
        // The class has no fields of its own, so equality is the same class plus the base model's
        // checks.
        if (o == this) return true;
        if (!(o instanceof BpMangerTopItemBindingModel_)) return false;
        if (!super.equals(o)) return false;
        BpMangerTopItemBindingModel_ that = (BpMangerTopItemBindingModel_) o;
        return true;
    }

    @Override
    public final int hashCode() {
        // The four bare multiplications leave result as super.hashCode() times 923521 (31 to the
        // fourth), wrapping on int overflow; a base hash of 2 gives 1847042.
        int result = super.hashCode();
        // empty slots of the generated hash layout
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        return result;
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder obj,
      int i) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj;
    }

    @Override
    public final String toString() {
        return ("BpMangerTopItemBindingModel_{}") +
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
        // Epoxy inflates this layout when no other layout is set on the model.
        return R.layout.bp_manger_top_item;
    }

  @Override
  public BpMangerTopItemBindingModel_ id(long id) {
        // Overridden only so a chained call returns this class instead of the base type.
        super.id(id);
        return this;
    }
}
