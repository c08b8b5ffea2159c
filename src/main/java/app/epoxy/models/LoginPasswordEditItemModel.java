package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.login2.LoginInfo;

import common.HashChain;

/**
 * Binds a LoginInfo and a password string to login_password_edit_item. Equality covers both, plus
 * whether a callback is set.
 */
public final class LoginPasswordEditItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, LoginPasswordEditItemModelBuilder {

    public LoginInfo item;

    public String password;

    public com.airbnb.epoxy.x0_2<LoginPasswordEditItemModel, com.airbnb.epoxy.j_2.a_2> callback;

    @Override
    public final void Q(Object epoxyModelBinder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) epoxyModelBinder);
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 epoxyModelBinder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) epoxyModelBinder);
    }

    // binding variable 52 holds the password, 31 the item
    @Override
    public final void b0(ViewDataBinding viewDataBinding) {
        // The password is set before the item, and c0 pushes them in the same order.
        viewDataBinding.v(52, password);
        viewDataBinding.v(31, item);
    }

    @Override
    public final void c0(ViewDataBinding viewDataBinding, com.airbnb.epoxy.u_2 epoxyModel) {
        if (!(epoxyModel instanceof LoginPasswordEditItemModel)) {
            // Reuses the full bind, so both variables are set when the previous model is of
            // another type.
            b0(viewDataBinding);
            return;
        }
        LoginPasswordEditItemModel _lastModel = (LoginPasswordEditItemModel) epoxyModel;
        // Each variable is compared and pushed independently. A change to the item alone leaves
        // the password binding untouched.
        if (password != null ? !password.equals(_lastModel.password) : _lastModel.password != null) {
            viewDataBinding.v(52, password);
        }
        if (item != null ? !item.equals(_lastModel.item) : _lastModel.item != null) {
            viewDataBinding.v(31, item);
        }
    }

    @Override public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LoginPasswordEditItemModel)) return false;
        if (!super.equals(o)) return false;
        LoginPasswordEditItemModel that = (LoginPasswordEditItemModel) o;
        { if ((this.callback == null) != (that.callback == null)) return false; }
        if (password != null ? !password.equals(that.password) : that.password != null) return false;
        if (item != null ? !item.equals(that.item) : that.item != null) return false;
        return true;
    }

    public final LoginPasswordEditItemModelBuilder setItem(LoginInfo item) {
        J();
        this.item = item;
        return this;
    }

    /**
     * The raw x0_2 parameter is unchecked, so a callback with other type arguments is still
     * accepted.
     */
    public final LoginPasswordEditItemModelBuilder setCallback(com.airbnb.epoxy.x0_2 value) {
        J();
        callback = value;
        return this;
    }

    public final LoginPasswordEditItemModelBuilder setPassword(String password) {
        J();
        this.password = password;
        return this;
    }

    @Override public final int hashCode() {
        int result = HashChain.chain(super.hashCode() * 31, callback != null ? 1 : 0, 31, 0, 31, 0, 31, 0, 31);
        // The hash is (h + p) * 31 + q, where h is the chain value, p the password hash and q the
        // item hash. With h=1, p=2, q=3 this gives 96. Swapping p and q gives 126, so the multiply
        // keeps the fields' order significant.
        result = (result + (password != null ? password.hashCode() : 0)) * 31;
        result = result + (item != null ? item.hashCode() : 0);
        return result;
    }

    @Override
    public final void i(Object holder, int position) {
        com.airbnb.epoxy.j_2.a_2 epoxyModelBinder = (com.airbnb.epoxy.j_2.a_2) holder;
        com.airbnb.epoxy.x0_2<LoginPasswordEditItemModel, com.airbnb.epoxy.j_2.a_2> callback = this.callback;
        // The field is read once, so the null check and the call see the same callback.
        if (callback != null) callback.h(this, epoxyModelBinder, position);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LoginPasswordEditItemBindingModel_{");
        sb.append("pwd=").append(password);
        sb.append(", item=").append(item);
        sb.append("}").append(super.toString());
        return sb.toString();
    }

    @Override
    public final int B() {
        return R.layout.login_password_edit_item;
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
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public final void Y(com.airbnb.epoxy.s_2 holder) {

    }

    @Override
    public final void N(int state, com.airbnb.epoxy.s_2 holder) {

    }

    public final LoginPasswordEditItemModelBuilder setPasswordId() {
        // Every call passes the same fixed "password" string.
        F("password");
        return this;
    }

    @Override
    public final void m(Object holder, int position) {

    }

}
