package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * Title-only item model for health_setting_item_title1. It has no listener fields, so i and m do
 * nothing.
 */
public final class HealthSettingItemTitle1Model
        extends com.airbnb.epoxy.j_2
        implements com.airbnb.epoxy.k0_2, HealthSettingItemTitle1ModelBuilder {

    public String title;

    @Override
    public final void Q(Object holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 holder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) holder);
    }

    @Override
    public final void c0(
            ViewDataBinding dataBinding,
            com.airbnb.epoxy.u_2 previousModel) {
        // A null or different-type previous model always gets the title passed to v.
        if (!(previousModel instanceof HealthSettingItemTitle1Model)) {
            dataBinding.v(77, title);
            return;
        }
        HealthSettingItemTitle1Model that = (HealthSettingItemTitle1Model) previousModel;
        // Two null titles match and skip v; any other difference passes the new title.
        if ((this.title != null ? !this.title.equals(that.title) : that.title != null)) {
            dataBinding.v(77, title);
        }
    }

    public final HealthSettingItemTitle1ModelBuilder setTitle(String title) {
        // J() runs before title changes, so it sees the model in its prior state.
        J();
        this.title = title;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HealthSettingItemTitle1Model)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        HealthSettingItemTitle1Model that = (HealthSettingItemTitle1Model) o;
        // With no listener fields, equality beyond super rests on title alone.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // listener slots are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // The four bare multiplications by 31 still change the result, so removing them would
        // change every hash value.
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "HealthSettingItemTitle1BindingModel_{"
                + "title=" + title
                + "}"
                + super.toString();
    }

    @Override
    public final int B() {
        return R.layout.health_setting_item_title1;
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
        dataBinding.v(77, title);
    }

    @Override
    public final void i(Object holder, int position) {
    }

    @Override
    public final void m(Object holder, int position) {
    }

}
