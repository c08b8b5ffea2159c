/*
 * Shows the family_mine_add_item layout, which binds no data, with an optional callback that i
 * invokes with the model, the holder and the position. setDefaultCallback installs the shared
 * EpoxyClickBinder.INSTANCE, and setAddId sets the string id add through F. equals and hashCode
 * depend on the base class and on whether a callback is set, but not on which callback it is.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.EpoxyClickBinder;

import common.HashSeries;

public final class FamilyMineAddItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, FamilyMineAddItemModelBuilder {

    /**
     * Only null or non-null matters to equals and hashCode, so the identity of the listener is
     * never compared.
     */
    public com.airbnb.epoxy.x0_2<FamilyMineAddItemModel, com.airbnb.epoxy.j_2.a_2> callback;

    @Override
    public final void Q(Object epoxyModelBinder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) epoxyModelBinder);
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 epoxyModelBinder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) epoxyModelBinder);
    }

    @Override
    public final void c0(ViewDataBinding viewDataBinding, com.airbnb.epoxy.u_2 epoxyModel) {
        // There are no variables to diff, so the method does nothing beyond the type check.
        if (!(epoxyModel instanceof FamilyMineAddItemModel)) {
            return;
        }
        FamilyMineAddItemModel _lastModel = (FamilyMineAddItemModel) epoxyModel;
    }

    @Override public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FamilyMineAddItemModel)) return false;
        if (!super.equals(o)) return false;
        FamilyMineAddItemModel that = (FamilyMineAddItemModel) o;
        // Models holding two different non-null callbacks count as equal.
        return (this.callback == null) == (that.callback == null);
    }

    // installs the shared default listener
    public final FamilyMineAddItemModelBuilder setDefaultCallback() {
        EpoxyClickBinder listener = EpoxyClickBinder.INSTANCE;
        J();
        // This assignment compiles only because EpoxyClickBinder.INSTANCE is an x0_2 for this
        // model and holder type.
        callback = listener;
        return this;
    }

    @Override public final int hashCode() {
        // The callback flag is 1 or 0, in step with equals.
        return HashSeries.series(super.hashCode() * 31, callback != null ? 1 : 0, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public final void i(Object holder, int position) {
        com.airbnb.epoxy.j_2.a_2 epoxyModelBinder = (com.airbnb.epoxy.j_2.a_2) holder;
        com.airbnb.epoxy.x0_2<FamilyMineAddItemModel, com.airbnb.epoxy.j_2.a_2> callback = this.callback;
        // When no callback is set, this call does nothing.
        if (callback != null) callback.h(this, epoxyModelBinder, position);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FamilyMineAddItemBindingModel_{");
        sb.append("}").append(super.toString());
        return sb.toString();
    }

    @Override
    public final int B() {
        return R.layout.family_mine_add_item;
    }

    @Override
    public final com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final void M(float percentHeight, float percentWidth, int height, int width, Object holder) {

    }

    @Override
    public final void N(int state, Object holder) {

    }

    @Override
    public final com.airbnb.epoxy.s_2 V(ViewParent parent) {
        // A new holder is built for each call, and the parent view is ignored.
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public final void Y(com.airbnb.epoxy.s_2 holder) {

    }

    @Override
    public final void N(int state, com.airbnb.epoxy.s_2 holder) {

    }

    @Override
    public final void b0(ViewDataBinding viewDataBinding) {
    }

    public final FamilyMineAddItemModelBuilder setAddId() {
        // Every model given add carries the same id, so one such row per list keeps ids distinct.
        F("add");
        return this;
    }

    @Override
    public final void m(Object holder, int position) {

    }

}
