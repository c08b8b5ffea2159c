package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.health.yanhe.doctornew.R;

import java.util.Objects;

import hashing.TenArgHash;
import text.StringUtils;

/**
 * Data-binding model for R.layout.health_report_time_item with one bound String, time; null is an
 * accepted value.
 */
public final class HealthReportTimeItemModel extends j_2 implements k0_2, EmptyMarkerInterfaceF {
    public String time;

    /**
     * Both Q overloads cast the holder to j_2.a_2, so any other holder type throws
     * ClassCastException.
     */
    @Override
    public final void Q(Object holder) {
        super.d0((j_2.a_2) holder);
    }

    @Override
    public final void Q(s_2 holder) {
        super.d0((j_2.a_2) holder);
    }

    // Rebinds the time variable only when it differs from the previously bound model.
    @Override
    public final void c0(ViewDataBinding viewDataBinding, u_2 previousModel) {
        // A previous model of another class leaves nothing to compare, so time is always rebound,
        // the same as in b0.
        if (!(previousModel instanceof HealthReportTimeItemModel)) {
            viewDataBinding.v(75, this.time);
            return;
        }
        HealthReportTimeItemModel other = (HealthReportTimeItemModel) previousModel;
        String time = this.time;
        String otherTime = other.time;
        // Two nulls count as equal, so going from null to null skips the rebind.
        if (time != null) {
            if (time.equals(otherTime)) {
                return;
            }
        } else if (otherTime == null) {
            return;
        }
        viewDataBinding.v(75, this.time);
    }

    /**
     * As in every setter here, J() runs before the field is written; keep that order.
     */
    public final EmptyMarkerInterfaceF setTime(String time) {
        J();
        this.time = time;
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HealthReportTimeItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        HealthReportTimeItemModel other = (HealthReportTimeItemModel) obj;
        // This never throws, because the instanceof check above already rejected null.
        Objects.requireNonNull(other);
        String time = this.time;
        String otherTime = other.time;
        return time != null ? time.equals(otherTime) : otherTime == null;
    }

    @Override
    public final int hashCode() {
        // Equal models must hash equal, so time adds 0 when it is null, mirroring equals.
        int hash = TenArgHash.hashTen(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String time = this.time;
        return hash + (time != null ? time.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = StringUtils.concatStringInt("HealthReportTimeItemBindingModel_{time=");
        stringBuilder.append(this.time);
        stringBuilder.append("}");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

    @Override
    public final int B() {
        return R.layout.health_report_time_item;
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
        return new j_2.a_2();
    }

    @Override
    public final void Y(s_2 holder) {
    }

    @Override
    public final void N(int visibilityState, s_2 holder) {
    }

    @Override
    public final void b0(ViewDataBinding viewDataBinding) {
        viewDataBinding.v(75, this.time);
    }

    @Override
    public final void i(Object view, int position) {
    }

    @Override
    public final void m(Object view, int position) {
    }
}
