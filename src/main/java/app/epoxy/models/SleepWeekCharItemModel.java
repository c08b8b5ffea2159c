/*
 * Describes the weekly sleep chart row for the health_data_detal_sleep_week_char_item layout. It
 * carries the chart entries, the selected entry, a time value and a Boolean flag into four binding
 * variables. The setters store each value after calling onMutation. On a rebind, the layout gets
 * either all four values or only the ones that differ from the previous model. equals and hashCode
 * cover the same four fields plus whether a listener is set, so changing any of them makes Epoxy
 * see a new model; the visibility, attach and pre-bind hooks only cast the holder.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import java.util.List;

public final class SleepWeekCharItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, SleepWeekCharItemModelBuilder {
    public OnModelBoundListener<SleepWeekCharItemModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
    public List<bc.SleepChartItem> list;
    public bc.SleepChartItem selectItem;
    /**
     * This is a primitive, so it stays 0 until setTime runs and is compared with != rather than
     * equals.
     */
    public long time;
    /**
     * A boxed Boolean, so null is a third state; it is compared with equals, and null on both
     * sides counts as equal.
     */
    public Boolean viplimit;

  /**
   * Only delegates to the base unbind; this row adds no cleanup of its own.
   */
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    // numbers are the layout's data binding variable ids

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(45, list);
        binding.setVariable(58, selectItem);
        // The long is boxed to a Long here, since setVariable takes an Object.
        binding.setVariable(75, time);
        binding.setVariable(81, viplimit);
    }

    // rebinds only the variables that differ from the previously bound model

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof SleepWeekCharItemModel)) {
            setDataBindingVariables(binding);
            return;
        }
        SleepWeekCharItemModel that = (SleepWeekCharItemModel) previousModel;
        // List.equals compares element by element, so a new list with the same entries in the same
        // order does not trigger a rebind.
        if ((list != null ? !list.equals(that.list) : that.list != null)) {
            binding.setVariable(45, list);
        }
        if ((selectItem != null ? !selectItem.equals(that.selectItem) : that.selectItem != null)) {
            binding.setVariable(58, selectItem);
        }
        // A plain value comparison, so a change of even one unit rebinds time.
        if (time != that.time) {
            binding.setVariable(75, time);
        }
        if ((viplimit != null ? !viplimit.equals(that.viplimit) : that.viplimit != null)) {
            binding.setVariable(81, viplimit);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SleepWeekCharItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SleepWeekCharItemModel that = (SleepWeekCharItemModel) o;
        // Only the listener's presence is compared, so swapping one listener for another leaves
        // the models equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((list != null ? !list.equals(that.list) : that.list != null)) {
            return false;
        }
        if ((selectItem != null ? !selectItem.equals(that.selectItem) : that.selectItem != null)) {
            return false;
        }
        if (time != that.time) {
            return false;
        }
        if ((viplimit != null ? !viplimit.equals(that.viplimit) : that.viplimit != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // three constant slots that always hash as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (list != null ? list.hashCode() : 0);
        result = 31 * result + (selectItem != null ? selectItem.hashCode() : 0);
        // Folds the 64-bit time into an int the same way Long.hashCode does; for time 5 this term
        // is 5, and for time 2^32 it is 1.
        result = 31 * result + (int) (time ^ (time >>> 32));
        // Boolean.hashCode gives 1231 for true and 1237 for false, and null adds 0.
        result = 31 * result + (viplimit != null ? viplimit.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HealthDataDetalSleepWeekCharItemBindingModel_{"
                + "list=" + list
                + ", selectItem=" + selectItem
                + ", time=" + time
                + ", viplimit=" + viplimit
                + "}"
                + super.toString();
    }

  /**
   * Runs after binding; the listener gets this model, the holder and the adapter position.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder v, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) v;
        OnModelBoundListener<SleepWeekCharItemModel, DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder v, int position) {
        // The cast result is unused, so nothing happens before binding.
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) v;
    }

  @Override
  public int getDefaultLayout() {
        return R.layout.health_data_detal_sleep_week_char_item;
    }

  /**
   * Returns the concrete type, so chained calls keep SleepWeekCharItemModel and its setters.
   */
  @Override
  public SleepWeekCharItemModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * All models built this way share the id derived from the string char, so the week chart keeps
     * one identity across rebuilds.
     */
    public final SleepWeekCharItemModelBuilder withCharType() {
        id("char");
        return this;
    }

  /**
   * The visibility callbacks here and below are received but ignored.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder v) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) v;
    }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder v) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) v;
    }

    /**
     * Takes a raw List and stores the caller's reference as is, so later changes the caller makes
     * to that list are seen by this model.
     */
    public final SleepWeekCharItemModelBuilder setList(List item) {
        onMutation();
        this.list = item;
        return this;
    }

    /**
     * The selected entry is compared with its own equals, so a different but equal object causes
     * no rebind.
     */
    public final SleepWeekCharItemModelBuilder setSelectItem(bc.SleepChartItem item) {
        onMutation();
        this.selectItem = item;
        return this;
    }

    public final SleepWeekCharItemModelBuilder setTime(long item) {
        onMutation();
        this.time = item;
        return this;
    }

    /**
     * Null is accepted and is bound as null.
     */
    public final SleepWeekCharItemModelBuilder setVipLimit(Boolean item) {
        onMutation();
        this.viplimit = item;
        return this;
    }

    /**
     * Only whether a listener is set affects equality, so swapping listeners does not cause a
     * rebind.
     */
    public final SleepWeekCharItemModelBuilder setBoundListener(OnModelBoundListener listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The cast result is unused; attaching to the window has no effect for this row.
        DataBindingEpoxyModel.DataBindingHolder holder2 = (DataBindingEpoxyModel.DataBindingHolder) holder;
    }
}
