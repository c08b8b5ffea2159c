/*
 * Epoxy data-binding model for the custom dial button item. It carries a watch face state, a
 * Boolean click flag and a title string, and binds each one under its own variable id. When
 * rebinding against a previous model of the same class, it sets only the variables whose values
 * changed. A full bind sets all three. equals and hashCode cover the three values plus whether a
 * listener is set, and handlePostBind calls that listener after each bind. Setters call J before
 * storing a value and return the model as EpoxyModelMarkerX for chaining.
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

import app.dial.callbacks.CustomWatchFaceState;
import app.text.StringUtils;
import app.util.Router;

public final class CommonBtnItemCustomDialModel
extends DataBindingEpoxyModel
implements GeneratedModel, EpoxyModelMarkerX {
    /**
     * Bound under id 9. It may be null, and both the binding diff and equals compare it
     * null-safely.
     */
    public Boolean click;
    /**
     * handlePostBind calls it. equals and hashCode use only whether it is null, never which
     * listener it is.
     */
    public OnModelBoundListener<CommonBtnItemCustomDialModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;
    /**
     * Bound under id 31. A change to it, judged by CustomWatchFaceState.equals, makes a partial
     * rebind set this variable again.
     */
    public CustomWatchFaceState item;
    /**
     * Bound under id 77 and compared by string content.
     */
    public String title;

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
        // A previous model of another type gives nothing to diff against, so all three variables
        // are set through the single-argument overload.
        if (!(object instanceof CommonBtnItemCustomDialModel)) {
            this.setDataBindingVariables(viewDataBinding);
            return;
        }
        object = (CommonBtnItemCustomDialModel)object;
        Object object2 = this.item;
        // Null-safe change test. A non-null item is compared with equals, and a null item counts
        // as changed only if the previous one was non-null. Example: null after null sets nothing,
        // while null after a state sets variable 31 to null.
        if (object2 != null ? !((CustomWatchFaceState)object2).equals(((CommonBtnItemCustomDialModel)object).item) : ((CommonBtnItemCustomDialModel)object).item != null) {
            viewDataBinding.setVariable(31, this.item);
        }
        // Reuses object2 for click with the same null-safe test. Boolean.equals compares values,
        // so TRUE after TRUE leaves variable 9 untouched.
        if ((object2 = this.click) != null ? !((Boolean)object2).equals(((CommonBtnItemCustomDialModel)object).click) : ((CommonBtnItemCustomDialModel)object).click != null) {
            viewDataBinding.setVariable(9, this.click);
        }
        object2 = this.title;
        String otherTitle = ((CommonBtnItemCustomDialModel)object).title;
        // String.equals compares content, so an equal title held in a different object does not
        // set variable 77 again.
        if (object2 != null ? !((String)object2).equals(otherTitle) : otherTitle != null) {
            viewDataBinding.setVariable(77, this.title);
        }
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // These ids must match the ones in the diffing overload. Otherwise a full bind and a
        // partial bind would write to different variables.
        viewDataBinding.setVariable(31, this.item);
        viewDataBinding.setVariable(9, this.click);
        viewDataBinding.setVariable(77, this.title);
    }

    public final EpoxyModelMarkerX setClick(Boolean bl) {
        this.J();
        this.click = bl;
        return this;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof CommonBtnItemCustomDialModel)) {
            return false;
        }
        if (super.equals(object) ^ true) {
            return false;
        }
        object = (CommonBtnItemCustomDialModel)object;
        boolean bl = this.clickListener == null;
        boolean bl2 = ((CommonBtnItemCustomDialModel) object).clickListener == null;
        // Two different non-null listeners pass this check, because only their presence is
        // compared.
        if (bl != bl2) {
            return false;
        }
        // Each field uses the same null-safe pattern as the binding diff, so any change that would
        // trigger a partial rebind also makes the models unequal.
        if (this.item != null ? !this.item.equals(((CommonBtnItemCustomDialModel)object).item) : ((CommonBtnItemCustomDialModel)object).item != null) {
            return false;
        }
        if (this.click != null ? !this.click.equals(((CommonBtnItemCustomDialModel)object).click) : ((CommonBtnItemCustomDialModel)object).click != null) {
            return false;
        }
        if (this.title != null ? !this.title.equals(((CommonBtnItemCustomDialModel)object).title) : ((CommonBtnItemCustomDialModel)object).title != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.common_btn_item_custom_dial;
    }

    @Override
    public final void handlePostBind(Object object, int n) {
        object = (DataBindingEpoxyModel.DataBindingHolder)object;
        OnModelBoundListener<CommonBtnItemCustomDialModel, DataBindingEpoxyModel.DataBindingHolder> epoxyModelListener = this.clickListener;
        if (epoxyModelListener != null) {
            epoxyModelListener.onModelBound(this, (DataBindingEpoxyModel.DataBindingHolder)object, n);
        }
    }

    @Override
    public final int hashCode() {
        OnModelBoundListener<CommonBtnItemCustomDialModel, DataBindingEpoxyModel.DataBindingHolder> epoxyModelListener = this.clickListener;
        int n2 = super.hashCode();
        int n3 = epoxyModelListener != null ? 1 : 0;
        // Folds the superclass hash times 31 and the listener flag into hashNine with constant
        // pairs. Each field is then added as (n + h) * 31, and the title is added last with no
        // trailing multiply. Example: with item, click and title all null, the result is the
        // hashNine value times 961.
        int n = Router.hashNine(n2 * 31, n3, 31, 0, 31, 0, 31, 0, 31);
        n = (n + (this.item != null ? this.item.hashCode() : 0)) * 31;
        n = (n + (this.click != null ? this.click.hashCode() : 0)) * 31;
        return n + (this.title != null ? this.title.hashCode() : 0);
    }

    @Override
    public final void m(Object object, int n) {
        // Casts the holder and drops it, so this hook does nothing for this model.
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

    public final EpoxyModelMarkerX setClickListener(OnModelBoundListener epoxyModelListener) {
        this.J();
        this.clickListener = epoxyModelListener;
        return this;
    }

    public final EpoxyModelMarkerX setGroupId() {
        // Passes the fixed string "set", so every model built this way gets the same input.
        this.F("set");
        return this;
    }

    public final EpoxyModelMarkerX setItem(CustomWatchFaceState customWatchFaceState) {
        this.J();
        this.item = customWatchFaceState;
        return this;
    }

    public final EpoxyModelMarkerX setTitle(String string) {
        this.J();
        this.title = string;
        return this;
    }

    @Override
    public final String toString() {
        // Lists the three fields in braces, then appends the superclass description.
        StringBuilder stringBuilder = StringUtils.newBuilder("CommonBtnItemCustomDialBindingModel_{item=");
        stringBuilder.append(this.item);
        stringBuilder.append(", click=");
        stringBuilder.append(this.click);
        stringBuilder.append(", title=");
        stringBuilder.append(this.title);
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
        // Each call returns a fresh, empty holder, so no holder is shared between views.
        return new DataBindingEpoxyModel.DataBindingHolder();
    }

    @Override
    public final void onVisibilityStateChanged(int n, EpoxyHolder epoxyHolder) {
        epoxyHolder = (DataBindingEpoxyModel.DataBindingHolder)epoxyHolder;
    }
}
