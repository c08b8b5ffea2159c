/*
 * Binds one promotion row's data-binding variable item and hands bind and unbind events to
 * optional listeners. Each setter calls onMutation first, which lets Epoxy check that a model
 * already added to a controller is not changed. equals and hashCode compare item and only whether
 * each listener is set, so replacing one listener with another does not count as a change when
 * Epoxy diffs models.
 */
package itemmodel;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.module.response.MyPromotionListRespItemItem;

/** Epoxy model of one row of My promotions (layout/item_my_promotion.xml), with bind and unbind listeners. */
public class MyPromotionItemModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    private MyPromotionListRespItemItem item;
    private OnModelBoundListener<MyPromotionItemModel_, DataBindingHolder> onModelBoundListener;
    private OnModelUnboundListener<MyPromotionItemModel_, DataBindingHolder> onModelUnboundListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_my_promotion;
    }

    public MyPromotionItemModel_ item(MyPromotionListRespItemItem item) {
        onMutation();
        this.item = item;
        return this;
    }

    public MyPromotionListRespItemItem item() {
        return item;
    }

    public MyPromotionItemModel_ onBind(OnModelBoundListener<MyPromotionItemModel_, DataBindingHolder> listener) {
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    public MyPromotionItemModel_ onUnbind(OnModelUnboundListener<MyPromotionItemModel_, DataBindingHolder> listener) {
        onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public MyPromotionItemModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // A full bind always sets item.
        binding.setVariable(BR.item, item);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // A previous model of another class, or a different item by equals, sets item again. An
        // equal item leaves the binding unchanged.
        if (!(previousModel instanceof MyPromotionItemModel_) || !java.util.Objects.equals(item, ((MyPromotionItemModel_) previousModel).item)) {
            binding.setVariable(BR.item, item);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    }

    @Override
    public void handlePostBind(DataBindingHolder object, int position) {
        // Runs after Epoxy has bound the holder, so the listener sees the variables already set.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
    }

    @Override
    public void unbind(DataBindingHolder object) {
        // The listener is called after super.unbind has finished.
        super.unbind(object);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MyPromotionItemModel_) || !super.equals(o)) return false;
        MyPromotionItemModel_ that = (MyPromotionItemModel_) o;
        return java.util.Objects.equals(item, that.item)
                && (onModelBoundListener == null) == (that.onModelBoundListener == null)
                && (onModelUnboundListener == null) == (that.onModelUnboundListener == null);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with listener presence as booleans, so equal models get
        // equal hashes.
        return java.util.Objects.hash(super.hashCode(), item, onModelBoundListener != null, onModelUnboundListener != null);
    }
}
