/*
 * Describes a row for the login_bind_tip_item layout that shows one tip string. On a full bind
 * setDataBindingVariables writes tip to variable 76 and null to variable 31. When Epoxy passes the
 * model previously shown in the row, only a changed tip is written. Unlike the other row models
 * here it has no bind callback, and its pre- and post-bind hooks do nothing.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class LoginBindTipItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, LoginBindTipModel {

    public String tip;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

  @Override
  protected final void setDataBindingVariables(ViewDataBinding dataBinding) {
        // data binding variable ids: 76 tip, 31 item
        dataBinding.setVariable(76, tip);
        // This model has no value for variable 31, so every full bind gives it null.
        dataBinding.setVariable(31, null);
    }

  /**
   * A previous model of another type falls back to the full bind. Otherwise only tip is rewritten,
   * only if it differs by equals, and variable 31 is left as it was.
   */
  @Override
  protected final void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        if (!(previousModel instanceof LoginBindTipItemBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }

        LoginBindTipItemBindingModel that = (LoginBindTipItemBindingModel) previousModel;
        if ((tip != null ? !tip.equals(that.tip) : that.tip != null)) {
            dataBinding.setVariable(76, tip);
        }

    }



    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LoginBindTipItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LoginBindTipItemBindingModel that = (LoginBindTipItemBindingModel) o;

        if (tip != null ? !tip.equals(that.tip) : that.tip != null) {
            return false;
        }


        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // four leading slots and the last one are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // Example: with a super hash of 1 and a null tip, the four empty slots give 31^4 = 923521,
        // tip adds 0, and the last slot gives 28629151.
        result = 31 * result + (tip != null ? tip.hashCode() : 0);
        result = 31 * result;
        return result;
    }


    @Override
    public final int getDefaultLayout() {
        return R.layout.login_bind_tip_item;
    }

  @Override
  public LoginBindTipItemBindingModel id(long id) {
        super.id(id);
        return this;
    }

  @Override
  public void onVisibilityChanged(float heightPercent, float widthPercent, int height, int width, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

  @Override
  public void onVisibilityStateChanged(int index, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
    /**
     * Calls onMutation before the write and returns this for chaining; a null tip is stored as
     * given.
     */
    public final LoginBindTipModel setTip(String tip) {
        this.onMutation();

        this.tip = tip;
        return this;
    }

    /**
     * Uses the fixed key "bindtip" for the id, so all such models share it.
     */
    public final LoginBindTipModel setBindTipKey() {
        id("bindtip");
        return this;
    }











    /**
     * Prints item=null in every case, matching the null written to variable 31.
     */
    @Override
    public final String toString() {
        return "LoginBindTipItemBindingModel_{"+
                "tip=" + tip +
                ", " +
                "item=" + null +
                "}" + super.toString();
    }
}
