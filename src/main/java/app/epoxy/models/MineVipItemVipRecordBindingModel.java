package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * The only listener this class can install is VipRecordItemListener.INSTANCE. Having no item
 * field, it binds variable 31 to null.
 */
public final class MineVipItemVipRecordBindingModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, ReportSectionMarkerThree {
    public com.airbnb.epoxy.x0_2<MineVipItemVipRecordBindingModel, com.airbnb.epoxy.j_2.a_2> clickListener;

    @Override
    public final void Q(Object obj) {
        super.d0((com.airbnb.epoxy.j_2.a_2) obj);
    }

    @Override
    public final void b0(ViewDataBinding viewDataBinding) {
        viewDataBinding.setVariable(31, null);
    }

    /**
     * When the previous model is of this class, nothing is rebound. For any other model, variable
     * 31 is cleared to null.
     */
    @Override
    public final void c0(ViewDataBinding viewDataBinding, com.airbnb.epoxy.u_2 epoxyModel) {
        if (epoxyModel instanceof MineVipItemVipRecordBindingModel) {
            MineVipItemVipRecordBindingModel mineVipItemVipRecordBindingModel = (MineVipItemVipRecordBindingModel) epoxyModel;
            return;
        }
        viewDataBinding.setVariable(31, null);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MineVipItemVipRecordBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MineVipItemVipRecordBindingModel mineVipItemVipRecordBindingModel = (MineVipItemVipRecordBindingModel) o;
        // Only the presence of a listener matters here, not its identity.
        if ((this.clickListener == null) != (mineVipItemVipRecordBindingModel.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Concatenating null yields the text "item=null" in the output.
        return "MineVipItemVipRecordBindingModel_{item=" + null + "}" + super.toString();
    }

    @Override
    public final int B() {
        return R.layout.mine_vip_item_vip_record;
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

    public final ReportSectionMarkerThree record() {
        F("record");
        return this;
    }

    /**
     * Equals h*31^5 + L*31^4. Example: super hash 0 with a listener gives 923521, and 0 without
     * one.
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
     * After this call clickListener is non-null. That makes this model unequal to, and hash
     * differently from, one with no listener.
     */
    public final ReportSectionMarkerThree setDefaultClickListener() {
        listeners.VipRecordItemListener listener = listeners.VipRecordItemListener.INSTANCE;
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
        com.airbnb.epoxy.x0_2<MineVipItemVipRecordBindingModel, com.airbnb.epoxy.j_2.a_2> listener = this.clickListener;
        if (listener != null) {
            listener.h(this, holder, position);
        }
    }
}
