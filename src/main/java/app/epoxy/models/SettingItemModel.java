package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.healthedit.controller.HealthSettingItem;

import helpers.HashChainer;
import app.util.MiscHelpers;

/**
 * Row model for one HealthSettingItem. There is no setter for the listener, so only
 * clearClickListener assigns it.
 */
public final class SettingItemModel extends j_2 implements k0_2, SettingItemModelBuilder {
    public HealthSettingItem item;
    public x0_2<SettingItemModel, j_2.a_2> clickListener;

    public final SettingItemModelBuilder setItem(HealthSettingItem item) {
        J();
        this.item = item;
        return this;
    }

    @Override
    public final void Q(Object holder) {
        super.d0((j_2.a_2) holder);
    }

    @Override
    public final void Q(s_2 holder) {
        super.d0((j_2.a_2) holder);
    }

    @Override
    public final void Y(s_2 holder) {
    }

    @Override
    public final void c0(ViewDataBinding binding, u_2 previouslyBoundModel) {
        // With no same-class previous model there is nothing to diff against, so the item is
        // always passed under id 31.
        if (!(previouslyBoundModel instanceof SettingItemModel)) {
            binding.v(31, item);
            return;
        }

        SettingItemModel that = (SettingItemModel) previouslyBoundModel;
        // HealthSettingItem.equals decides whether the row gets its item again. Two nulls count as
        // equal and skip the call.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            binding.v(31, item);
        }
    }

    @Override
    public final void b0(ViewDataBinding binding) {
        binding.v(31, item);
    }

    /**
     * Replaces the bound listener with the shared default instance.
     */
    public final SettingItemModelBuilder clearClickListener() {
        MiscHelpers newListener = MiscHelpers.secondInstance;
        J();
        // From here on, equals and hashCode see only whether clickListener is null, not which
        // instance it holds.
        clickListener = newListener;
        return this;
    }

    @Override
    public final int hashCode() {
        // The item hash is added after chaining, and the listener counts by presence only, which
        // matches equals.
        int result = HashChainer.chain(super.hashCode() * 31, clickListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0, 31);
        return result + (item != null ? item.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SettingItemModel)) return false;
        if (!super.equals(o)) return false;
        SettingItemModel that = (SettingItemModel) o;
        // A presence-only check, so two models with different non-null listeners can still be
        // equal.
        if ((clickListener == null) != (that.clickListener == null)) return false;
        if (item != null ? !item.equals(that.item) : that.item != null) return false;
        return true;
    }

    @Override
    public final int B() {
        return R.layout.health_setting_item;
    }

    @Override
    public final String toString() {
        return "HealthSettingItemBindingModel_{" +
                "item=" + item +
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
