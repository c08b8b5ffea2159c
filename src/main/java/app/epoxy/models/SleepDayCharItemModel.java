/*
 * Model for the sleep_day_char_item layout that holds a list of SleepChartEntry, a selected entry,
 * a long time, a nullable Boolean viplimit and an optional x0_2 listener. b0 hands all four data
 * fields to the binding through v under keys 45, 58, 75 and 81. c0 pushes only the fields that
 * differ from a previous model of the same class, and for anything else it falls back to b0. Each
 * setter calls J() before storing its value and returns the model as EmptyMarkerInterfaceL. equals
 * and hashCode cover the four data fields and whether a listener is set. i forwards the holder,
 * its position and this model to the listener.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import chart.SleepChartEntry;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;

import java.util.List;

import hashing.NineArgHash;
import text.StringUtils;

public final class SleepDayCharItemModel extends j_2 implements k0_2, EmptyMarkerInterfaceL {
    /**
     * In equals and hashCode only the listener's presence counts, never which listener it is.
     */
    public x0_2<SleepDayCharItemModel, j_2.a_2> bindListener;
    public List<SleepChartEntry> list;
    public SleepChartEntry selectItem;
    /**
     * time is primitive, so it is compared with != and boxed through Long.valueOf whenever it is
     * bound.
     */
    public long time;
    public Boolean viplimit;

    @Override
    public final void Q(Object holder) {
        super.d0((j_2.a_2) holder);
    }

    @Override
    public final void Q(s_2 holder) {
        super.d0((j_2.a_2) holder);
    }

    @Override
    public final void b0(ViewDataBinding viewDataBinding) {
        // Null list, selectItem or viplimit values are passed to the binding as they are, while
        // time is always a non-null boxed Long.
        viewDataBinding.v(45, this.list);
        viewDataBinding.v(58, this.selectItem);
        viewDataBinding.v(75, Long.valueOf(this.time));
        viewDataBinding.v(81, this.viplimit);
    }

    // Rebinds only the variables that differ from the previously bound model.
    @Override
    public final void c0(ViewDataBinding viewDataBinding, u_2 previousModel) {
        // A null previous model or one of another class gives nothing to compare, so all four
        // variables are bound through b0.
        if (!(previousModel instanceof SleepDayCharItemModel)) {
            b0(viewDataBinding);
            return;
        }
        SleepDayCharItemModel other = (SleepDayCharItemModel) previousModel;
        List<SleepChartEntry> list = this.list;
        List<SleepChartEntry> otherList = other.list;
        // When both lists are non-null and equal by List.equals, for example [a, b] against [a, b]
        // in the same order, no call is made. Null against non-null binds null, and null against
        // null is skipped.
        if (list != null) {
            if (!list.equals(otherList)) {
                viewDataBinding.v(45, this.list);
            }
        } else if (otherList != null) {
            viewDataBinding.v(45, this.list);
        }
        SleepChartEntry selectItem = this.selectItem;
        SleepChartEntry otherSelectItem = other.selectItem;
        if (selectItem != null) {
            if (!selectItem.equals(otherSelectItem)) {
                viewDataBinding.v(58, this.selectItem);
            }
        } else if (otherSelectItem != null) {
            viewDataBinding.v(58, this.selectItem);
        }
        long time = this.time;
        // For example, 1000 against a previous 2000 calls v(75, 1000L), while equal times skip the
        // call.
        if (time != other.time) {
            viewDataBinding.v(75, Long.valueOf(time));
        }
        Boolean viplimit = this.viplimit;
        Boolean otherViplimit = other.viplimit;
        // The early returns skip only the viplimit bind because viplimit is checked last. Any
        // field compared after it would have to avoid these returns.
        if (viplimit != null) {
            if (viplimit.equals(otherViplimit)) {
                return;
            }
        } else if (otherViplimit == null) {
            return;
        }
        viewDataBinding.v(81, this.viplimit);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SleepDayCharItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        SleepDayCharItemModel other = (SleepDayCharItemModel) obj;
        if ((this.bindListener == null) != (other.bindListener == null)) {
            return false;
        }
        List<SleepChartEntry> list = this.list;
        List<SleepChartEntry> otherList = other.list;
        // List.equals compares element by element in order, so the same entries in another order
        // make the models unequal.
        if (list != null ? !list.equals(otherList) : otherList != null) {
            return false;
        }
        SleepChartEntry selectItem = this.selectItem;
        SleepChartEntry otherSelectItem = other.selectItem;
        if (selectItem != null ? !selectItem.equals(otherSelectItem) : otherSelectItem != null) {
            return false;
        }
        if (this.time != other.time) {
            return false;
        }
        Boolean viplimit = this.viplimit;
        Boolean otherViplimit = other.viplimit;
        return viplimit != null ? viplimit.equals(otherViplimit) : otherViplimit == null;
    }

    public final EmptyMarkerInterfaceL setList(List list) {
        J();
        this.list = list;
        return this;
    }

    public final EmptyMarkerInterfaceL setBindListener(x0_2 bindListener) {
        J();
        this.bindListener = bindListener;
        return this;
    }

    public final EmptyMarkerInterfaceL setSelectItem(SleepChartEntry selectItem) {
        J();
        this.selectItem = selectItem;
        return this;
    }

    @Override
    public final int hashCode() {
        // The chain starts from the superclass hash folded with listener presence. Each field's
        // hash is then added and the running sum is multiplied by 31, with null fields adding 0.
        int hash = NineArgHash.hashNine(super.hashCode() * 31, this.bindListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0, 31);
        List<SleepChartEntry> list = this.list;
        int withList = (hash + (list != null ? list.hashCode() : 0)) * 31;
        SleepChartEntry selectItem = this.selectItem;
        int withSelectItem = (withList + (selectItem != null ? selectItem.hashCode() : 0)) * 31;
        long time = this.time;
        // The long is folded as (int)(time ^ (time >>> 32)). For example, time = 1L << 32 gives
        // 0x100000001, which casts to 1.
        int withTime = (withSelectItem + ((int) (time ^ (time >>> 32)))) * 31;
        Boolean viplimit = this.viplimit;
        return withTime + (viplimit != null ? viplimit.hashCode() : 0);
    }

    // Forwards the bound holder to the listener, if one is set.
    @Override
    public final void i(Object view, int position) {
        // The cast throws ClassCastException for a view that is not a j_2.a_2, even when no
        // listener is set.
        j_2.a_2 holder = (j_2.a_2) view;
        x0_2<SleepDayCharItemModel, j_2.a_2> bindListener = this.bindListener;
        if (bindListener != null) {
            bindListener.h(this, holder, position);
        }
    }

    public final EmptyMarkerInterfaceL setTime(long time) {
        J();
        this.time = time;
        return this;
    }

    public final EmptyMarkerInterfaceL setViplimit(Boolean viplimit) {
        J();
        this.viplimit = viplimit;
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = StringUtils.concatStringInt("SleepDayCharItemBindingModel_{list=");
        stringBuilder.append(this.list);
        stringBuilder.append(", selectItem=");
        stringBuilder.append(this.selectItem);
        stringBuilder.append(", time=");
        stringBuilder.append(this.time);
        stringBuilder.append(", viplimit=");
        stringBuilder.append(this.viplimit);
        stringBuilder.append("}");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

    @Override
    public final int B() {
        return R.layout.sleep_day_char_item;
    }

    @Override
    public final u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final void M(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, Object view) {
    }

    @Override
    public final void N(int visibilityState, Object view) {
    }

    @Override
    public final s_2 V(ViewParent parent) {
        // A new j_2.a_2 is returned each time, and the parent argument is ignored.
        return new j_2.a_2();
    }

    @Override
    public final void Y(s_2 holder) {
    }

    @Override
    public final void N(int visibilityState, s_2 holder) {
    }

    public final EmptyMarkerInterfaceL setCharItem() {
        // Passes the fixed string "char" to F and returns this model for chaining.
        F("char");
        return this;
    }

    @Override
    public final void m(Object view, int position) {
    }
}
