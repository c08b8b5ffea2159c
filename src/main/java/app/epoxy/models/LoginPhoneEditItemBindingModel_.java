package app.epoxy.models;


import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.login2.LoginInfo;

/**
 * item is bound to variable 31 and compared with LoginInfo.equals. The listener counts only as
 * null or non-null.
 */
public final class LoginPhoneEditItemBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    public OnModelBoundListener<LoginPhoneEditItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener;
    public LoginInfo item;

    /**
     * Binds item to variable 31, including when it is null.
     */
    @Override
    public void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        viewDataBinding.setVariable(31, this.item);
    }

    /**
     * Skips the rebind only when the previous model is of this class and both items are null or
     * equal by LoginInfo.equals. Any other previous model rebinds variable 31.
     */
    @Override
    public void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> epoxyModel) {
        if (epoxyModel instanceof LoginPhoneEditItemBindingModel_) {
            LoginPhoneEditItemBindingModel_ loginPhoneEditItemBindingModel = (LoginPhoneEditItemBindingModel_) epoxyModel;
            LoginInfo loginInfo = this.item;
            LoginInfo loginInfo2 = loginPhoneEditItemBindingModel.item;
            if (loginInfo == null) {
                if (loginInfo2 == null) {
                    return;
                }
            } else if (loginInfo.equals(loginInfo2)) {
                return;
            }
        }
        viewDataBinding.setVariable(31, this.item);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LoginPhoneEditItemBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LoginPhoneEditItemBindingModel_ loginPhoneEditItemBindingModel = (LoginPhoneEditItemBindingModel_) o;
        if ((this.clickListener == null) != (loginPhoneEditItemBindingModel.clickListener == null)) {
            return false;
        }
        // A null item equals only another null item.
        LoginInfo loginInfo = this.item;
        LoginInfo loginInfo2 = loginPhoneEditItemBindingModel.item;
        if (loginInfo != null) {
            if (!loginInfo.equals(loginInfo2)) {
                return false;
            }
        } else if (loginInfo2 != null) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return new StringBuilder("LoginPhoneEditItemBindingModel_{item=").append(this.item).append("}").append(super.toString()).toString();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.login_phone_edit_item;
    }

    @Override
    public LoginPhoneEditItemBindingModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
        DataBindingEpoxyModel.DataBindingHolder holder = object;
    }

    @Override
    public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        DataBindingEpoxyModel.DataBindingHolder holder = epoxyHolder;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        DataBindingEpoxyModel.DataBindingHolder holder = epoxyHolder;
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        super.unbind(epoxyHolder);
    }

    /**
     * Every call passes the same string "phone" to id() and returns this.
     */
    public final LoginPhoneEditItemBindingModel_ phone() {
        id("phone");
        return this;
    }

    /**
     * A null item contributes 0, so two models with null items hash alike, as equals requires.
     */
    @Override
    public final int hashCode() {
        int hashCode = common.HashChain.combine(super.hashCode() * 31, this.clickListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0, 31);
        LoginInfo loginInfo = this.item;
        return hashCode + (loginInfo != null ? loginInfo.hashCode() : 0);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = object;
    }

    public final LoginPhoneEditItemBindingModel_ setClickListener(OnModelBoundListener listener) {
        onMutation();
        this.clickListener = listener;
        return this;
    }

    /**
     * Does nothing without a listener. Otherwise passes this model, the holder and the position to
     * h.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder obj, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = obj;
        OnModelBoundListener<LoginPhoneEditItemBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener = this.clickListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }

    /**
     * Null is accepted and is later bound to variable 31 as null.
     */
    public final LoginPhoneEditItemBindingModel_ setItem(LoginInfo loginInfo) {
        onMutation();
        this.item = loginInfo;
        return this;
    }
}
