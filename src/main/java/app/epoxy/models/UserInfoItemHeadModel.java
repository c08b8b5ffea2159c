package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import app.mine.callbacks.UserInfoItem;

/**
 * Header row bound from a single UserInfoItem. Equality uses the item and only whether
 * clickListener is null.
 */
public final class UserInfoItemHeadModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, UserInfoItemHeadModelBuilder {
    public com.airbnb.epoxy.x0_2<UserInfoItemHeadModel, com.airbnb.epoxy.j_2.a_2> clickListener;
    public UserInfoItem item;

    @Override
    public final int B() {
        return R.layout.user_info_item_head;
    }

    @Override
    public final void Q(Object holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public final void b0(ViewDataBinding viewDataBinding) {
        viewDataBinding.setVariable(31, this.item);
    }

    /**
     * If the previous model is of another class, only item is set, which is everything b0 binds.
     * Otherwise item is rewritten only when it differs, compared null-safely. Keep this in step
     * with b0 if more variables are bound.
     */
    @Override
    public final void c0(ViewDataBinding viewDataBinding, com.airbnb.epoxy.u_2 previousModel) {
        if (!(previousModel instanceof UserInfoItemHeadModel)) {
            viewDataBinding.setVariable(31, this.item);
            return;
        }
        UserInfoItemHeadModel userInfoItemHeadModel = (UserInfoItemHeadModel) previousModel;
        if (this.item != null ? !this.item.equals(userInfoItemHeadModel.item) : userInfoItemHeadModel.item != null) {
            viewDataBinding.setVariable(31, this.item);
        }
    }

    public final UserInfoItemHeadModelBuilder clickListener(com.airbnb.epoxy.x0_2<UserInfoItemHeadModel, com.airbnb.epoxy.j_2.a_2> clickListener) {
        J();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Passes the fixed string "head" to F, so every call gives the same input.
     */
    public final UserInfoItemHeadModelBuilder head() {
        F("head");
        return this;
    }

    public final UserInfoItemHeadModelBuilder item(UserInfoItem userInfoItem) {
        J();
        this.item = userInfoItem;
        return this;
    }

    /**
     * Listeners count only by null-ness. Two headers with equal items but different non-null
     * listeners compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserInfoItemHeadModel) || !super.equals(obj)) {
            return false;
        }
        UserInfoItemHeadModel userInfoItemHeadModel = (UserInfoItemHeadModel) obj;
        if ((this.clickListener == null) != (userInfoItemHeadModel.clickListener == null)) {
            return false;
        }
        if (this.item != null) {
            if (!this.item.equals(userInfoItemHeadModel.item)) {
                return false;
            }
        } else if (userInfoItemHeadModel.item != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // the three listener slots after the first are never set and add 0
        int hashCode = ((((super.hashCode() * 31 + (this.clickListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        // The item's hash is added last without a further multiply. Example: with super.hashCode()
        // = 0, no listener and a null item, the result is 0.
        return hashCode + (this.item != null ? this.item.hashCode() : 0);
    }

    @Override
    public final void i(Object holder, int position) {
        com.airbnb.epoxy.j_2.a_2 bindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
        if (this.clickListener != null) {
            this.clickListener.h(this, bindingHolder, position);
        }
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UserInfoItemHeadBindingModel_{item=");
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

    /**
     * Returns a new holder on every call. viewParent is ignored.
     */
    @Override
    public final com.airbnb.epoxy.s_2 V(ViewParent viewParent) {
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
