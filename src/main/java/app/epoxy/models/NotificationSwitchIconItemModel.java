package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;

import notification.NotificationItem;

/**
 * Row with an enable flag, a notification item and two optional listeners. Enable is passed under
 * id 18 and the item under id 31.
 */
public final class NotificationSwitchIconItemModel extends j_2 implements k0_2, NotificationSwitchIconItemModelBuilder {
    public NotificationItem item;
    public Boolean enable;
    public x0_2<NotificationSwitchIconItemModel, j_2.a_2> clickListener;
    public a1_2<NotificationSwitchIconItemModel, j_2.a_2> visibilityListener;

    public final NotificationSwitchIconItemModelBuilder setEnable(Boolean enable) {
        J();
        this.enable = enable;
        return this;
    }

    public final NotificationSwitchIconItemModelBuilder setItem(NotificationItem item) {
        J();
        this.item = item;
        return this;
    }

    public final NotificationSwitchIconItemModelBuilder setClickListener(x0_2 clickListener) {
        J();
        this.clickListener = clickListener;
        return this;
    }

    public final NotificationSwitchIconItemModelBuilder setVisibilityListener(a1_2 visibilityListener) {
        J();
        this.visibilityListener = visibilityListener;
        return this;
    }

    @Override
    public final void Y(s_2 holder) {
    }

    @Override
    public final void c0(ViewDataBinding binding, u_2 previouslyBoundModel) {
        // With no same-class previous model, both values are passed, enable first.
        if (!(previouslyBoundModel instanceof NotificationSwitchIconItemModel)) {
            binding.v(18, enable);
            binding.v(31, item);
            return;
        }

        NotificationSwitchIconItemModel that = (NotificationSwitchIconItemModel) previouslyBoundModel;
        // Each value is compared on its own, so a change to one passes only that one. Two nulls
        // count as equal.
        if (enable != null ? !enable.equals(that.enable) : that.enable != null) {
            binding.v(18, enable);
        }
        if (item != null ? !item.equals(that.item) : that.item != null) {
            binding.v(31, item);
        }
    }

    @Override
    public final void b0(ViewDataBinding binding) {
        binding.v(18, enable);
        binding.v(31, item);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Listeners count by presence only, which matches equals. For example, with both listeners
        // null, enable TRUE and a null item, the result is super*887503681 + 38161 (1231*31),
        // wrapping on int overflow.
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // The zero terms keep the 31 multipliers in place. Dropping one shifts the weight of
        // enable and item.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (enable != null ? enable.hashCode() : 0);
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NotificationSwitchIconItemModel)) return false;
        if (!super.equals(o)) return false;
        NotificationSwitchIconItemModel that = (NotificationSwitchIconItemModel) o;
        // Listener identity is ignored. Only being set or unset makes two models differ.
        if ((clickListener == null) != (that.clickListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        if (enable != null ? !enable.equals(that.enable) : that.enable != null) return false;
        if (item != null ? !item.equals(that.item) : that.item != null) return false;
        return true;
    }

    @Override
    public final int B() {
        return R.layout.notification_switch_icon_item;
    }

    @Override
    public final String toString() {
        return "NotificationSwitchIconItemBindingModel_{" +
                "enable=" + enable +
                ", item=" + item +
                "}" + super.toString();
    }

    @Override
    public final void M(float fullyVisibleFraction, float partiallyVisibleFraction, int offsetPx,
                  int parentHeight, Object holder) {
    }

    @Override
    public final void N(int totalViewHeight, Object holder) {
    }

    @Override
    public final void N(int totalViewHeight, s_2 holder) {
    }

    @Override
    public final void Q(Object holder) {
        // super.d0 runs before the visibility listener, so the listener sees the holder after that
        // call.
        j_2.a_2 epoxyHolder = (j_2.a_2) holder;
        super.d0(epoxyHolder);
        // Without a visibility listener, Q does only the super call.
        if (visibilityListener != null) {
            this.visibilityListener.b(this, epoxyHolder);
        }
    }

    /**
     * Same steps as the Object overload, and the two must stay in step.
     */
    @Override
    public final void Q(s_2 holder) {
        j_2.a_2 epoxyHolder = (j_2.a_2) holder;
        super.d0(epoxyHolder);
        if (visibilityListener != null) {
            this.visibilityListener.b(this, epoxyHolder);
        }
    }

    @Override
    public final void i(Object holder, int position) {
        j_2.a_2 boundHolder = (j_2.a_2) holder;
        // With no listener, the click is ignored.
        if (clickListener != null)
            clickListener.h(this, boundHolder, position);
    }

    @Override
    public final void m(Object holder, int position) {
    }

    @Override
    public final u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final s_2 V(ViewParent parent) {
        return new j_2.a_2();
    }
}
