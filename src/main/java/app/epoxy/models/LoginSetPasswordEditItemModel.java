package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.login2.LoginInfo;

/**
 * Row model for the password entry layout. pwd, hint and item are written into the binding.
 * clickListener only counts toward equality by whether it is null.
 */
public final class LoginSetPasswordEditItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, LoginSetPasswordEditItemModelBuilder {
    /**
     * Compared only by null-ness in equals and hashCode. Replacing one non-null listener with
     * another does not make two models differ.
     */
    public com.airbnb.epoxy.x0_2<LoginSetPasswordEditItemModel, com.airbnb.epoxy.j_2.a_2> clickListener;
    public String hint;
    public LoginInfo item;
    public String pwd;

    @Override
    public final int B() {
        return R.layout.login_set_password_edit_item;
    }

    @Override
    public final void Q(Object holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public final void b0(ViewDataBinding viewDataBinding) {
        viewDataBinding.setVariable(52, this.pwd);
        viewDataBinding.setVariable(28, this.hint);
        viewDataBinding.setVariable(31, this.item);
    }

    /**
     * Partial rebind. If the previous model is of this class, only the fields that changed
     * (compared null-safely) are written again. Any other previous model falls back to a full bind
     * through b0. The slot ids here must match those in b0.
     */
    @Override
    public final void c0(ViewDataBinding viewDataBinding, com.airbnb.epoxy.u_2 previousModel) {
        if (!(previousModel instanceof LoginSetPasswordEditItemModel)) {
            b0(viewDataBinding);
            return;
        }
        LoginSetPasswordEditItemModel loginSetPasswordEditItemModel = (LoginSetPasswordEditItemModel) previousModel;
        if (this.pwd != null ? !this.pwd.equals(loginSetPasswordEditItemModel.pwd) : loginSetPasswordEditItemModel.pwd != null) {
            viewDataBinding.setVariable(52, this.pwd);
        }
        if (this.hint != null ? !this.hint.equals(loginSetPasswordEditItemModel.hint) : loginSetPasswordEditItemModel.hint != null) {
            viewDataBinding.setVariable(28, this.hint);
        }
        if (this.item != null ? !this.item.equals(loginSetPasswordEditItemModel.item) : loginSetPasswordEditItemModel.item != null) {
            viewDataBinding.setVariable(31, this.item);
        }
    }

    /**
     * Every setter calls J() before assigning its field and returns this, so calls can be chained.
     */
    public final LoginSetPasswordEditItemModelBuilder clickListener(com.airbnb.epoxy.x0_2<LoginSetPasswordEditItemModel, com.airbnb.epoxy.j_2.a_2> clickListener) {
        J();
        this.clickListener = clickListener;
        return this;
    }

    public final LoginSetPasswordEditItemModelBuilder pwd(String str) {
        J();
        this.pwd = str;
        return this;
    }

    public final LoginSetPasswordEditItemModelBuilder hint(String str) {
        J();
        this.hint = str;
        return this;
    }

    public final LoginSetPasswordEditItemModelBuilder item(LoginInfo loginInfo) {
        J();
        this.item = loginInfo;
        return this;
    }

    /**
     * Covers super state, listener null-ness and the three data fields. This matches hashCode term
     * by term, so a field added to one must be added to the other.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LoginSetPasswordEditItemModel) || !super.equals(obj)) {
            return false;
        }
        LoginSetPasswordEditItemModel loginSetPasswordEditItemModel = (LoginSetPasswordEditItemModel) obj;
        if ((this.clickListener == null) != (loginSetPasswordEditItemModel.clickListener == null)) {
            return false;
        }
        if (this.pwd != null) {
            if (!this.pwd.equals(loginSetPasswordEditItemModel.pwd)) {
                return false;
            }
        } else if (loginSetPasswordEditItemModel.pwd != null) {
            return false;
        }
        if (this.hint != null) {
            if (!this.hint.equals(loginSetPasswordEditItemModel.hint)) {
                return false;
            }
        } else if (loginSetPasswordEditItemModel.hint != null) {
            return false;
        }
        if (this.item != null) {
            if (!this.item.equals(loginSetPasswordEditItemModel.item)) {
                return false;
            }
        } else if (loginSetPasswordEditItemModel.item != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // the three listener slots after the first are never set and add 0
        int hashCode = ((((super.hashCode() * 31 + (this.clickListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        // Null fields add 0. Example: with super.hashCode() = 1, no listener and all fields null,
        // the result is 1 * 31^7, which overflows int and wraps. That is harmless for hashing.
        hashCode = (hashCode + (this.pwd != null ? this.pwd.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.hint != null ? this.hint.hashCode() : 0)) * 31;
        return hashCode + (this.item != null ? this.item.hashCode() : 0);
    }

    /**
     * Passes this model, the holder and the position to the listener only when one is set. A null
     * listener makes this a no-op. Any holder that is not an a_2 makes the cast throw
     * ClassCastException.
     */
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
        stringBuilder.append("LoginSetPasswordEditItemBindingModel_{pwd=");
        stringBuilder.append(this.pwd);
        stringBuilder.append(", hint=");
        stringBuilder.append(this.hint);
        stringBuilder.append(", item=");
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
     * Returns a new holder on every call. viewParent is not used.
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
