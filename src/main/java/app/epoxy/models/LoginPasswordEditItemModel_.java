/*
 * Binds a LoginInfo and a password string into the login_password_edit_item layout through the pwd
 * and item binding variables. The chaining methods item, password and callback each call
 * onMutation and return this, and passwordId fixes the id to the string password. A partial bind
 * against an earlier model of this type writes each variable only when its value differs; in every
 * other case the full bind writes both. handlePostBind then passes the model to the optional
 * callback. The callback's presence, together with the password and item values, decides equals
 * and hashCode.
 */
package app.epoxy.models;


import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.login2.LoginInfo;

import common.HashChain;

public final class LoginPasswordEditItemModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

    /**
     * Null is allowed and is written to the binding as null.
     */
    public LoginInfo item;

    /**
     * Compared by equals, so a changed password marks the model as changed and leads to pwd being
     * written again.
     */
    public String password;

    /**
     * Only null versus non-null matters to equals and hashCode, never which listener is set.
     */
    public OnModelBoundListener<LoginPasswordEditItemModel_, DataBindingEpoxyModel.DataBindingHolder> callback;

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder epoxyModelBinder) {
        // Adds nothing to the base unbind.
        super.unbind(epoxyModelBinder);
    }

    // binding variable 52 holds the password, 31 the item
    @Override
    public void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // The password is set before the item, and the partial bind pushes them in the same order.
        viewDataBinding.setVariable(BR.pwd, password);
        viewDataBinding.setVariable(BR.item, item);
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> epoxyModel) {
        if (!(epoxyModel instanceof LoginPasswordEditItemModel_)) {
            // Falls back to the full bind when there is no earlier model of this type, so both
            // variables are written.
            setDataBindingVariables(viewDataBinding);
            return;
        }
        LoginPasswordEditItemModel_ _lastModel = (LoginPasswordEditItemModel_) epoxyModel;
        // Each variable is diffed on its own: a new password with an equal item writes only pwd.
        if (password != null ? !password.equals(_lastModel.password) : _lastModel.password != null) {
            viewDataBinding.setVariable(BR.pwd, password);
        }
        if (item != null ? !item.equals(_lastModel.item) : _lastModel.item != null) {
            viewDataBinding.setVariable(BR.item, item);
        }
    }

    @Override public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LoginPasswordEditItemModel_)) return false;
        if (!super.equals(o)) return false;
        LoginPasswordEditItemModel_ that = (LoginPasswordEditItemModel_) o;
        { if ((this.callback == null) != (that.callback == null)) return false; }
        if (password != null ? !password.equals(that.password) : that.password != null) return false;
        if (item != null ? !item.equals(that.item) : that.item != null) return false;
        return true;
    }

    public final LoginPasswordEditItemModel_ item(LoginInfo item) {
        onMutation();
        this.item = item;
        return this;
    }

    /**
     * The raw OnModelBoundListener parameter is unchecked, so a callback with other type arguments is still
     * accepted.
     */
    public final LoginPasswordEditItemModel_ callback(OnModelBoundListener value) {
        onMutation();
        callback = value;
        return this;
    }

    public final LoginPasswordEditItemModel_ password(String password) {
        onMutation();
        this.password = password;
        return this;
    }

    @Override public final int hashCode() {
        // The order matters because the password is folded in before the item, with a multiply by
        // 31 between them. Example: a folded result of 5, a password hash of 2 and an item hash of
        // 3 give (5+2)*31+3 = 220.
        int result = HashChain.fold(super.hashCode() * 31, callback != null ? 1 : 0, 31, 0, 31, 0, 31, 0, 31);
        result = (result + (password != null ? password.hashCode() : 0)) * 31;
        result = result + (item != null ? item.hashCode() : 0);
        return result;
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        DataBindingEpoxyModel.DataBindingHolder epoxyModelBinder = holder;
        OnModelBoundListener<LoginPasswordEditItemModel_, DataBindingEpoxyModel.DataBindingHolder> callback = this.callback;
        // This is skipped when no callback is set.
        if (callback != null) callback.onModelBound(this, epoxyModelBinder, position);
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
    public int getDefaultLayout() {
        return R.layout.login_password_edit_item;
    }

    @Override
    public LoginPasswordEditItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentHeight, float percentWidth, int height, int width, DataBindingEpoxyModel.DataBindingHolder holder) {

    }

    @Override
    public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {

    }

    @Override
    public void onVisibilityStateChanged(int state, DataBindingEpoxyModel.DataBindingHolder holder) {

    }

    public final LoginPasswordEditItemModel_ passwordId() {
        // Every model given this id shares it, so ids stay distinct only with one such row per
        // list.
        id("password");
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {

    }

}
