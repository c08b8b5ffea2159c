package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * Only whether clickListener is null takes part in equality and hashing, not which listener it is.
 */
public final class FamilyMineAuthItemBindingModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, FeedbackSpecThree {
    public com.airbnb.epoxy.x0_2<FamilyMineAuthItemBindingModel, com.airbnb.epoxy.j_2.a_2> clickListener;

    @Override
    public final void Q(Object obj) {
        super.d0((com.airbnb.epoxy.j_2.a_2) obj);
    }

    /**
     * Sets binding variable 31 to null because this class holds no item to supply.
     */
    @Override
    public final void b0(ViewDataBinding viewDataBinding) {
        viewDataBinding.setVariable(31, null);
    }

    /**
     * Skips rebinding when the previous model is of this class. Otherwise variable 31 is cleared
     * to null.
     */
    @Override
    public final void c0(ViewDataBinding viewDataBinding, com.airbnb.epoxy.u_2 epoxyModel) {
        if (epoxyModel instanceof FamilyMineAuthItemBindingModel) {
            FamilyMineAuthItemBindingModel familyMineAuthItemBindingModel = (FamilyMineAuthItemBindingModel) epoxyModel;
            return;
        }
        viewDataBinding.setVariable(31, null);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FamilyMineAuthItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FamilyMineAuthItemBindingModel familyMineAuthItemBindingModel = (FamilyMineAuthItemBindingModel) o;
        // Two models with different non-null listeners still compare equal. Only null versus
        // non-null matters.
        if ((this.clickListener == null) != (familyMineAuthItemBindingModel.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Always prints item=null because this class has no item field.
        return util.StringUtils.newBuilderWithValue("FamilyMineAuthItemBindingModel_{item=", (Object) null, "}").append(super.toString()).toString();
    }

    @Override
    public final int B() {
        return R.layout.family_mine_auth_item;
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

    public final FeedbackSpecThree auth() {
        F("auth");
        return this;
    }

    /**
     * Works out to h*31^5 + L*31^4. Example: super hash 1 with a listener gives 28629151 + 923521
     * = 29552672. Larger values wrap on int overflow.
     */
    @Override
    public final int hashCode() {
        return (((((((((super.hashCode() * 31) + (this.clickListener != null ? 1 : 0)) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
    }

    @Override
    public final void m(Object object, int position) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
    }

    /**
     * Any listener is accepted. J() runs before the field write, as in the other setters here.
     */
    public final FeedbackSpecThree setClickListener(com.airbnb.epoxy.x0_2 listener) {
        J();
        this.clickListener = listener;
        return this;
    }

    /**
     * Does nothing when no listener is set. Otherwise passes this model, the holder and the
     * position to h.
     */
    @Override
    public final void i(Object obj, int position) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) obj;
        com.airbnb.epoxy.x0_2<FamilyMineAuthItemBindingModel, com.airbnb.epoxy.j_2.a_2> listener = this.clickListener;
        if (listener != null) {
            listener.h(this, holder, position);
        }
    }
}
