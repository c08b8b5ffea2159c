/*
 * Describes a list row that inflates R.layout.wealther_tip_item and declares no fields of its own.
 * Both setDataBindingVariables overloads pass nothing to the binding. equals reduces to a class
 * check plus super.equals. hashCode multiplies the superclass hash by 31^4. setWeather only sets
 * the id to "weather", and the lifecycle hooks only cast their holder.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyHolder;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class WeatherTipItemBindingModel
        extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, WeatherTipItemModelMarker {

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

  /**
   * Sets no variables, so the layout receives nothing from this model on a full bind.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {

    }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // Returns early for null or another class; a model of this class reaches the end with
        // nothing written either, so both paths have the same effect.
        if (!(previousModel instanceof WeatherTipItemBindingModel)) {
            return;
        }
        WeatherTipItemBindingModel that = (WeatherTipItemBindingModel) previousModel;

    }


    /**
     * Passes the literal "weather" to id() and returns this for chaining. No state of this class
     * changes.
     */
    public WeatherTipItemModelMarker setWeather() {
        this.id("weather");
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WeatherTipItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        WeatherTipItemBindingModel that = (WeatherTipItemBindingModel) o;

        return true;
    }

    @Override
    public int hashCode() {
        // The result is super.hashCode() times 923521; for example, super hash 2 gives 1847042,
        // and larger values wrap on int overflow.
        int result = super.hashCode();
        // four slots that always hash as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        return result;
    }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // There is no post-bind listener here.
        DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder) holder;
    }

    @Override
    public String toString() {
        return "WealtherTipItemBindingModel_{"
                + "}"
                + super.toString();
    }

  @Override
  public int getDefaultLayout() {
        // The layout comes from this id alone; no variables are bound into it.
        return R.layout.wealther_tip_item;
    }

  /**
   * Returns this class type so chaining keeps access to setWeather.
   */
  @Override
  public WeatherTipItemBindingModel id(long id) {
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
