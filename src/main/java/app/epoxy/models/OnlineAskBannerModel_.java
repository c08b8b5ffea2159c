/*
 * Describes the banner row of a data-binding Epoxy list, drawn from layout online_ask_item_banner.
 * It declares no fields, so equality and hashing reduce to the inherited model state and both
 * binding overloads write nothing. The visibility, attach, pre-bind and post-bind hooks are empty
 * overrides, and unbind only delegates to the base class.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * 在线问诊的轮播图
 */
public final class OnlineAskBannerModel_ extends DataBindingEpoxyModel
  implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>,
  OnlineAskBannerModelBuilder {


  /**
   * Every call passes the same literal "banner" to id(), so all banners built this way get identical
   * keys.
   */
  @SuppressWarnings({
    "unchecked",
    "UncheckedCast"
  })
  public final OnlineAskBannerModel_ bannerId() {
    super.id("banner");
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.online_ask_item_banner;
  }

  @Override
  public OnlineAskBannerModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OnlineAskBannerModel_)) return false;
    if (!super.equals(o)) return false;
    OnlineAskBannerModel_ that = (OnlineAskBannerModel_) o;
    // No fields of its own remain to compare, so two banners are equal exactly when the inherited
    // check says so.
    return true;
  }

  @Override
  public final int hashCode() {
    // Four zero terms follow, so the result is the base hash times 31^4; for example, a base hash
    // of 2 gives 1847042.
    int result = super.hashCode();
    // fixed zero terms
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @Override
  public final String toString() {
    return "OnlineAskItemBannerBindingModel_{"
      + "}"
      + super.toString();
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previouslyBoundModel) {
    // The full bind binds nothing, so neither branch has work to do.
    if (!(previouslyBoundModel instanceof OnlineAskBannerModel_)) {
      return;
    }
    
    OnlineAskBannerModel_ that = (OnlineAskBannerModel_) previouslyBoundModel;
  }

  /**
   * The full bind leaves every layout variable untouched.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  /**
   * Visibility callbacks are accepted and ignored.
   */
  @Override
  public void onVisibilityChanged(float p0, float p1, int p2, int p3, DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  @Override
  public void onVisibilityStateChanged(int p0, DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
  }


  /**
   * This model has no bind listener, so nothing runs after binding.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Only the base unbind runs, since this model keeps no state of its own to clear.
    super.unbind(holder);
  }
}
