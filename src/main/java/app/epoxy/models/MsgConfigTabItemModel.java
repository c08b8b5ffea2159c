/*
 * Describes a message-configuration tab item for the msg_config_tab_item layout, holding two ints,
 * select and tabId, and an optional listener. On bind, c0 passes a field to binding.v only when it
 * differs from a previous model of this class, while b0 passes both fields. After binding, i hands
 * the holder to the listener. equals and hashCode use both ints and whether a listener is set.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * 消息配置
 */
public final class MsgConfigTabItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2 {

    /**
     * Both are primitives, so they start at 0 and are compared with != rather than equals.
     */
    public int select;
    public int tabId;

    public com.airbnb.epoxy.x0_2<MsgConfigTabItemModel, com.airbnb.epoxy.j_2.a_2> listener;

    @Override
    public void i(Object object, int position) {
        // The holder arrives as Object; anything other than a com.airbnb.epoxy.j_2.a_2 throws
        // ClassCastException at this cast.
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
        com.airbnb.epoxy.x0_2<MsgConfigTabItemModel, com.airbnb.epoxy.j_2.a_2> epoxyModelListener =
            listener;
        if (epoxyModelListener != null) {
            epoxyModelListener.h(this, holder, position);
        }
    }

    @Override
    public com.airbnb.epoxy.s_2 V(ViewParent parent) {
        // Returns a new holder on each call; parent is not used.
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public int B() {
        return R.layout.msg_config_tab_item;
    }

    @Override
    public com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public void Q(Object holder) {
        // Both Q overloads cast to com.airbnb.epoxy.j_2.a_2 before calling super.d0, so they
        // behave the same.
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public void Q(com.airbnb.epoxy.s_2 holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public void c0(ViewDataBinding binding, com.airbnb.epoxy.u_2 previousModel) {
        if (!(previousModel instanceof MsgConfigTabItemModel)) {
            b0(binding);
            return;
        }

        MsgConfigTabItemModel that = (MsgConfigTabItemModel) previousModel;

        // Example: a previous model with select 0 and tabId 3, followed by this one with select 1
        // and tabId 3, leads to a single call, binding.v(57, 1).
        if (select != that.select) {
            binding.v(57, select);
        }
        if (tabId != that.tabId) {
            binding.v(72, tabId);
        }
    }

    @Override
    public void b0(ViewDataBinding binding) {
        binding.v(57, select);
        binding.v(72, tabId);
    }

    @Override
    public void Y(com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MsgConfigTabItemModel)) return false;
        if (!super.equals(o)) return false;
        MsgConfigTabItemModel that = (MsgConfigTabItemModel) o;
        // Listeners count only by whether each is null.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if (select != that.select) {
            return false;
        }
        if (tabId != that.tabId) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (listener != null ? 1 : 0);
        // unset slots hash as 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + select;
        // With super.hashCode() 0, no listener, select 1 and tabId 2, the running value stays 0
        // through the four zero steps, becomes 1 after select and 33 after tabId.
        result = 31 * result + tabId;
        return result;
    }

    @Override
    public String toString() {
        return "MsgConfigTabItemBindingModel_{"
            +"select="+select
            +", tabId="+tabId
            +"}"+ super.toString();
    }

    /**
     * The visibility overloads, like Y and m, are empty overrides and do nothing.
     */
    @Override
    public void M(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, Object holder) {
    }

    @Override
    public void N(int visibilityState, Object holder) {
    }

    @Override
    public void N(int visibilityState, com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public void m(Object holder, int position) {
    }

}
