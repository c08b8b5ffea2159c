/*
 * Epoxy data-binding model holding a title string, a SleepWeekDetailState item and an optional
 * on-bind listener. Setters call J() before writing a field and return the builder for chaining.
 * b0 passes the title under id 77 and the item under id 31, and c0 repeats only the values that
 * differ from a previous model of the same type. i runs the on-bind listener, when one is set,
 * with this model, the cast j_2.a_2 and the position.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import app.sleep.SleepWeekDetailState;
import app.text.StringUtils;
import app.util.Router;

public final class SleepWeekCardModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, SleepWeekCardModelBuilder {
    /**
     * Set through setOnBindListener and read by i; hashCode folds in a 1-or-0 flag for it rather
     * than its own hash.
     */
    public com.airbnb.epoxy.x0_2<SleepWeekCardModel, com.airbnb.epoxy.j_2.a_2> onBindListener_epoxyGeneratedModel;

    @Override
    public final com.airbnb.epoxy.s_2 V(ViewParent parent) {
        return new com.airbnb.epoxy.j_2.a_2();

    }

    @Override
    public final void Y(com.airbnb.epoxy.s_2 epoxyHolder) {
        // Y and the N, M and m hooks only cast to j_2.a_2, throwing ClassCastException on another
        // type.
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) epoxyHolder;
    }

    @Override
    public final void b0(ViewDataBinding binding) {
        binding.v(77, title);

        binding.v(31, item);
    }

    @Override
    public final void c0(ViewDataBinding dataBinding, com.airbnb.epoxy.u_2 previousModel) {
        // Null or another model type falls back to b0, which sets both ids.
        if (!(previousModel instanceof SleepWeekCardModel)) {
            b0(dataBinding);
            return;
        }
        SleepWeekCardModel that = (SleepWeekCardModel) previousModel;
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
            dataBinding.v(77, title);
        }
        // Relies on SleepWeekDetailState's equals: an item equal to the old one leaves id 31
        // untouched.
        if (this.item != null ? !this.item.equals(that.item) : that.item != null) {
            dataBinding.v(31, item);
        }
    }

    @Override
    public final void N(int position, com.airbnb.epoxy.s_2 epoxyHolder) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) epoxyHolder;
    }

    @Override
    public final void N(int position, Object object) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
    }

    @Override
    public final void M(float xvel, float yvel, int totalWidth, int totalHeight, Object object) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
    }

    @Override
    public final void m(Object object, int position) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
    }

    @Override
    public final void i(Object object, int position) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
        // The field is read once into a local, so the null check and the call see the same
        // listener.
        com.airbnb.epoxy.x0_2<SleepWeekCardModel, com.airbnb.epoxy.j_2.a_2> v = this.onBindListener_epoxyGeneratedModel;
        if (v != null) {
            v.h(this, holder, position);
        }
    }

    /**
     * Takes a raw x0_2, while the stored field is typed x0_2<SleepWeekCardModel, j_2.a_2>, so i
     * passes exactly those types to h.
     */
    public final SleepWeekCardModelBuilder setOnBindListener(com.airbnb.epoxy.x0_2 onBindListener) {
        this.J();
        this.onBindListener_epoxyGeneratedModel = onBindListener;
        return this;
    }

    public String title;

    public SleepWeekDetailState item;

    public final SleepWeekCardModelBuilder setTitle(String title) {
        this.J();
        this.title = title;
        return this;
    }

    public final SleepWeekCardModelBuilder setItem(SleepWeekDetailState item) {
        this.J();
        this.item = item;
        return this;
    }

    @Override
    public final void Q(Object object) {
        // Both Q overloads cast to j_2.a_2 and pass it on to super.d0, and another type throws
        // ClassCastException.
        super.d0((com.airbnb.epoxy.j_2.a_2) object);
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 epoxyHolder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) epoxyHolder);
    }

    @Override
    public final boolean equals(java.lang.Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof SleepWeekCardModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        SleepWeekCardModel that = (SleepWeekCardModel) object;
        // listeners only count by whether they are set
        if ((this.onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
            return false;
        }
        if (this.item != null ? !this.item.equals(that.item) : that.item != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The listener flag goes in first. For a combineHash result of 1, a title hash of 2 and an
        // item hash of 3, the result is (1+2)*31+3 = 96.
        int result = Router.combineHash(super.hashCode() * 31, (onBindListener_epoxyGeneratedModel != null ? 1 : 0), 31, 0, 31, 0, 31, 0, 31);
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        return result + (item != null ? item.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return StringUtils.newBuilder("SleepWeekCardBindingModel_{title=").append(title).append(", item=").append(item)
                .append("}").append(super.toString()).toString();
    }

    @Override
    public final int B() {
        return com.health.yanhe.doctornew.R.layout.sleep_week_card;
    }

    @Override
    public final com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }

    public final SleepWeekCardModelBuilder tagCard() {
        // Passes "card" to F and returns this, typed as the builder, for chaining.
        this.F("card");
        return this;
    }

}
