/*
 * An Epoxy data-binding row that shows a title string in the health_setting_item_title1 layout and
 * has no bind or unbind listeners. setTitle is its only setter. The title goes to the binding
 * under variable id 77: unconditionally on a full bind, and on a diffed bind only when it has
 * changed. equals and hashCode depend on the superclass state and the title alone. The pre-bind,
 * post-bind, visibility and attach callbacks do nothing.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class HealthSettingItemTitle1Model
        extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, HealthSettingItemTitle1ModelBuilder {

    public String title;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // Adds nothing beyond the superclass unbind.
        super.unbind(holder);
    }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
        // A null or different-type previous model always gets the title set on the binding.
        if (!(previousModel instanceof HealthSettingItemTitle1Model)) {
            dataBinding.setVariable(77, title);
            return;
        }
        HealthSettingItemTitle1Model that = (HealthSettingItemTitle1Model) previousModel;
        // For a previous title "A" and a new title "B" the variable is rewritten; for "A" and "A",
        // or for two nulls, the write is skipped.
        if ((this.title != null ? !this.title.equals(that.title) : that.title != null)) {
            dataBinding.setVariable(77, title);
        }
    }

    public final HealthSettingItemTitle1ModelBuilder setTitle(String title) {
        // onMutation() runs before title changes, so it sees the model in its prior state.
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HealthSettingItemTitle1Model)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        HealthSettingItemTitle1Model that = (HealthSettingItemTitle1Model) o;
        // With no listener fields to compare, equality rests on super.equals and the title alone.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // listener slots are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // The four bare multiplications only scale the result. With a null title it is
        // super.hashCode() times 31^5, wrapping on int overflow, so equal titles still give equal
        // hashes, as equals requires.
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "HealthSettingItemTitle1BindingModel_{"
                + "title=" + title
                + "}"
                + super.toString();
    }

  @Override
  public int getDefaultLayout() {
        return R.layout.health_setting_item_title1;
    }

  @Override
  public HealthSettingItemTitle1Model id(long id) {
        // Returns this concrete type so that setTitle can follow in a chain.
        super.id(id);
        return this;
    }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
    }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // Writes the title on every full bind, whether or not it has changed.
        dataBinding.setVariable(77, title);
    }

  /**
   * With no listener field there is nothing to call after a bind.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }

}
