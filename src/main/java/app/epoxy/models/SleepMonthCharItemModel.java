/*
 * Holds the data for one row inflated from the health_data_detal_sleep_month_char_item layout: a
 * list of SleepChartItem values, a selected item, a long time and a Boolean vipLimit. Each setter
 * calls J() before storing one field and returns the builder interface for chaining. c0 passes
 * only the fields that differ from a previous model of the same type to binding.v, under ids 45,
 * 58, 75 and 81. Otherwise c0 falls back to b0, which passes all four. equals and hashCode cover
 * the four values plus whether clickListener is set, and i hands the model, holder and position to
 * that listener when one is present.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import bc.SleepChartItem;
import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;

import java.util.List;

public final class SleepMonthCharItemModel extends j_2 implements k0_2, SleepMonthCharItemModelBuilder {
    public List<SleepChartItem> list;

    public SleepChartItem selectItem;
    /**
     * Compared only by presence in equals and hashCode, never by which listener it is.
     */
    public x0_2<SleepMonthCharItemModel, j_2.a_2> clickListener;

    /**
     * This is a primitive field, so it starts at 0 and is compared with != rather than equals.
     */
    public long time;
    /**
     * Being a boxed Boolean, it has three states (null, true and false), and all three are told
     * apart by the null-safe checks below.
     */
    public Boolean vipLimit;

    @Override
    public final void c0(ViewDataBinding binding, u_2 previouslyBoundModel) {
        // A null previous model also fails this check, so the first bind always goes through b0
        // and writes every field.
        if (!(previouslyBoundModel instanceof SleepMonthCharItemModel)) {
            b0(binding);
            return;
        }
        SleepMonthCharItemModel that = (SleepMonthCharItemModel) previouslyBoundModel;
        // Each check is null-safe: only one side null, or both set and unequal, triggers a write
        // for that id alone.
        if ((list != null) ? !list.equals(that.list) : that.list != null) {
            binding.v(45, list);
        }
        if ((selectItem != null) ? !selectItem.equals(that.selectItem) : that.selectItem != null) {
            binding.v(58, selectItem);
        }
        // The primitive time is compared by value, so 0 against 0 writes nothing.
        if (time != that.time) {
            binding.v(75, time);
        }
        if ((vipLimit != null) ? !vipLimit.equals(that.vipLimit) : that.vipLimit != null) {
            binding.v(81, vipLimit);
        }
    }

    @Override
    public final void b0(ViewDataBinding binding) {
        // The same four ids as in c0 are used, so the two paths must stay in step when a field is
        // added.
        binding.v(45, list);
        binding.v(58, selectItem);
        binding.v(75, time);
        binding.v(81, vipLimit);
    }

    @Override
    public final String toString() {
        return "HealthDataDetalSleepMonthCharItemBindingModel_{" +
                "list=" + list +
                ", selectItem=" + selectItem +
                ", time=" + time +
                ", viplimit=" + vipLimit +
                "}" + super.toString();
    }

    /**
     * Every model built through this method passes the same constant "char" to F.
     */
    public final SleepMonthCharItemModelBuilder setChartType() {
        F("char");
        return this;
    }

    @Override
    public final u_2 E(long id) {
        // Returns this so the result stays this model for chaining.
        super.E(id);
        return this;
    }

    @Override
    public final int B() {
        return R.layout.health_data_detal_sleep_month_char_item;
    }

    @Override
    public final void i(Object object, int position) {
        // The holder arrives untyped and is cast, so a holder of any other type throws
        // ClassCastException here.
        j_2.a_2 holder = (j_2.a_2) object;
        // A local copy keeps the null check and the call on one reference.
        x0_2<SleepMonthCharItemModel, j_2.a_2> listener = this.clickListener;
        if (listener != null) {
            listener.h(this, holder, position);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SleepMonthCharItemModel)) return false;
        if (!super.equals(o)) return false;
        SleepMonthCharItemModel that = (SleepMonthCharItemModel) o;
        if ((clickListener == null) != (that.clickListener == null))
            return false;
        if ((list != null) ? !list.equals(that.list) : that.list != null) return false;
        if ((selectItem != null) ? !selectItem.equals(that.selectItem) : that.selectItem != null) return false;
        // time is compared by value, while the reference fields use null-safe equals.
        if (time != that.time) return false;
        if ((vipLimit != null) ? !vipLimit.equals(that.vipLimit) : that.vipLimit != null) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (clickListener != null ? 1 : 0);
        // three listener slots that are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // The three empty steps above multiply the running result by 29791 before the list is
        // added.
        result = 31 * result + (list != null ? list.hashCode() : 0);
        result = 31 * result + (selectItem != null ? selectItem.hashCode() : 0);
        // Folds the 64-bit time into 32 bits by XOR of its high and low words. For example, time 5
        // contributes 5, and time 4294967297 (both words equal to 1) contributes 0.
        result = 31 * result + (int) (time ^ (time >>> 32));
        // Boolean hashes are 1231 for true and 1237 for false, and null adds 0, so the three
        // states hash differently.
        result = 31 * result + (vipLimit != null ? vipLimit.hashCode() : 0);
        return result;
    }

    /**
     * The raw List is stored unchecked into a List<SleepChartItem>. Callers must pass
     * SleepChartItem elements, since a wrong element type only fails later, when it is read as
     * SleepChartItem.
     */
    public final SleepMonthCharItemModelBuilder setList(List data) {
        J();
        this.list = data;
        return this;
    }

    /**
     * The raw x0_2 is stored unchecked, so the listener must accept this model and j_2.a_2
     * holders.
     */
    public final SleepMonthCharItemModelBuilder setClickListener(com.airbnb.epoxy.x0_2 listener) {
        J();
        this.clickListener = listener;
        return this;
    }

    public final SleepMonthCharItemModelBuilder setSelectItem(SleepChartItem data) {
        J();
        this.selectItem = data;
        return this;
    }

    public final SleepMonthCharItemModelBuilder setTime(long data) {
        J();
        this.time = data;
        return this;
    }

    public final SleepMonthCharItemModelBuilder setVipLimit(Boolean data) {
        J();
        this.vipLimit = data;
        return this;
    }

    @Override
    public final void Q(Object object) {
        // Both Q overloads cast to j_2.a_2 and delegate to super.d0, so they throw
        // ClassCastException for any other holder type.
        super.d0((j_2.a_2) object);
    }

    @Override
    public final void Q(s_2 holder) {
        super.d0((j_2.a_2) holder);
    }

    @Override
    public final void M(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth,
            Object object) {
        // The visibility values are ignored; only the cast runs.
        j_2.a_2 holder = (j_2.a_2) object;
    }

    @Override
    public final void N(int visibilityState, Object object) {
        j_2.a_2 holder = (j_2.a_2) object;
    }

    @Override
    public final s_2 V(ViewParent parent) {
        // A fresh j_2.a_2 is created on every call, and the parent is not used.
        return new j_2.a_2();
    }

    @Override
    public final void Y(s_2 holder) {
        // These hooks only cast their argument and do nothing further.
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
