/*
 * Epoxy data-binding row model for device_detail_top_item that carries a TopInfo item, binds it to
 * BR.item and can report each bind to an OnModelBoundListener. Epoxy writes the item through
 * setDataBindingVariables, and handlePostBind then passes the model, holder and position to the
 * listener when one is set. The attach, visibility and pre-bind callbacks do nothing, and unbind
 * only calls the superclass. Setters call onMutation() before writing a field. equals and hashCode
 * count only whether a listener is present, not which listener it is, along with the item.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;

import app.mine.state.TopInfo;

public final class DeviceDetailTopModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, EmptyBindingMarker {
    /**
     * Compared with TopInfo.equals both in the partial bind and in equals, so that method decides
     * whether a new item is written to the view.
     */
    public TopInfo item;
    /**
     * Only whether this is null matters to equals and hashCode; which listener it holds does not.
     */
    public OnModelBoundListener<DeviceDetailTopModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder object) {

    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {

    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {

    }

    @Override
    public int getDefaultLayout() {
        return R.layout.device_detail_top_item;
    }

    @Override
    public DeviceDetailTopModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder object, int position) {

    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int i) {
        // Read into a local once, so the null check and the call use the same reference.
        OnModelBoundListener<DeviceDetailTopModel, DataBindingEpoxyModel.DataBindingHolder> boundListener = this.boundListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, i);
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(BR.item, this.item);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previous) {
        if (!(previous instanceof DeviceDetailTopModel)) {
            // This mirrors setDataBindingVariables(binding); keep both in step if more variables are bound.
            binding.setVariable(BR.item, this.item);
            return;
        }
        DeviceDetailTopModel that = (DeviceDetailTopModel) previous;
        // Writes only when the items differ; two null items count as unchanged.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            binding.setVariable(BR.item, this.item);
        }
    }

    public EmptyBindingMarker setDefaultTopText() {
        // The literal "top" is passed to id() without calling onMutation().
        id("top");
        return this;
    }

    public EmptyBindingMarker setItem(TopInfo v) {
        onMutation();
        this.item = v;
        return this;
    }

    /**
     * Takes a raw OnModelBoundListener and stores it in the typed field; handlePostBind calls it
     * with this model, the holder and the position.
     */
    public EmptyBindingMarker setBoundListener(OnModelBoundListener v) {
        onMutation();
        this.boundListener = v;
        return this;
    }

    @Override
    public String toString() {
        return "DeviceDetailTopItemBindingModel_{"
                + "item=" + item
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DeviceDetailTopModel)) return false;
        if (!super.equals(o)) return false;
        DeviceDetailTopModel that = (DeviceDetailTopModel) o;
        // Two models that hold different non-null listeners still pass this check.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (item != null ? !item.equals(that.item) : that.item != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A present listener puts 1 in this slot, and the later steps scale it to 31^4 = 923521,
        // so the result is super × 31^5 + 923521 + item hash.
        result = 31 * result + (boundListener != null ? 1 : 0);
        // unused listener slots
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }
}
