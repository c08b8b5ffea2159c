/*
 * Epoxy data-binding model for the sleep day card layout, carrying one SleepDetailState item bound
 * under variable id 31. When rebinding against a previous model of the same class, it sets the
 * variable only if the item changed. For any other previous type, or on a full bind, it always
 * sets the variable. An optional listener is called by handlePostBind after each bind. equals and
 * hashCode cover the item and whether that listener is set. Setters call J first and return the
 * model as EpoxyModelMarkerL for chaining.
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

import app.sleep.SleepDetailState;
import app.text.StringUtils;
import app.util.Router;

public final class SleepDayCardNoEyesModel
extends DataBindingEpoxyModel
implements GeneratedModel, EpoxyModelMarkerL {
    /**
     * Only whether it is null takes part in equals and hashCode, so two different listeners do not
     * make the models differ.
     */
    public OnModelBoundListener<SleepDayCardNoEyesModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;
    /**
     * The single bound value, always written under id 31 in both binding overloads.
     */
    public SleepDetailState item;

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
        if (!(object instanceof SleepDayCardNoEyesModel)) {
            // With no same-type previous model to diff against, the item is written directly. This
            // has the same effect as the one-argument overload, because that overload binds only
            // this variable.
            viewDataBinding.setVariable(31, this.item);
            return;
        }
        object = (SleepDayCardNoEyesModel)object;
        Object object2 = this.item;
        // Null-safe change test. Example: a null item after a null item skips the write, a null
        // item after a state writes null, and equal states under SleepDetailState.equals skip the
        // write.
        if (object2 != null ? !((SleepDetailState)object2).equals(((SleepDayCardNoEyesModel)object).item) : ((SleepDayCardNoEyesModel)object).item != null) {
            viewDataBinding.setVariable(31, this.item);
        }
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        viewDataBinding.setVariable(31, this.item);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof SleepDayCardNoEyesModel)) {
            return false;
        }
        if (super.equals(object) ^ true) {
            return false;
        }
        object = (SleepDayCardNoEyesModel)object;
        boolean bl = this.clickListener == null;
        boolean bl2 = ((SleepDayCardNoEyesModel) object).clickListener == null;
        // Compares only whether each side has a listener, not which listener.
        if (bl != bl2) {
            return false;
        }
        // Uses the same null-safe rule as the binding diff, so any item change that causes a
        // rebind also makes the models unequal.
        if (this.item != null ? !this.item.equals(((SleepDayCardNoEyesModel)object).item) : ((SleepDayCardNoEyesModel)object).item != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.sleep_day_card_no_eyes;
    }

    @Override
    public final void handlePostBind(Object object, int n) {
        object = (DataBindingEpoxyModel.DataBindingHolder)object;
        OnModelBoundListener<SleepDayCardNoEyesModel, DataBindingEpoxyModel.DataBindingHolder> epoxyModelListener = this.clickListener;
        if (epoxyModelListener != null) {
            epoxyModelListener.onModelBound(this, (DataBindingEpoxyModel.DataBindingHolder)object, n);
        }
    }

    @Override
    public final int hashCode() {
        OnModelBoundListener<SleepDayCardNoEyesModel, DataBindingEpoxyModel.DataBindingHolder> epoxyModelListener = this.clickListener;
        int n = 0;
        int n2 = super.hashCode();
        int n3 = epoxyModelListener != null ? 1 : 0;
        // The superclass hash times 31 and the listener flag go into hashNine with constant pairs.
        // The item hash is then added with no further multiply.
        n2 = Router.hashNine(n2 * 31, n3, 31, 0, 31, 0, 31, 0, 31);
        // n is always 0, so n3 becomes 0 when the item is null. Example: a null item returns the
        // hashNine value unchanged.
        n3 = n;
        if (this.item != null) {
            n3 = this.item.hashCode();
        }
        return n2 + n3;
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

    public final EpoxyModelMarkerL setCardId() {
        // Passes the fixed string "card", so every instance built this way gets the same input.
        this.F("card");
        return this;
    }

    public final EpoxyModelMarkerL setClickListener(OnModelBoundListener epoxyModelListener) {
        this.J();
        this.clickListener = epoxyModelListener;
        return this;
    }

    public final EpoxyModelMarkerL setItem(SleepDetailState sleepDetailState) {
        // J runs before the item is replaced, matching the other setters.
        this.J();
        this.item = sleepDetailState;
        return this;
    }

    @Override
    public final String toString() {
        // Prints the item inside braces, then appends the superclass description.
        StringBuilder stringBuilder = StringUtils.newBuilder("SleepDayCardNoEyesBindingModel_{item=");
        stringBuilder.append(this.item);
        stringBuilder.append("}");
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
        // Each call returns a fresh, empty holder, so views never share one.
        return new DataBindingEpoxyModel.DataBindingHolder();
    }

    @Override
    public final void onVisibilityStateChanged(int n, EpoxyHolder epoxyHolder) {
        epoxyHolder = (DataBindingEpoxyModel.DataBindingHolder)epoxyHolder;
    }
}
