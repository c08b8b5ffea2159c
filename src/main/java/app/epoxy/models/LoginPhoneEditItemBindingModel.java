package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.login2.LoginInfo;

/**
 * item is bound to variable 31 and compared with LoginInfo.equals. The listener counts only as
 * null or non-null.
 */
public final class LoginPhoneEditItemBindingModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, ReportSectionMarkerTwo {
    public com.airbnb.epoxy.x0_2<LoginPhoneEditItemBindingModel, com.airbnb.epoxy.j_2.a_2> clickListener;
    public LoginInfo item;

    @Override
    public final void Q(Object obj) {
        super.d0((com.airbnb.epoxy.j_2.a_2) obj);
    }

    /**
     * Binds item to variable 31, including when it is null.
     */
    @Override
    public final void b0(ViewDataBinding viewDataBinding) {
        viewDataBinding.setVariable(31, this.item);
    }

    /**
     * Skips the rebind only when the previous model is of this class and both items are null or
     * equal by LoginInfo.equals. Any other previous model rebinds variable 31.
     */
    @Override
    public final void c0(ViewDataBinding viewDataBinding, com.airbnb.epoxy.u_2 epoxyModel) {
        if (epoxyModel instanceof LoginPhoneEditItemBindingModel) {
            LoginPhoneEditItemBindingModel loginPhoneEditItemBindingModel = (LoginPhoneEditItemBindingModel) epoxyModel;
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
        if (!(o instanceof LoginPhoneEditItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LoginPhoneEditItemBindingModel loginPhoneEditItemBindingModel = (LoginPhoneEditItemBindingModel) o;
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
        return util.StringUtils.newBuilder("LoginPhoneEditItemBindingModel_{item=").append(this.item).append("}").append(super.toString()).toString();
    }

    @Override
    public final int B() {
        return R.layout.login_phone_edit_item;
    }

    @Override
    public final com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final void M(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
    }

    @Override
    public final void N(int visibilityState, Object object) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
    }

    /**
     * Returns a new holder on every call. parent is not used.
     */
    @Override
    public final com.airbnb.epoxy.s_2 V(ViewParent parent) {
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public final void Y(com.airbnb.epoxy.s_2 epoxyHolder) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) epoxyHolder;
    }

    @Override
    public final void N(int visibilityState, com.airbnb.epoxy.s_2 epoxyHolder) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) epoxyHolder;
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 epoxyHolder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) epoxyHolder);
    }

    /**
     * Every call passes the same string "phone" to F and returns this.
     */
    public final ReportSectionMarkerTwo phone() {
        F("phone");
        return this;
    }

    /**
     * A null item contributes 0, so two models with null items hash alike, as equals requires.
     */
    @Override
    public final int hashCode() {
        int hashCode = support.HashUtils.combine(super.hashCode() * 31, this.clickListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0, 31);
        LoginInfo loginInfo = this.item;
        return hashCode + (loginInfo != null ? loginInfo.hashCode() : 0);
    }

    @Override
    public final void m(Object object, int position) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
    }

    public final ReportSectionMarkerTwo setClickListener(com.airbnb.epoxy.x0_2 listener) {
        J();
        this.clickListener = listener;
        return this;
    }

    /**
     * Does nothing without a listener. Otherwise passes this model, the holder and the position to
     * h.
     */
    @Override
    public final void i(Object obj, int position) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) obj;
        com.airbnb.epoxy.x0_2<LoginPhoneEditItemBindingModel, com.airbnb.epoxy.j_2.a_2> listener = this.clickListener;
        if (listener != null) {
            listener.h(this, holder, position);
        }
    }

    /**
     * Null is accepted and is later bound to variable 31 as null.
     */
    public final ReportSectionMarkerTwo setItem(LoginInfo loginInfo) {
        J();
        this.item = loginInfo;
        return this;
    }
}
