/*
 * Epoxy data-binding model for the login_set_password_edit_item layout that binds three values,
 * pwd, hint and a LoginInfo item, to the BR.pwd, BR.hint and BR.item variables. Callers fill it
 * through the chainable setters. A full bind writes all three, and the partial rebind writes only
 * those that differ from the previous model. equals and hashCode cover the three values by value
 * and the clickListener only by presence, which is the comparison used to tell whether two models
 * differ. After each bind, handlePostBind hands the model, holder and position to the listener
 * when one is set.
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

public final class LoginSetPasswordEditItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Only its presence counts in equals and hashCode; swapping one listener for another leaves
     * the model equal.
     */
    public OnModelBoundListener<LoginSetPasswordEditItemModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;
    public String hint;
    /**
     * Bound to BR.item; compared with LoginInfo.equals for change checks and equality.
     */
    public LoginInfo item;
    /**
     * Bound to BR.pwd; may be null, which is bound as null and compared null-safely.
     */
    public String pwd;

    @Override
    public int getDefaultLayout() {
        return R.layout.login_set_password_edit_item;
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // Writes all three variables regardless of their values, passing nulls through as they
        // are.
        viewDataBinding.setVariable(BR.pwd, this.pwd);
        viewDataBinding.setVariable(BR.hint, this.hint);
        viewDataBinding.setVariable(BR.item, this.item);
    }

    /**
     * Partial rebind. If the previous model is of this class, only the fields that changed
     * (compared null-safely) are written again. Any other previous model falls back to a full bind
     * through setDataBindingVariables(binding). The slot ids here must match those there.
     */
    @Override
    public void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof LoginSetPasswordEditItemModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        LoginSetPasswordEditItemModel loginSetPasswordEditItemModel = (LoginSetPasswordEditItemModel) previousModel;
        // Example: previous pwd "abc" and this pwd "abd" writes BR.pwd; both null skips it; this
        // null and previous "abc" writes null.
        if (this.pwd != null ? !this.pwd.equals(loginSetPasswordEditItemModel.pwd) : loginSetPasswordEditItemModel.pwd != null) {
            viewDataBinding.setVariable(BR.pwd, this.pwd);
        }
        if (this.hint != null ? !this.hint.equals(loginSetPasswordEditItemModel.hint) : loginSetPasswordEditItemModel.hint != null) {
            viewDataBinding.setVariable(BR.hint, this.hint);
        }
        if (this.item != null ? !this.item.equals(loginSetPasswordEditItemModel.item) : loginSetPasswordEditItemModel.item != null) {
            viewDataBinding.setVariable(BR.item, this.item);
        }
    }

    /**
     * Every setter calls onMutation() before assigning its field and returns this, so calls can be chained.
     */
    public final LoginSetPasswordEditItemModel clickListener(OnModelBoundListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public final LoginSetPasswordEditItemModel pwd(String str) {
        onMutation();
        this.pwd = str;
        return this;
    }

    public final LoginSetPasswordEditItemModel hint(String str) {
        onMutation();
        this.hint = str;
        return this;
    }

    public final LoginSetPasswordEditItemModel item(LoginInfo loginInfo) {
        onMutation();
        this.item = loginInfo;
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Another class or differing base state ends the comparison before any field is read.
        if (!(obj instanceof LoginSetPasswordEditItemModel) || !super.equals(obj)) {
            return false;
        }
        LoginSetPasswordEditItemModel loginSetPasswordEditItemModel = (LoginSetPasswordEditItemModel) obj;
        // Listeners are matched only on being set or unset, not on which instance.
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
        // LoginInfo is compared with its own equals, so its definition of equality decides whether
        // two models match.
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
        // Each field multiplies the running value by 31 before the next is added, in the same
        // order equals checks them; a null field adds 0.
        hashCode = (hashCode + (this.pwd != null ? this.pwd.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.hint != null ? this.hint.hashCode() : 0)) * 31;
        return hashCode + (this.item != null ? this.item.hashCode() : 0);
    }

    /**
     * Passes this model, the holder and the position to the listener only when one is set. A null
     * listener makes this a no-op.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if (this.clickListener != null) {
            this.clickListener.onModelBound(this, holder, position);
        }
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // clickListener is left out of the text; only the three bound values appear before the
        // base class description.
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
    public LoginSetPasswordEditItemModel id(long id) {
        // Overridden only to return this class, so id() can sit in the middle of a setter chain.
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // Delegates to the base class; no field of this model is cleared here, so its values
        // remain for a later bind.
        super.unbind(holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
