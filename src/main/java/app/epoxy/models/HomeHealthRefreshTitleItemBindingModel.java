/*
 * Epoxy data-binding model for the home_health_refresh_title_item layout, with a nullable hasWatch
 * flag bound to variable 23 and an optional bind listener. setHasWatch and setClickListener fill
 * the fields, and refresh() gives the model its id. During binding, the full path always writes
 * hasWatch, the diff path writes it only when it changed, and handlePostBind then calls the
 * listener. equals and hashCode compare hasWatch by value but the listener only by whether it is
 * present.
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

public final class HomeHealthRefreshTitleItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ReportSectionMarker {
    public OnModelBoundListener<HomeHealthRefreshTitleItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;
    public Boolean hasWatch;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder obj) {
        super.unbind(obj);
    }


  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // Full bind: a null hasWatch is passed through unchanged as null.
        viewDataBinding.setVariable(23, this.hasWatch);
    }


  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> epoxyModel) {
        if (epoxyModel instanceof HomeHealthRefreshTitleItemBindingModel) {
            HomeHealthRefreshTitleItemBindingModel homeHealthRefreshTitleItemBindingModel = (HomeHealthRefreshTitleItemBindingModel) epoxyModel;
            Boolean bool = this.hasWatch;
            Boolean bool2 = homeHealthRefreshTitleItemBindingModel.hasWatch;
            // Returns early when both values are null or equal. For example, previous TRUE and
            // current TRUE skips the write, while previous null and current FALSE falls through to
            // setVariable(23, FALSE).
            if (bool == null) {
                if (bool2 == null) {
                    return;
                }
            } else if (bool.equals(bool2)) {
                return;
            }
        }
        // Reached when the previous model is of another class or when hasWatch differs from it.
        viewDataBinding.setVariable(23, this.hasWatch);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HomeHealthRefreshTitleItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HomeHealthRefreshTitleItemBindingModel homeHealthRefreshTitleItemBindingModel = (HomeHealthRefreshTitleItemBindingModel) o;
        // Presence only, so replacing one listener with another keeps the models equal.
        if ((this.clickListener == null) != (homeHealthRefreshTitleItemBindingModel.clickListener == null)) {
            return false;
        }
        Boolean bool = this.hasWatch;
        Boolean bool2 = homeHealthRefreshTitleItemBindingModel.hasWatch;
        // Null-aware comparison in which null matches only null.
        if (bool != null) {
            if (!bool.equals(bool2)) {
                return false;
            }
        } else if (bool2 != null) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return new StringBuilder("HomeHealthRefreshTitleItemBindingModel_{hasWatch=").append(this.hasWatch).append("}").append(super.toString()).toString();
    }

  @Override
  public int getDefaultLayout() {
        return R.layout.home_health_refresh_title_item;
    }

  @Override
  public HomeHealthRefreshTitleItemBindingModel id(long id) {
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
     * Every call passes the same string "refresh" to id() and returns this.
     */
    public final ReportSectionMarker refresh() {
        id("refresh");
        return this;
    }

    @Override
    public final int hashCode() {
        // Passes the superclass hash and listener presence, with fixed values, to HashChain.fold,
        // then adds the hasWatch hash: Boolean.hashCode gives 1231 for true and 1237 for false,
        // and null adds 0.
        int hashCode = common.HashChain.fold(super.hashCode() * 31, this.clickListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0, 31);
        Boolean bool = this.hasWatch;
        return hashCode + (bool != null ? bool.hashCode() : 0);
    }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
    }

    public final ReportSectionMarker setClickListener(OnModelBoundListener listener) {
        onMutation();
        this.clickListener = listener;
        return this;
    }


  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder obj, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) obj;
        OnModelBoundListener<HomeHealthRefreshTitleItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.clickListener;
        if (listener != null) {
            // Runs after the binding variables are written and receives this model, the holder and
            // the adapter position.
            listener.onModelBound(this, holder, position);
        }
    }

    public final ReportSectionMarker setHasWatch(Boolean bool) {
        onMutation();
        // Null is accepted and is later bound to variable 23 as null.
        this.hasWatch = bool;
        return this;
    }
}
