package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;


/**
 * Data-binding model for dail_custom_pic_add_item. It implements only GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> and has no
 * setter for clickListener, so the public field is the only way to set it.
 */
public final class DailCustomPicAddItemBindingModel_
extends DataBindingEpoxyModel
implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    public OnModelBoundListener<DailCustomPicAddItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
        super.unbind(object);
    }

    /**
     * Diff bind has nothing to update because no variables are bound. A previous model of another
     * type is ignored as well.
     */

  @Override
  protected final void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel object) {
        if (!(object instanceof DailCustomPicAddItemBindingModel_)) {
            return;
        }
        object = (DailCustomPicAddItemBindingModel_)object;
    }

  @Override
  protected final void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    }

    /**
     * Only listener presence is compared, not identity. Replacing a listener leaves two models
     * equal.
     */
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof DailCustomPicAddItemBindingModel_)) {
            return false;
        }
        if (super.equals(object) ^ true) {
            return false;
        }
        object = (DailCustomPicAddItemBindingModel_)object;
        boolean bl = this.clickListener == null;
        boolean bl2 = ((DailCustomPicAddItemBindingModel_) object).clickListener == null;
        return bl == bl2;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.dail_custom_pic_add_item;
    }

    /**
     * Runs the listener, if any, after every bind, passing this model, the holder and the
     * position.
     */
    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int n) {
        object = (DataBindingEpoxyModel.DataBindingHolder)object;
        OnModelBoundListener<DailCustomPicAddItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> epoxyModelListener = this.clickListener;
        if (epoxyModelListener != null) {
            epoxyModelListener.onModelBound(this, (DataBindingEpoxyModel.DataBindingHolder)object, n);
        }
    }

    /**
     * The listener adds 1 when set and 0 when null, matching equals. Its own hash is never used.
     */
    @Override
    public final int hashCode() {
        OnModelBoundListener<DailCustomPicAddItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> epoxyModelListener = this.clickListener;
        int n2 = super.hashCode();
        int n3 = epoxyModelListener != null ? 1 : 0;
        return common.HashChain.fold(n2 * 31, n3, 31, 0, 31, 0, 31, 0);
    }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder object, int n) {
        object = (DataBindingEpoxyModel.DataBindingHolder)object;
    }

  @Override
  public void onVisibilityChanged(float f, float f2, int n, int n2, DataBindingEpoxyModel.DataBindingHolder object) {
        object = (DataBindingEpoxyModel.DataBindingHolder)object;
    }

  @Override
  public void onVisibilityStateChanged(int n, DataBindingEpoxyModel.DataBindingHolder object) {
        object = (DataBindingEpoxyModel.DataBindingHolder)object;
    }

    /**
     * Output is the fixed prefix with empty braces, followed by the base class text.
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("DailCustomPicAddItemBindingModel_{}");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        epoxyHolder = (DataBindingEpoxyModel.DataBindingHolder)epoxyHolder;
    }

  @Override
  public DailCustomPicAddItemBindingModel_ id(long l) {
        super.id(l);
        return this;
    }

  @Override
  public DailCustomPicAddItemBindingModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    /** The listener told after each bind (the custom face page's add tile). */
    public DailCustomPicAddItemBindingModel_ onBind(OnModelBoundListener<DailCustomPicAddItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        this.clickListener = listener;
        return this;
    }
}
