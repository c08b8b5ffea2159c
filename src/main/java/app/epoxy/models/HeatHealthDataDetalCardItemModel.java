/*
 * Describes a card whose B returns the heat_health_data_detal_card_item layout. It hands a String
 * title, a Drawable icon and a HeatSummaryText itemLeft to binding.v under keys 77, 29 and 35,
 * plus a constant null under key 36. Setters chain through
 * HeatHealthDataDetalCardItemModelBuilder: each field setter calls J() before writing its field,
 * and setCardId fixes the id card. b0 sends every value, c0 sends again only the fields that
 * differ from an earlier model of this class, and i hands the model, holder and position to the
 * listener's h. V creates the com.airbnb.epoxy.j_2.a_2 holders that every holder-taking method
 * casts back to.
 */
package app.epoxy.models;

import android.graphics.drawable.Drawable;
import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import java.util.Objects;

import heat.HeatSummaryText;

public final class HeatHealthDataDetalCardItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, HeatHealthDataDetalCardItemModelBuilder {

  public  com.airbnb.epoxy.x0_2<HeatHealthDataDetalCardItemModel, com.airbnb.epoxy.j_2.a_2> listener;

  public  String title;

  public  Drawable icon;

  public  HeatSummaryText itemLeft;

  @Override
  public final void b0(ViewDataBinding binding) {
    binding.v(77, title);
    binding.v(29, icon);
    binding.v(35, itemLeft);
    // Key 36 always gets null, and toString prints the same constant under the label itemRight.
    binding.v(36, null);
  }

  @Override
  public final void c0(ViewDataBinding binding, com.airbnb.epoxy.u_2 previousModel) {
    // A previous model of another class leaves nothing to diff, so every key is sent through b0.
    if (!(previousModel instanceof HeatHealthDataDetalCardItemModel)) {
      b0(binding);
      return;
    }
    HeatHealthDataDetalCardItemModel that = (HeatHealthDataDetalCardItemModel) previousModel;
    if ((title != null ? !title.equals(that.title) : that.title!= null)) {
      binding.v(77, title);
    }
    // Drawable inherits identity equals, so a new Drawable instance counts as changed unless its
    // class overrides equals.
    if ((icon != null ? !icon.equals(that.icon) : that.icon!= null)) {
      binding.v(29, icon);
    }
    // itemLeft relies on HeatSummaryText.equals. Key 36 is not sent again here, because b0 gives
    // it null every time.
    if ((itemLeft != null ? !itemLeft.equals(that.itemLeft) : that.itemLeft!= null)) {
      binding.v(35, itemLeft);
    }
    Objects.requireNonNull(that);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HeatHealthDataDetalCardItemModel)) return false;
    if (!super.equals(o)) return false;
    HeatHealthDataDetalCardItemModel that = (HeatHealthDataDetalCardItemModel) o;
    // The listener counts only by presence, and the three fields use the same null-safe comparison
    // as c0.
    if ((listener == null)!= (that.listener == null)) return false;
    if ((title != null ? !title.equals(that.title) : that.title!= null)) return false;
    if ((icon != null ? !icon.equals(that.icon) : that.icon!= null)) return false;
    if ((itemLeft != null ? !itemLeft.equals(that.itemLeft) : that.itemLeft!= null)) return false;
    return true;
  }

  @SuppressWarnings({"unchecked", "WeakerAccess"})
  public final  HeatHealthDataDetalCardItemModelBuilder setListener(
      com.airbnb.epoxy.x0_2 listener) {
    J();
    this.listener = listener;
    return this;
  }

  /**
   * Sets the fixed id card, which every model built through this call shares.
   */
  public final  HeatHealthDataDetalCardItemModelBuilder setCardId() {
    F("card");
    return this;
  }

  public final  HeatHealthDataDetalCardItemModelBuilder setTitle(String title) {
    J();
    this.title = title;
    return this;
  }

  public final  HeatHealthDataDetalCardItemModelBuilder setIcon(Drawable icon) {
    J();
    this.icon = icon;
    return this;
  }

  public final  HeatHealthDataDetalCardItemModelBuilder setItemLeft(HeatSummaryText itemLeft) {
    J();
    this.itemLeft = itemLeft;
    return this;
  }

  @Override
  public final  int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // The fields fold in after the listener and three zero terms, and a trailing zero multiplies
    // once more. A title hash of 2 over a superclass hash of 0, with nothing else set, gives 2,
    // 62, 1922 and then 59582.
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (icon != null ? icon.hashCode() : 0);
    result = 31 * result + (itemLeft != null ? itemLeft.hashCode() : 0);
    result = 31 * result + 0;
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void i(Object holder, int position) {
    // A holder of another class makes this cast throw before the listener runs.
    com.airbnb.epoxy.j_2.a_2 dataBindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
    if (listener != null) {
      listener.h(this, dataBindingHolder, position);
    }
  }

  /**
   * Both Q overloads cast the same way and forward to super.d0.
   */
  @Override
  public final void Q(Object holder) {
    super.d0((com.airbnb.epoxy.j_2.a_2) holder);
  }

  @Override
  public final  String toString() {
    return new StringBuilder("HeatHealthDataDetalCardItemBindingModel_{title=")
        .append(title)
        .append(", icon=")
        .append(icon)
        .append(", itemLeft=")
        .append(itemLeft)
        .append(", itemRight=")
        .append((Object) null)
        .append("}")
        .append(super.toString())
        .toString();
  }

  @Override
  public final  int B() {
    return R.layout.heat_health_data_detal_card_item;
  }

  @Override
  public final  com.airbnb.epoxy.u_2 E(long id) {
    super.E(id);
    return this;
  }

  /**
   * M, both N overloads, Y and m only cast the holder and drop it.
   */
  @Override
  public final void M(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object holder) {
    com.airbnb.epoxy.j_2.a_2 dataBindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
  }

  @Override
  public final void N(int visibilityState, Object holder) {
    com.airbnb.epoxy.j_2.a_2 dataBindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
  }

  @Override
  public final com.airbnb.epoxy.s_2 V(ViewParent parent) {
    return new com.airbnb.epoxy.j_2.a_2();
  }

  @Override
  public final void Q(com.airbnb.epoxy.s_2 holder) {
    super.d0((com.airbnb.epoxy.j_2.a_2) holder);
  }

  @Override
  public final void Y(com.airbnb.epoxy.s_2 holder) {
    com.airbnb.epoxy.j_2.a_2 dataBindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
  }

  @Override
  public final void N(int visibilityState, com.airbnb.epoxy.s_2 holder) {
    com.airbnb.epoxy.j_2.a_2 dataBindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
  }

  @Override
  public final void m(Object holder, int position) {
    com.airbnb.epoxy.j_2.a_2 dataBindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
  }

}
