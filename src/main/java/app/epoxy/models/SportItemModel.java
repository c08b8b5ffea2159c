package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * Binds a HealthBpItem and a sport string into the sport row layout. Equality covers both fields
 * plus whether a listener is set.
 */
public final class SportItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, SportItemModelBuilder {
    public com.airbnb.epoxy.x0_2<SportItemModel, com.airbnb.epoxy.j_2.a_2> boundListener;
    public da.HealthBpItem item;
    public String sport;

    @Override
    public void Q(Object holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public void Q(com.airbnb.epoxy.s_2 holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    // numbers are the layout's data binding variable ids
    @Override
    public void b0(ViewDataBinding binding) {
        binding.v(31, item);
        binding.v(66, sport);
    }

    // rebinds only the variables that differ from the previously bound model
    @Override
    public void c0(ViewDataBinding binding, com.airbnb.epoxy.u_2 previousModel) {
        // A model of another class shares no fields, so both variables are bound from scratch.
        if (!(previousModel instanceof SportItemModel)) {
            b0(binding);
            return;
        }
        SportItemModel that = (SportItemModel) previousModel;
        if ((item != null ? !item.equals(that.item) : that.item != null)) {
            binding.v(31, item);
        }
        // String.equals compares content, so an equal but distinct string does not cause a rebind.
        if ((sport != null ? !sport.equals(that.sport) : that.sport != null)) {
            binding.v(66, sport);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SportItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SportItemModel that = (SportItemModel) o;
        // Only presence counts. Two different non-null listeners still leave the models equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((item != null ? !item.equals(that.item) : that.item != null)) {
            return false;
        }
        if ((sport != null ? !sport.equals(that.sport) : that.sport != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Listener presence adds 1 or 0, matching the presence-only check in equals.
        result = 31 * result + (boundListener != null ? 1 : 0);
        // three constant slots that always hash as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        result = 31 * result + (sport != null ? sport.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HealthFragmentItemSportBindingModel_{"
                + "item=" + item
                + ", sport=" + sport
                + "}"
                + super.toString();
    }

    @Override
    public void i(Object v, int position) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) v;
        // Reads the field once, so the null check and the call see the same reference.
        com.airbnb.epoxy.x0_2<SportItemModel, com.airbnb.epoxy.j_2.a_2> listener = boundListener;
        if (listener != null) {
            listener.h(this, holder, position);
        }
    }

    @Override
    public void m(Object v, int position) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) v;
    }

    @Override
    public int B() {
        return R.layout.health_fragment_item_sport;
    }

    @Override
    public com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public void N(int visibilityState, Object v) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) v;
    }

    @Override
    public void M(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object v) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) v;
    }

    public final SportItemModelBuilder setEmptyBoundListener() {
        // Always installs the shared INSTANCE. Every model set this way has a non-null listener
        // and matches any other model that has one.
        com.health.yanhe.home2.HomeHealthModelBinder listener = com.health.yanhe.home2.HomeHealthModelBinder.INSTANCE;
        J();
        boundListener = listener;
        return this;
    }

    public final SportItemModelBuilder setItem(da.HealthBpItem item) {
        J();
        this.item = item;
        return this;
    }

    public final SportItemModelBuilder setSport(String item) {
        J();
        this.sport = item;
        return this;
    }

    @Override
    public com.airbnb.epoxy.s_2 V(ViewParent parent) {
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public void N(int visibilityState, com.airbnb.epoxy.s_2 holder) {
        com.airbnb.epoxy.j_2.a_2 holder2 = (com.airbnb.epoxy.j_2.a_2) holder;
    }

    @Override
    public void Y(com.airbnb.epoxy.s_2 holder) {
        com.airbnb.epoxy.j_2.a_2 holder2 = (com.airbnb.epoxy.j_2.a_2) holder;
    }
}
