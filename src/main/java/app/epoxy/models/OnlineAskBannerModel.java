package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * 在线问诊的轮播图
 */
public final class OnlineAskBannerModel extends com.airbnb.epoxy.j_2
  implements com.airbnb.epoxy.k0_2<com.airbnb.epoxy.j_2.a_2>,
  OnlineAskBannerModelBuilder {


  /**
   * Every call passes the same literal "banner" to F, so all banners built this way get identical
   * keys.
   */
  @SuppressWarnings({
    "unchecked",
    "UncheckedCast"
  })
  public final OnlineAskBannerModelBuilder bannerId() {
    super.F("banner");
    return this;
  }

  @Override
  public final int B() {
    return R.layout.online_ask_item_banner;
  }

  @Override
  public final com.airbnb.epoxy.u_2 E(long id) {
    super.E(id);
    return this;
  }

  /**
   * The model has no fields of its own, so equality rests wholly on super.equals.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OnlineAskBannerModel)) return false;
    if (!super.equals(o)) return false;
    OnlineAskBannerModel that = (OnlineAskBannerModel) o;
    return true;
  }

  @Override
  public final int hashCode() {
    // Only zero terms follow, so the result is the super hash times 923521 (31^4), wrapping on
    // overflow.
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
  public final void c0(ViewDataBinding dataBinding,
    com.airbnb.epoxy.u_2 previouslyBoundModel) {
    // b0 binds nothing, so neither branch has work to do.
    if (!(previouslyBoundModel instanceof OnlineAskBannerModel)) {
      return;
    }
    
    OnlineAskBannerModel that = (OnlineAskBannerModel) previouslyBoundModel;
  }

  @Override
  public final void b0(ViewDataBinding binding) {
  }

  @Override
  public final void M(float p0, float p1, int p2, int p3,
    com.airbnb.epoxy.j_2.a_2 holder) {
  }

  @Override
  public final void N(int p0, com.airbnb.epoxy.j_2.a_2 holder) {
  }

  @Override
  public final void N(int position, com.airbnb.epoxy.s_2 holder) {
  }

  @Override
  public final com.airbnb.epoxy.s_2 V(ViewParent parent) {
    return new com.airbnb.epoxy.j_2.a_2();
  }

  @Override
  public final void Y(com.airbnb.epoxy.s_2 holder) {
  }

  @Override
  public final void m(com.airbnb.epoxy.j_2.a_2 holder, int position) {
  }

  /**
   * Empty because this model has no bind listener to call.
   */
  @Override
  public final void i(com.airbnb.epoxy.j_2.a_2 holder, int position) {
  }

  @Override
  public final void Q(com.airbnb.epoxy.s_2 holder) {
    // The cast throws ClassCastException for holders that are not j_2.a_2.
    super.d0((com.airbnb.epoxy.j_2.a_2) holder);
  }

  @Override
  public final void Q(Object holder) {
    super.d0((com.airbnb.epoxy.j_2.a_2) holder);
  }
}
