package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.home2.HomeHealthDetailBinder;

import da.HealthBpItem;

/**
 * Carries one HealthBpItem, pushed to binding.v under 31. equals and hashCode also count whether a
 * listener is set.
 */
public final class SleepItemModel extends j_2 implements k0_2, EpoxyModelMarkerB {
    public HealthBpItem item;

    public x0_2<SleepItemModel, j_2.a_2> clickListener;

    @Override
    public final void c0(ViewDataBinding binding, u_2 previouslyBoundModel) {
        // Pushes directly instead of calling b0, which sets the same single value, so both paths
        // give the same result.
        if (!(previouslyBoundModel instanceof SleepItemModel)) {
            binding.v(31, item);
            return;
        }
        SleepItemModel that = (SleepItemModel) previouslyBoundModel;
        // Pushes only when item changed; null against null pushes nothing.
        if ((item != null) ? !item.equals(that.item) : that.item != null) {
            binding.v(31, item);
        }
    }

    @Override
    public final void b0(ViewDataBinding binding) {
        binding.v(31, item);
    }

    @Override
    public final String toString() {
        return "HealthFragmentItemSleepBindingModel_{" +
                "item=" + item +
                "}" + super.toString();
    }

    @Override
    public final u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final int B() {
        return R.layout.health_fragment_item_sleep;
    }

    @Override
    public final void i(Object object, int position) {
        j_2.a_2 holder = (j_2.a_2) object;
        x0_2<SleepItemModel, j_2.a_2> listener = this.clickListener;
        if (listener != null) {
            listener.h(this, holder, position);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SleepItemModel)) return false;
        if (!super.equals(o)) return false;
        SleepItemModel that = (SleepItemModel) o;
        // Listener identity is ignored, so any two non-null listeners compare equal.
        if ((clickListener == null) != (that.clickListener == null))
            return false;
        if ((item != null) ? !item.equals(that.item) : that.item != null) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // This must match equals: the listener adds 1 or 0, so models with different listeners
        // also hash alike.
        result = 31 * result + (clickListener != null ? 1 : 0);
        // three listener slots that are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    public final EpoxyModelMarkerB setItem(HealthBpItem data) {
        J();
        this.item = data;
        return this;
    }

    public final EpoxyModelMarkerB clearClickListener() {
        // Sets the listener to HomeHealthDetailBinder.sleep, so after this call clickListener is
        // non-null.
        HomeHealthDetailBinder listener = HomeHealthDetailBinder.sleep;
        // J() runs before the field changes, as in every setter.
        J();
        this.clickListener = listener;
        return this;
    }

    @Override
    public final void Q(Object object) {
        super.d0((j_2.a_2) object);
    }

    @Override
    public final void Q(s_2 holder) {
        super.d0((j_2.a_2) holder);
    }

    @Override
    public final void M(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth,
            Object object) {
        j_2.a_2 holder = (j_2.a_2) object;
    }

    @Override
    public final void N(int visibilityState, Object object) {
        j_2.a_2 holder = (j_2.a_2) object;
    }

    @Override
    public final s_2 V(ViewParent parent) {
        return new j_2.a_2();
    }

    @Override
    public final void Y(s_2 holder) {
        j_2.a_2 dataBindingHolder = (j_2.a_2) holder;
    }

    @Override
    public final void N(int visibilityState, s_2 holder) {
        j_2.a_2 dataBindingHolder = (j_2.a_2) holder;
    }

    @Override
    public final void m(Object object, int position) {
        j_2.a_2 holder = (j_2.a_2) object;
    }
}
