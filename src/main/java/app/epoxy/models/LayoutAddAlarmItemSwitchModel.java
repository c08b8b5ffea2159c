/*
 * A data-binding row model for the layout_add_alarm_item_switch layout that carries one
 * AlarmViewBean and optional bound and unbound listeners. Its setters call J() before storing
 * their field and return the builder. c0 passes the alarm to dataBinding.v with id 31 only when it
 * differs from the previous model's alarm, while b0 passes it every time. i calls the bound
 * listener's h after a bind, and each Q overload calls super.d0 with the cast holder and then
 * calls the unbound listener's b. equals and hashCode cover the alarm and whether each listener is
 * null, and setDelay sets a fixed string id through F.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.alarm2.AlarmViewBean;
import com.health.yanhe.doctornew.R;

public final class LayoutAddAlarmItemSwitchModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, LayoutAddAlarmItemSwitchModelBuilder {

    public com.airbnb.epoxy.x0_2<LayoutAddAlarmItemSwitchModel, com.airbnb.epoxy.j_2.a_2> onModelBoundListener;
    public com.airbnb.epoxy.a1_2<LayoutAddAlarmItemSwitchModel, com.airbnb.epoxy.j_2.a_2> onModelUnboundListener;
    public AlarmViewBean alarm;

    @Override
    public final void Q(Object holder) {
        // The cast throws ClassCastException for a holder that is not a j_2.a_2.
        com.airbnb.epoxy.j_2.a_2 bindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
        super.d0(bindingHolder);
        com.airbnb.epoxy.a1_2<LayoutAddAlarmItemSwitchModel, com.airbnb.epoxy.j_2.a_2> listener = this.onModelUnboundListener;
        // The listener runs after super.d0, and a null listener is skipped; the other Q overload
        // repeats these steps for an s_2 holder.
        if (listener != null) listener.b(this, bindingHolder);
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 holder) {
        com.airbnb.epoxy.j_2.a_2 bindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
        super.d0(bindingHolder);
        com.airbnb.epoxy.a1_2<LayoutAddAlarmItemSwitchModel, com.airbnb.epoxy.j_2.a_2> listener = this.onModelUnboundListener;
        if (listener != null) listener.b(this, bindingHolder);
    }

    @Override
    public final void c0(ViewDataBinding dataBinding, com.airbnb.epoxy.u_2 previousModel) {
        if (!(previousModel instanceof LayoutAddAlarmItemSwitchModel)) {
            // When there is no previous model of this class, null included, the alarm is passed
            // without a comparison.
            dataBinding.v(31, alarm);
            return;
        }
        LayoutAddAlarmItemSwitchModel that = (LayoutAddAlarmItemSwitchModel) previousModel;
        // AlarmViewBean.equals decides the diff: equal alarms or two nulls skip the call, and
        // anything else passes the new alarm.
        if ((this.alarm != null ? !this.alarm.equals(that.alarm) : that.alarm != null)) {
            dataBinding.v(31, alarm);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LayoutAddAlarmItemSwitchModel)) return false;
        if (!super.equals(o)) return false;
        LayoutAddAlarmItemSwitchModel that = (LayoutAddAlarmItemSwitchModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null))
            return false;
        // As with the bound listener, only presence is compared, so replacing one unbind listener
        // with another keeps the models equal.
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null))
            return false;
        if (alarm != null ? !alarm.equals(that.alarm) : that.alarm != null) return false;

        return true;
    }

    public final LayoutAddAlarmItemSwitchModelBuilder setAlarm(AlarmViewBean object) {
        J();
        this.alarm = object;
        return this;
    }

    public final LayoutAddAlarmItemSwitchModelBuilder setOnBindListener(com.airbnb.epoxy.x0_2 listener) {
        J();
        this.onModelBoundListener = listener;
        return this;
    }

    public final LayoutAddAlarmItemSwitchModelBuilder setOnUnbindListener(com.airbnb.epoxy.a1_2 listener) {
        J();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        // remaining listener slots are always empty
        result = 31 * result;
        result = 31 * result;
        // The last two slots stay empty. With no listeners and a null alarm the result is
        // super.hashCode() times 31^5; setting only the bound listener adds 31^4 = 923521, and
        // setting only the unbind listener adds 31^3 = 29791.
        result = 31 * result + (alarm != null ? alarm.hashCode() : 0);
        return result;
    }

    @Override
    public final void i(Object holder, int position) {
        com.airbnb.epoxy.j_2.a_2 bindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
        com.airbnb.epoxy.x0_2<LayoutAddAlarmItemSwitchModel, com.airbnb.epoxy.j_2.a_2> listener = this.onModelBoundListener;
        if (listener != null) {
            // This runs after binding with the adapter position; with a null listener no call is
            // made.
            listener.h(this, bindingHolder, position);
        }
    }

    @Override
    public final String toString() {
        return "LayoutAddAlarmItemSwitchBindingModel_{"
                + "item=" + alarm
                + "}"
                + super.toString();
    }

    @Override
    public final int B() {
        return R.layout.layout_add_alarm_item_switch;
    }

    @Override
    public final com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final void M(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object holder) {
    }

    @Override
    public final void N(int visibilityState, Object holder) {
    }

    @Override
    public final com.airbnb.epoxy.s_2 V(ViewParent parent) {
        // Each call returns a new j_2.a_2, and the parent argument is not used.
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public final void Y(com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public final void N(int visibilityState, com.airbnb.epoxy.s_2 holder) {
    }

    @Override
    public final void b0(ViewDataBinding dataBinding) {
        // Passes the alarm on every call, with no comparison against a previous model.
        dataBinding.v(31, alarm);
    }

    public final LayoutAddAlarmItemSwitchModelBuilder setDelay() {
        // Every model built through setDelay passes the same string "delay" to F.
        F("delay");
        return this;
    }

    @Override
    public final void m(Object holder, int position) {
    }
}
