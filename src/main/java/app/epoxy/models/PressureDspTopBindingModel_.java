/*
 * Epoxy data-binding model for a pressure screen header holding two strings, title and dsp, bound
 * to layout variables 77 and 17. A full bind sets both; a rebind against a previous model of the
 * same class sets only the fields that changed, and any other previous model falls back to the
 * full bind. The setters call onMutation before writing, and equals and hashCode cover both
 * strings null-safely on top of the base model's fields.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import common.HashChain;

public final class PressureDspTopBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, PressureDspTopModelBuilder {
    /**
     * Bound to variable 77; null is allowed and compares equal only to null.
     */
    public String title;
    /**
     * Bound to variable 17; null is allowed and compares equal only to null.
     */
    public String dsp;


  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder o) {
        super.unbind((DataBindingEpoxyModel.DataBindingHolder) o);
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder o, int position) {
    }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder o, int position) {
    }


  @Override
  protected final void setDataBindingVariables(ViewDataBinding binder) {
        binder.setVariable(77, this.title);
        binder.setVariable(17, this.dsp);
    }

    /**
     * Fixed string id "top", so two of these in one list would share an id.
     */
    public final PressureDspTopModelBuilder setTopId() {
        id("top");
        return this;
    }


  @Override
  protected final void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        // Without a previous model of this class there is nothing to diff, so both variables are
        // set.
        if (!(previousModel instanceof PressureDspTopBindingModel_)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        PressureDspTopBindingModel_ that = (PressureDspTopBindingModel_) previousModel;
        // Example: previous title "A", new title "B" sets variable 77, while an unchanged dsp
        // leaves 17 alone.
        if ((this.title != null ? !this.title.equals(that.title) : that.title != null)) {
            dataBinding.setVariable(77, this.title);
        }
        if ((this.dsp != null ? !this.dsp.equals(that.dsp) : that.dsp != null)) {
            dataBinding.setVariable(17, this.dsp);
        }
    }

    public final PressureDspTopModelBuilder title(String title) {
        // onMutation must run first so a model already added to a controller cannot change
        // silently.
        onMutation();
        this.title = title;
        return this;
    }

    public final PressureDspTopModelBuilder dsp(String dsp) {
        onMutation();
        this.dsp = dsp;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PressureDspTopBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PressureDspTopBindingModel_ that = (PressureDspTopBindingModel_) o;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (dsp != null ? !dsp.equals(that.dsp) : that.dsp != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from HashChain.combine over the base hash and fixed constants, then adds the
        // title hash (0 if null) and multiplies by 31, then adds the dsp hash; with title null and
        // dsp "x" the result is combine(...)*31 plus "x".hashCode().
        int result = HashChain.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        return result + (dsp != null ? dsp.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("PressureDspTopBindingModel_{title=").append(title).append(", dsp=").append(dsp).append("}")
                .append(super.toString()).toString();
    }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.pressure_dsp_top;
    }

  @Override
  public PressureDspTopBindingModel_ id(long id) {
        super.id(id);
        return this;
    }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalVisibleHeight, int totalVisibleWidth, DataBindingEpoxyModel.DataBindingHolder o) {
    }

  @Override
  public void onVisibilityStateChanged(int type, DataBindingEpoxyModel.DataBindingHolder o) {
    }
}
