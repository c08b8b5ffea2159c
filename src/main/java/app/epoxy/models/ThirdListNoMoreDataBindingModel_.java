package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import java.util.Objects;

/**
 * No fields of its own, so equality, hashing and binding depend only on superclass state.
 */
public final class ThirdListNoMoreDataBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, EpoxyMarker {

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder obj) {
        super.unbind(obj);
    }

    /**
     * No binding variables are set for this model.
     */

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    }

    /**
     * Does nothing, whether or not the previous model is of this class.
     */

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> epoxyModel) {
        if (epoxyModel instanceof ThirdListNoMoreDataBindingModel_) {
            ThirdListNoMoreDataBindingModel_ thirdListNoMoreDataBindingModel = (ThirdListNoMoreDataBindingModel_) epoxyModel;
            return;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ThirdListNoMoreDataBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // The instanceof check above already excludes null, so this never throws.
        Objects.requireNonNull((ThirdListNoMoreDataBindingModel_) o);
        return true;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ThirdListNoMoreDataBindingModel_{}").append(super.toString()).toString();
    }

  @Override
  public int getDefaultLayout() {
        return R.layout.third_list_no_more_data;
    }

  @Override
  public ThirdListNoMoreDataBindingModel_ id(long id) {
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

    /**
     * Every call passes the same string "nomore" to id() and returns this for chaining.
     */
    public final ThirdListNoMoreDataBindingModel_ noMore() {
        id("nomore");
        return this;
    }

    @Override
    public final int hashCode() {
        // Only the superclass hash varies. The trailing 31/0 pairs add no field data.
        return common.HashChain.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
    }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder obj, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) obj;
    }
}
