/*
 * Epoxy list model for the remind_subtitle_config_item layout that binds five values as data
 * binding variables: an ItemData, a HeartItem, a Y007TimeSettingsState, a title and a subtitle.
 * The short methods item, heartItem, weatherItem, title and value forward to the matching setters,
 * each of which calls onMutation and returns the model. Both bind overrides run the base bind
 * first and then set or clear the root view's click listener from onClick, so the tap handler is
 * refreshed on each bind. Rebinding against a previous model of this class pushes only the changed
 * variables.
 */
package app.epoxy.models;


import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import remind.HeartItem;
import remind.ItemData;
import settings.Y007TimeSettingsState;

public final class RemindSubtitleConfigItemBindingModel
    extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>,
    MineVipPhoneSpecTwo {

  /**
   * Called from handlePostBind when set; equals counts only whether it is present.
   */
  public OnModelBoundListener<RemindSubtitleConfigItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  public ItemData item;

  public HeartItem heartItem;

  public Y007TimeSettingsState weatherItem;

  public String title;

  public String subTitle;

  /**
   * Tap callback; wire wraps it in a WrappedEpoxyModelClickListener on each bind, and equals
   * compares it by value.
   */
  public OnModelClickListener<RemindSubtitleConfigItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> onClick;

  /**
   * Forwards to setItemData, so onMutation runs there as well.
   */
  public final RemindSubtitleConfigItemBindingModel item(ItemData item) {
    setItemData(item);
    return this;
  }

  public final ItemData item() {
    return item;
  }

  public final RemindSubtitleConfigItemBindingModel heartItem(HeartItem heartItem) {
    setHeartItem(heartItem);
    return this;
  }

  public final RemindSubtitleConfigItemBindingModel weatherItem(Y007TimeSettingsState weatherItem) {
    setWeatherItem(weatherItem);
    return this;
  }

  public final RemindSubtitleConfigItemBindingModel title(String title) {
    setTitle(title);
    return this;
  }

  /** The value the row shows at its end. */
  public final RemindSubtitleConfigItemBindingModel value(String value) {
    // The value is stored in subTitle, the field bound under id 68.
    setSubTitle(value);
    return this;
  }

  /**
   * CharSequence id overload; text forwards here, so text("x") and id("x") give the same id.
   */
  public final RemindSubtitleConfigItemBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public final RemindSubtitleConfigItemBindingModel setClickListener(OnModelClickListener<RemindSubtitleConfigItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // Alias of onClick; both store the same field.
    return onClick(listener);
  }

  /** Called when the row is tapped. */
  public final RemindSubtitleConfigItemBindingModel onClick(OnModelClickListener<RemindSubtitleConfigItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onClick = listener;
    return this;
  }

  /** The row's tap, as the layout's click variable would wire it; a bound listener may set its own. */
  @Override
  public final void bind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base bind runs first, so the root view's click listener is set after it on every full
    // bind.
    super.bind(holder);
    wire(holder);
  }

  @Override
  public final void bind(DataBindingEpoxyModel.DataBindingHolder holder, EpoxyModel<?> previousModel) {
    super.bind(holder, previousModel);
    // The partial rebind also calls wire, so an onClick change reaches the view even when no
    // binding variable differs.
    wire(holder);
  }

  private void wire(DataBindingEpoxyModel.DataBindingHolder holder) {
    // A null onClick sets a null listener, clearing any handler a reused view still carries;
    // otherwise a new wrapper is made on each bind.
    holder.getDataBinding().getRoot().setOnClickListener(onClick == null ? null : new WrappedEpoxyModelClickListener<>(onClick));
  }

  /**
   * Full bind sets all five variables, nulls included, so no value from an earlier model stays in
   * the binding.
   */
  @Override
  protected final void setDataBindingVariables(ViewDataBinding binding) {
    // The numbers are data binding variable ids
    binding.setVariable(31, item);

    binding.setVariable(26, heartItem);

    binding.setVariable(83, weatherItem);

    binding.setVariable(77, title);

    binding.setVariable(68, subTitle);
  }

  public final RemindSubtitleConfigItemBindingModel setItemData(ItemData item) {
    onMutation();
    this.item = item;
    return this;
  }

  public final RemindSubtitleConfigItemBindingModel setHeartItem(HeartItem heartItem) {
    onMutation();
    this.heartItem = heartItem;
    return this;
  }

  public final RemindSubtitleConfigItemBindingModel setWeatherItem(Y007TimeSettingsState weatherItem) {
    onMutation();
    this.weatherItem = weatherItem;
    return this;
  }

  public final RemindSubtitleConfigItemBindingModel setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public final RemindSubtitleConfigItemBindingModel setSubTitle(String subTitle) {
    onMutation();
    this.subTitle = subTitle;
    return this;
  }

  @Override
  protected final void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof RemindSubtitleConfigItemBindingModel)) {
      // A previous model of another class gives nothing to compare, so all five variables are set.
      setDataBindingVariables(binding);
      return;
    }
    RemindSubtitleConfigItemBindingModel that = (RemindSubtitleConfigItemBindingModel) previousModel;
    // Each field uses the same null-safe test: null against null is skipped, while null against a
    // value, or two unequal values, pushes the current one; for example, title "A" after "B" sets
    // id 77 to "A".
    if ((item != null ? !item.equals(that.item) : that.item != null)) {
      binding.setVariable(31, item);
    }

    if ((heartItem != null ? !heartItem.equals(that.heartItem) : that.heartItem != null)) {
      binding.setVariable(26, heartItem);
    }

    if ((weatherItem != null ? !weatherItem.equals(that.weatherItem) : that.weatherItem != null)) {
      binding.setVariable(83, weatherItem);
    }

    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      binding.setVariable(77, title);
    }

    if ((subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null)) {
      binding.setVariable(68, subTitle);
    }
  }

  

  


  public final RemindSubtitleConfigItemBindingModel text(CharSequence text) {
    // Sets the model id from the given sequence; the text is kept in no field of this class and
    // binds nothing.
    id(text);
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.remind_subtitle_config_item;
  }

  @Override
  public final RemindSubtitleConfigItemBindingModel id(long id) {
    super.id(id);
    return this;
  }

  public final RemindSubtitleConfigItemBindingModel setBoundListener(
      OnModelBoundListener boundListener) {
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Optional: with no listener set, nothing runs after bind.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
  }

  

  

  

  @Override
  public final void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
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
    // The bound listener counts only by presence, and hashCode adds just 1 or 0 to match. The tap
    // listener must be equal as well; hashCode leaves it out, which stays consistent.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((onClick != null ? !onClick.equals(that.onClick) : that.onClick != null)) {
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
    // Presence adds 1 or 0; for example, base hash 2 gives 63 with a listener. The five data
    // fields follow in equals order, each contributing 0 when null.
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
    // Lists the five data fields but neither listener, and appends super.toString after the
    // closing brace.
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
