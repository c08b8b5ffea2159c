/*
 * A data-binding Epoxy row for the chat layout feedback_chat_pic_one_right_item that shows one
 * FeedBackChatHistoryItem through binding variable 30 and writes null to variable 10. Callers set
 * the item and an optional bound listener through the ItemTagSix setters, each guarded by
 * onMutation. A full bind writes both variables. A rebind against a previous model of this class
 * writes only the item, and only when it has changed. After binding, handlePostBind passes the
 * model, holder and position to the listener, and equals and hashCode use the item plus whether a
 * listener is set.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.feedback.controller.FeedBackChatHistoryItem;

public final class SeltaLixPicOneRightItemBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel
        implements com.airbnb.epoxy.GeneratedModel,
        ItemTagSix {
    public
    com.airbnb.epoxy.OnModelBoundListener<SeltaLixPicOneRightItemBindingModel,
            com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>
            clickListener;
    /**
     * Bound as variable 30; null is allowed and is compared null-safely.
     */
    public FeedBackChatHistoryItem item;

    @Override
    public final void
    setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(30, this.item);
        // Variable 10 gets null on every full bind, never the clickListener field, so the layout
        // sees no value there.
        binding.setVariable(10, null);
    }

    @Override
    public final void
    setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // The previous model was of another class, so both variables are written to replace
        // whatever it left in the binding.
        if (!(previousModel instanceof SeltaLixPicOneRightItemBindingModel)) {
            binding.setVariable(30, this.item);
            binding.setVariable(10, null);
            return;
        }
        SeltaLixPicOneRightItemBindingModel that = (SeltaLixPicOneRightItemBindingModel) previousModel;
        // Variable 10 is not touched here, since a previous model of this class already set it to
        // null; the item is written only when equals finds it changed.
        if (this.item != null ? !this.item.equals(that.item)
                : that.item != null)
            binding.setVariable(30, this.item);
    }

    @Override
    public final void unbind(Object obj) {
        super.unbind((
                com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj);
    }

    @Override
    public final void unbind(com.airbnb.epoxy.EpoxyHolder obj) {
        super
                .unbind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj);
    }

    public ItemTagSix setClickListener(com.airbnb.epoxy.OnModelBoundListener
            function) {
        // onMutation runs before the change so the base class can check that the model is not
        // edited after being added to a controller.
        this.onMutation();
        this.clickListener = function;
        return this;
    }

    public ItemTagSix setItem(FeedBackChatHistoryItem item) {
        this.onMutation();
        this.item = item;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SeltaLixPicOneRightItemBindingModel)) return false;
        if (!super.equals(o)) return false;
        SeltaLixPicOneRightItemBindingModel that = (SeltaLixPicOneRightItemBindingModel) o;
        // The presence of a listener counts, not its identity, so a fresh lambda on each build
        // keeps the models equal.
        if ((this.clickListener == null) !=
                (that.clickListener == null))
            return false;
        if (this.item != null ? !this.item.equals(that.item)
                : that.item != null)
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result =
                31 * result + (this.clickListener != null ? 1 : 0);
        // empty slots of the generated hash layout
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // With a listener set, no item and a base hash of 1, the steps give 32, then 32*29791 =
        // 953312, then 953312*31 = 29552672. The last line multiplies by 31 again, giving
        // 916132832.
        result =
                31 * result + (this.item != null ? this.item.hashCode()
                        : 0);
        // the click listener variable is always null
        result = 31 * result;
        return result;
    }

    @Override
    public final void
    handlePostBind(Object obj,
      int i) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj;
        com.airbnb.epoxy.OnModelBoundListener<SeltaLixPicOneRightItemBindingModel,
                com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>
                function = this.clickListener;
        if (function != null)
            function.onModelBound(this, holder, i);
    }

    @Override
    public final String toString() {
        // The text labels the item as info and prints clickListener as null whatever the field
        // holds.
        return (new StringBuilder()).append("SeltaLixPicOneRightItemBindingModel_{info=").append(this.item).append(", clickListener=").append((Object) null).append("}").append(super.toString()).toString();
    }

    @Override
    public final void
    onVisibilityStateChanged(int position, Object holder) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bHolder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
    }

    @Override
    public final void onVisibilityStateChanged(int position,
                  com.airbnb.epoxy.EpoxyHolder
                          holder) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bHolder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
    }

    @Override
    public final void onVisibilityChanged(float x,
                  float y,
                  int width,
                  int height,
                  Object holder) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bHolder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
    }

    @Override
    public final void Y(com.airbnb.epoxy.EpoxyHolder holder) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder bHolder =
                (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
    }

    @Override
    public final void
    m(Object obj,
      int i) {
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj;
    }

    @Override
    public final
    com.airbnb.epoxy.EpoxyHolder
    createNewHolder(ViewParent parent) {
        return new com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder();
    }

    /**
     * The id is stored here, and id(long) below routes through this method, so both paths set the
     * same id.
     */
    public final ItemTagSix
    setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // Default layout inflated for this row.
        return R.layout.feedback_chat_pic_one_right_item;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel
    id(long id) {
        // Delegates to setId and casts back to the base type the override requires.
        return (com.airbnb.epoxy.EpoxyModel) this
                .setId(id);
    }
}
