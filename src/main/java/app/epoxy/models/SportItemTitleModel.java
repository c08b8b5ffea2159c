/*
 * Describes a data-binding Epoxy list row drawn from layout sport_item_title, holding a title, an
 * expand string and a list of SportViewBean. Setters call J() before assigning and return the
 * builder. b0 passes all three values to binding.v under ids 77, 19 and 45. c0 passes only those
 * that differ from a previous SportItemTitleModel and falls back to b0 for any other model. equals
 * and hashCode compare the three values by content and the listener by presence only.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.sport2.SportViewBean;

import java.util.List;

/**
 * sportitem的头部
 */
public final class SportItemTitleModel extends com.airbnb.epoxy.j_2
  implements com.airbnb.epoxy.k0_2<com.airbnb.epoxy.j_2.a_2>,
  SportItemTitleModelBuilder {
  /**
   * Only whether this is null counts in equals and hashCode.
   */
  public com.airbnb.epoxy.x0_2<SportItemTitleModel, com.airbnb.epoxy.j_2.a_2> onBindListener;

  public String title;

  public String expand;

  /**
   * Compared with List.equals, so two distinct lists holding equal elements in the same order
   * count as unchanged.
   */
  public List<SportViewBean> list;

  @SuppressWarnings({
    "unchecked",
    "UncheckedCast"
  })
  public final SportItemTitleModelBuilder titleId() {
    super.F("title");
    return this;
  }

  /**
   * Listener called from i() with this model, its holder and position.
   */
  @SuppressWarnings("unchecked")
  public final SportItemTitleModelBuilder setOnBindListener(
    com.airbnb.epoxy.x0_2 onBindListener) {
    // Every setter calls J() before changing a field.
    J();
    this.onBindListener = onBindListener;
    return this;
  }

  @Override
  public final void i(com.airbnb.epoxy.j_2.a_2 holder, int position) {
    if (onBindListener != null) {
      onBindListener.h(this, holder, position);
    }
  }

  /**
   * @param title 标题
   */
  @SuppressWarnings("unchecked")
  public final SportItemTitleModelBuilder title(String title) {
    J();
    this.title = title;
    return this;
  }

  /**
   * @param value 展开状态
   */
  @SuppressWarnings("unchecked")
  public final SportItemTitleModelBuilder expand(String value) {
    J();
    this.expand = value;
    return this;
  }

  @Override
  public final int B() {
    return R.layout.sport_item_title;
  }

  @Override
  public final com.airbnb.epoxy.u_2 E(long id) {
    super.E(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SportItemTitleModel)) return false;
    if (!super.equals(o)) return false;
    SportItemTitleModel that = (SportItemTitleModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (expand != null ? !expand.equals(that.expand) : that.expand != null) {
      return false;
    }
    if (list != null ? !list.equals(that.list) : that.list != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    // fixed zero terms
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (expand != null ? expand.hashCode() : 0);
    result = 31 * result + (list != null ? list.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "SportItemTitleBindingModel_{"
      + "title=" + title
      + ", expand=" + expand
      + ", list=" + list
      + "}"
      + super.toString();
  }

  @Override
  public final void b0(ViewDataBinding binding) {
    // These ids must match the ones in c0, which passes each value under the same id when it
    // changes.
    binding.v(77, title);
    binding.v(19, expand);
    binding.v(45, list);
  }

  @Override
  public final void c0(ViewDataBinding dataBinding,
    com.airbnb.epoxy.u_2 previouslyBoundModel) {
    // A previous model of any other type gets all three values passed through b0.
    if (!(previouslyBoundModel instanceof SportItemTitleModel)) {
      b0(dataBinding);
      return;
    }
    
    SportItemTitleModel that = (SportItemTitleModel) previouslyBoundModel;
    if (title != null ? !title.equals(that.title) : that.title != null) {
      dataBinding.v(77, title);
    }
    if (expand != null ? !expand.equals(that.expand) : that.expand != null) {
      dataBinding.v(19, expand);
    }
    if (list != null ? !list.equals(that.list) : that.list != null) {
      // A changed list is passed whole under id 45, not element by element.
      dataBinding.v(45, list);
    }
  }

  /**
   * These overrides are empty, so those callbacks do nothing for this model.
   */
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

  /**
   * Takes a raw List, so the element type is not checked when it is stored into the
   * List<SportViewBean> field.
   */
  @SuppressWarnings("unchecked")
  public final SportItemTitleModelBuilder list(List value) {
    J();
    this.list = value;
    return this;
  }

  @Override
  public final com.airbnb.epoxy.s_2 V(ViewParent parent) {
    // A fresh j_2.a_2 is created on every call.
    return new com.airbnb.epoxy.j_2.a_2();
  }

  @Override
  public final void Y(com.airbnb.epoxy.s_2 holder) {
  }

  @Override
  public final void m(com.airbnb.epoxy.j_2.a_2 holder, int position) {
  }

  @Override
  public final void Q(com.airbnb.epoxy.s_2 holder) {
    // Both Q overloads cast to j_2.a_2 before calling d0, so a holder of any other type throws
    // ClassCastException.
    super.d0((com.airbnb.epoxy.j_2.a_2) holder);
  }

  @Override
  public final void Q(Object holder) {
    super.d0((com.airbnb.epoxy.j_2.a_2) holder);
  }
}
