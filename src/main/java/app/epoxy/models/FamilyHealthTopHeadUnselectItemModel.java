/*
 * Epoxy data-binding model for family_health_top_head_unselect_item that carries one
 * FollowUserInfok item and an optional clickListener. b0 writes item into binding slot 31 on a
 * full bind, while c0 rewrites that slot only when item differs from the previous model's. equals
 * and hashCode compare item by value but the listener only by whether one is set, so two models
 * with different listeners but equal items count as equal. After binding, i passes the model,
 * holder and position to the listener, if any.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.net.api.respond.FollowUserInfok;

public final class FamilyHealthTopHeadUnselectItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2 {
    /**
     * Compared only as set or unset in equals and hashCode, never by which instance it is.
     */
    public com.airbnb.epoxy.x0_2<FamilyHealthTopHeadUnselectItemModel, com.airbnb.epoxy.j_2.a_2> clickListener;
    public FollowUserInfok item;

    @Override
    public final int B() {
        return R.layout.family_health_top_head_unselect_item;
    }

    @Override
    public final void Q(Object holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public final void b0(ViewDataBinding viewDataBinding) {
        // Slot 31 must match the one c0 writes, or partial rebinds would update a different
        // variable than full binds.
        viewDataBinding.setVariable(31, this.item);
    }

    @Override
    public final void c0(ViewDataBinding viewDataBinding, com.airbnb.epoxy.u_2 previousModel) {
        // A previous model of another class may hold unrelated data, so the slot is written
        // unconditionally.
        if (!(previousModel instanceof FamilyHealthTopHeadUnselectItemModel)) {
            viewDataBinding.setVariable(31, this.item);
            return;
        }
        FamilyHealthTopHeadUnselectItemModel familyHealthTopHeadUnselectItemModel = (FamilyHealthTopHeadUnselectItemModel) previousModel;
        // Null-safe change check: this item null and previous null skips the write; this item null
        // and previous non-null writes null.
        if (this.item != null ? !this.item.equals(familyHealthTopHeadUnselectItemModel.item) : familyHealthTopHeadUnselectItemModel.item != null) {
            viewDataBinding.setVariable(31, this.item);
        }
    }

    public final FamilyHealthTopHeadUnselectItemModel id(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FamilyHealthTopHeadUnselectItemModel) || !super.equals(obj)) {
            return false;
        }
        FamilyHealthTopHeadUnselectItemModel familyHealthTopHeadUnselectItemModel = (FamilyHealthTopHeadUnselectItemModel) obj;
        if ((this.clickListener == null) != (familyHealthTopHeadUnselectItemModel.clickListener == null)) {
            return false;
        }
        if (this.item != null) {
            if (!this.item.equals(familyHealthTopHeadUnselectItemModel.item)) {
                return false;
            }
        } else if (familyHealthTopHeadUnselectItemModel.item != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // the three listener slots after the first are never set and add 0
        int hashCode = ((((super.hashCode() * 31 + (this.clickListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        // Worked case: with super.hashCode() 0, a listener set and item null, the chain gives
        // 1*31*31*31*31 = 923521.
        return hashCode + (this.item != null ? this.item.hashCode() : 0);
    }

    @Override
    public final void i(Object holder, int position) {
        com.airbnb.epoxy.j_2.a_2 bindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
        // With no listener set, a bind triggers nothing here.
        if (this.clickListener != null) {
            this.clickListener.h(this, bindingHolder, position);
        }
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("FamilyHealthTopHeadUnselectItemBindingModel_{item=");
        stringBuilder.append(this.item);
        stringBuilder.append("}");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

    @Override
    public final com.airbnb.epoxy.u_2 E(long j) {
        super.E(j);
        return this;
    }

    @Override
    public final void N(int i, Object holder) {
    }

    @Override
    public final void M(float f, float f2, int i, int i2, Object holder) {
    }

    @Override
    public final com.airbnb.epoxy.s_2 V(ViewParent viewParent) {
        // The parent is ignored; every call returns a new instance.
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public final void Y(com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public final void N(int i, com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public final void m(Object holder, int i) {
    }
}
