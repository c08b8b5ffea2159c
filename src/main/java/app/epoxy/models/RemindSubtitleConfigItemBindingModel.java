package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

import ja.HeartItem;
import ja.ItemData;
import ja.TimeSettingsState;

/**
 * Row for layout remind_subtitle_config_item. Each of the five fields goes to the binding under
 * the id used in b0, so c0 must use the same id for each field.
 */
public final class RemindSubtitleConfigItemBindingModel
    extends DataBindingEpoxyModel implements GeneratedModel,
    MineVipPhoneSpecTwo {

  public OnModelBoundListener<RemindSubtitleConfigItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  public ItemData item;

  public HeartItem heartItem;

  public TimeSettingsState weatherItem;

  public String title;

  public String subTitle;

  /**
   * Passes all five fields, null ones included, with no comparison against earlier state.
   */
  @Override
  public final void b0(ViewDataBinding binding) {
    // The numbers are data binding variable ids
    binding.v(31, item);

    binding.v(26, heartItem);

    binding.v(83, weatherItem);

    binding.v(77, title);

    binding.v(68, subTitle);
  }

  public final MineVipPhoneSpecTwo setItemData(ItemData item) {
    J();
    this.item = item;
    return this;
  }

  public final MineVipPhoneSpecTwo setHeartItem(HeartItem heartItem) {
    J();
    this.heartItem = heartItem;
    return this;
  }

  public final MineVipPhoneSpecTwo setWeatherItem(TimeSettingsState weatherItem) {
    J();
    this.weatherItem = weatherItem;
    return this;
  }

  public final MineVipPhoneSpecTwo setTitle(String title) {
    J();
    this.title = title;
    return this;
  }

  public final MineVipPhoneSpecTwo setSubTitle(String subTitle) {
    J();
    this.subTitle = subTitle;
    return this;
  }

  /**
   * Passes on only what changed since the previous model, so fields are never compared against the
   * view itself.
   */
  @Override
  public final void c0(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so every field is passed
    // through b0.
    if (!(previousModel instanceof RemindSubtitleConfigItemBindingModel)) {
      b0(binding);
      return;
    }
    RemindSubtitleConfigItemBindingModel that = (RemindSubtitleConfigItemBindingModel) previousModel;
    // Null-safe check: two nulls count as unchanged, and null against non-null counts as changed.
    // An instance mutated in place and reused in the next model compares equal to itself and is
    // not passed again.
    if ((item != null ? !item.equals(that.item) : that.item != null)) {
      binding.v(31, item);
    }

    if ((heartItem != null ? !heartItem.equals(that.heartItem) : that.heartItem != null)) {
      binding.v(26, heartItem);
    }

    if ((weatherItem != null ? !weatherItem.equals(that.weatherItem) : that.weatherItem != null)) {
      binding.v(83, weatherItem);
    }

    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      binding.v(77, title);
    }

    if ((subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null)) {
      binding.v(68, subTitle);
    }
  }

  /**
   * Both Q overloads cast to DataBindingHolder, the only holder type V creates. A holder of any
   * other type throws ClassCastException.
   */
  @Override
  public final void Q(Object object) {
    super.d0((DataBindingEpoxyModel.DataBindingHolder) object);
  }

  @Override
  public final void Q(EpoxyHolder holder) {
    super.d0((DataBindingEpoxyModel.DataBindingHolder) holder);
  }


  public final MineVipPhoneSpecTwo text(CharSequence text) {
    F(text);
    return this;
  }

  @Override
  public final int B() {
    return R.layout.remind_subtitle_config_item;
  }

  @Override
  public final EpoxyModel E(long id) {
    super.E(id);
    return this;
  }

  public final MineVipPhoneSpecTwo setBoundListener(
      OnModelBoundListener boundListener) {
    J();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public final void i(Object object, int position) {
    DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
    // The listener fires only when one is set; with none, this call does nothing.
    if (boundListener != null) {
      boundListener.h(this, holder, position);
    }
  }

  @Override
  public final void N(int position, EpoxyHolder holder) {
    DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder) holder;
  }

  @Override
  public final void N(int position, Object object) {
    DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public final void M(float percentVisible, float percentVisibleDelta, int viewVisibleHeight, int viewVisibleWidth, Object object) {
    DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public final void m(Object object, int position) {
    DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public final void Y(EpoxyHolder holder) {
    DataBindingEpoxyModel.DataBindingHolder bindingHolder = (DataBindingEpoxyModel.DataBindingHolder) holder;
  }

  @Override
  public final EpoxyHolder V(ViewParent viewParent) {
    return new DataBindingEpoxyModel.DataBindingHolder();
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RemindSubtitleConfigItemBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RemindSubtitleConfigItemBindingModel that = (RemindSubtitleConfigItemBindingModel) o;
    // Listeners count only by presence, so two models with different non-null listeners are equal.
    // hashCode adds just 1 or 0 to match.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((item != null ? !item.equals(that.item) : that.item != null)) {
      return false;
    }
    if ((heartItem != null ? !heartItem.equals(that.heartItem) : that.heartItem != null)) {
      return false;
    }
    if ((weatherItem != null ? !weatherItem.equals(that.weatherItem) : that.weatherItem != null)) {
      return false;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if ((subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // With no listener, after the three zero flags the result is 31^4 × h = 923521 × h, where h is
    // the super hash; int overflow wraps.
    result = 31 * result + (boundListener != null ? 1 : 0);
    // three listener flags that are always 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (heartItem != null ? heartItem.hashCode() : 0);
    result = 31 * result + (weatherItem != null ? weatherItem.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "RemindSubtitleConfigItemBindingModel_{"
        + "item=" + item
        + ", heartitem=" + heartItem
        + ", weatheritem=" + weatherItem
        + ", title=" + title
        + ", subTitle=" + subTitle
        + "}"
        + super.toString();
  }
}
