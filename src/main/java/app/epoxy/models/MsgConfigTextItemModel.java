/*
 * Epoxy data-binding model for the message config text item layout, which binds no layout
 * variables. Its one field is an optional listener that handlePostBind calls with the model,
 * holder and position after each bind. equals and hashCode depend on the base model state and on
 * whether that listener is set, not on which listener it is. The visibility hooks and the m and Y
 * overrides cast the holder and do nothing else. setClickListener and setMsgId return the model as
 * EpoxyModelMarkerJ for chaining.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

import app.text.StringUtils;
import app.util.SportHelpers;

public final class MsgConfigTextItemModel
extends DataBindingEpoxyModel
implements GeneratedModel, EpoxyModelMarkerJ {
    /**
     * Only its nullness takes part in equals and hashCode, so replacing one listener with another
     * does not change either result.
     */
    public OnModelBoundListener<MsgConfigTextItemModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;

    @Override
    public final void Q(Object object) {
        super.d0((DataBindingEpoxyModel.DataBindingHolder)object);
    }

    @Override
    public final void Q(EpoxyHolder epoxyHolder) {
        super.d0((DataBindingEpoxyModel.DataBindingHolder)epoxyHolder);
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel object) {
        // Whatever the previous model is, no variable is set: a different type returns early, and
        // the same type has nothing to compare.
        if (!(object instanceof MsgConfigTextItemModel)) {
            return;
        }
        object = (MsgConfigTextItemModel) object;
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof MsgConfigTextItemModel)) {
            return false;
        }
        // `^ true` negates the superclass result, so a mismatch in the base state returns false
        // before the listener is checked.
        if (super.equals(object) ^ true) {
            return false;
        }
        object = (MsgConfigTextItemModel)object;
        boolean bl = this.clickListener == null;
        boolean bl2 = ((MsgConfigTextItemModel) object).clickListener == null;
        // Example: two models that both hold non-null listeners compare equal even when the
        // listeners differ.
        return bl == bl2;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.msg_config_text_item;
    }

    @Override
    public final void handlePostBind(Object object, int n) {
        object = (DataBindingEpoxyModel.DataBindingHolder)object;
        OnModelBoundListener<MsgConfigTextItemModel, DataBindingEpoxyModel.DataBindingHolder> epoxyModelListener = this.clickListener;
        if (epoxyModelListener != null) {
            // The listener receives this model, the cast holder and the position passed in by the
            // caller.
            epoxyModelListener.onModelBound(this, (DataBindingEpoxyModel.DataBindingHolder)object, n);
        }
    }

    @Override
    public final int hashCode() {
        OnModelBoundListener<MsgConfigTextItemModel, DataBindingEpoxyModel.DataBindingHolder> epoxyModelListener = this.clickListener;
        int n2 = super.hashCode();
        int n3 = epoxyModelListener != null ? 1 : 0;
        // Apart from the superclass hash times 31 and the listener flag, 1 or 0, every argument to
        // getEventYSum is a constant. The result therefore tracks the same two inputs as equals.
        return SportHelpers.getEventYSum(n2 * 31, n3, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public final void m(Object object, int n) {
        object = (DataBindingEpoxyModel.DataBindingHolder)object;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int n, int n2, Object object) {
        object = (DataBindingEpoxyModel.DataBindingHolder)object;
    }

    @Override
    public final void onVisibilityStateChanged(int n, Object object) {
        object = (DataBindingEpoxyModel.DataBindingHolder)object;
    }

    public final EpoxyModelMarkerJ setClickListener(OnModelBoundListener epoxyModelListener) {
        // J runs before the assignment, as in every setter here.
        this.J();
        this.clickListener = epoxyModelListener;
        return this;
    }

    public final EpoxyModelMarkerJ setMsgId() {
        // Passes the fixed string "msg", so every instance built this way gets the same input.
        this.F("msg");
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = StringUtils.newBuilder("MsgConfigTextItemBindingModel_{}");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

    @Override
    public final void Y(EpoxyHolder epoxyHolder) {
        epoxyHolder = (DataBindingEpoxyModel.DataBindingHolder)epoxyHolder;
    }

    @Override
    public final EpoxyModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent viewParent) {
        // Each call returns a new, empty holder.
        return new DataBindingEpoxyModel.DataBindingHolder();
    }

    @Override
    public final void onVisibilityStateChanged(int n, EpoxyHolder epoxyHolder) {
        epoxyHolder = (DataBindingEpoxyModel.DataBindingHolder)epoxyHolder;
    }
}
