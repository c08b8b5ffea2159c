/*
 * A data-binding row model for the family_health_top_head_select_item layout that carries one
 * FollowUserInfok item and an optional bound listener. c0 compares this model with a previous one
 * and passes the item to dataBinding.v with id 31 only when it has changed, while b0 passes it
 * every time. i calls the listener's h with this model, the holder and the position. equals and
 * hashCode use the item plus whether the listener is null. setItemId forwards a numeric id to
 * super.E, and several overrides, such as M, Y and m, have empty bodies.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.net.api.respond.FollowUserInfok;

public final class FamilyHealthTopHeadSelectItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2 {

    public com.airbnb.epoxy.x0_2<FamilyHealthTopHeadSelectItemModel, com.airbnb.epoxy.j_2.a_2> onModelBoundListener;
    public FollowUserInfok item;

    @Override
    public final void Q(Object holder) {
        // Both Q overloads cast the holder to j_2.a_2 before passing it to super.d0, so a holder
        // of any other type throws ClassCastException.
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public final void c0(ViewDataBinding dataBinding, com.airbnb.epoxy.u_2 previousModel) {
        if (!(previousModel instanceof FamilyHealthTopHeadSelectItemModel)) {
            // When there is no previous model of this class, null included, the item is passed
            // without a comparison.
            dataBinding.v(31, item);
            return;
        }
        FamilyHealthTopHeadSelectItemModel that = (FamilyHealthTopHeadSelectItemModel) previousModel;
        // The item is passed only when exactly one side is null or FollowUserInfok.equals reports
        // a difference; equal items leave the binding untouched.
        if ((this.item != null ? !this.item.equals(that.item) : that.item != null)) {
            dataBinding.v(31, item);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FamilyHealthTopHeadSelectItemModel)) return false;
        if (!super.equals(o)) return false;
        FamilyHealthTopHeadSelectItemModel that = (FamilyHealthTopHeadSelectItemModel) o;
        // Only listener presence is compared, so replacing one non-null listener with another
        // keeps the models equal.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null))
            return false;
        if (item != null ? !item.equals(that.item) : that.item != null) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // remaining listener slots are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // With a null listener and a null item, the result is super.hashCode() times 31^5 =
        // 28629151, wrapping on overflow.
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    @Override
    public final void i(Object holder, int position) {
        com.airbnb.epoxy.j_2.a_2 bindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
        com.airbnb.epoxy.x0_2<FamilyHealthTopHeadSelectItemModel, com.airbnb.epoxy.j_2.a_2> listener = this.onModelBoundListener;
        if (listener != null) {
            // This runs after binding; with a null listener no call is made.
            listener.h(this, bindingHolder, position);
        }
    }

    @Override
    public final String toString() {
        return "FamilyHealthTopHeadSelectItemBindingModel_{"
                + "item=" + item
                + "}"
                + super.toString();
    }

    @Override
    public final int B() {
        return R.layout.family_health_top_head_select_item;
    }

    @Override
    public final com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final void M(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object holder) {
    }

    @Override
    public final void N(int visibilityState, Object holder) {
    }

    @Override
    public final com.airbnb.epoxy.s_2 V(ViewParent parent) {
        // Each call returns a new j_2.a_2, and the parent argument is not used.
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public final void Y(com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public final void N(int visibilityState, com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public final void b0(ViewDataBinding dataBinding) {
        dataBinding.v(31, item);
    }

    public final FamilyHealthTopHeadSelectItemModel setItemId(long itemId) {
        // Does the same as E(itemId) but returns this concrete type, so this class's own methods
        // can follow in a chain.
        super.E(itemId);
        return this;
    }

    @Override
    public final void m(Object holder, int position) {
    }
}
