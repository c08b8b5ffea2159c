package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;

import hashing.NineArgHash;
import text.StringUtils;

/**
 * Model for R.layout.pressure_dsp_item that binds a nullable Boolean showLine under key 61; the
 * optional bind listener is never passed to the binding.
 */
public final class PressureDspItemModel extends j_2 implements k0_2, EmptyMarkerInterfaceK {
    public x0_2<PressureDspItemModel, j_2.a_2> bindListener;
    public Boolean showLine;

    @Override
    public final void Q(Object holder) {
        super.d0((j_2.a_2) holder);
    }

    @Override
    public final void Q(s_2 holder) {
        super.d0((j_2.a_2) holder);
    }

    // Rebinds the showLine variable only when it differs from the previously bound model.
    @Override
    public final void c0(ViewDataBinding viewDataBinding, u_2 previousModel) {
        // With no previous model of the same class there is nothing to compare, so showLine is
        // bound unconditionally, as in b0.
        if (!(previousModel instanceof PressureDspItemModel)) {
            viewDataBinding.v(61, this.showLine);
            return;
        }
        PressureDspItemModel other = (PressureDspItemModel) previousModel;
        Boolean showLine = this.showLine;
        Boolean otherShowLine = other.showLine;
        // TRUE against TRUE skips the rebind, and so does null against null; null against FALSE
        // rebinds.
        if (showLine != null) {
            if (showLine.equals(otherShowLine)) {
                return;
            }
        } else if (otherShowLine == null) {
            return;
        }
        viewDataBinding.v(61, this.showLine);
    }

    public final EmptyMarkerInterfaceK setBindListener(x0_2 bindListener) {
        J();
        this.bindListener = bindListener;
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PressureDspItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PressureDspItemModel other = (PressureDspItemModel) obj;
        // Which listener is set does not matter here; only whether each side has one.
        if ((this.bindListener == null) != (other.bindListener == null)) {
            return false;
        }
        Boolean showLine = this.showLine;
        Boolean otherShowLine = other.showLine;
        return showLine != null ? showLine.equals(otherShowLine) : otherShowLine == null;
    }

    /**
     * J() runs before the write, as in setBindListener.
     */
    public final EmptyMarkerInterfaceK setShowLine(Boolean showLine) {
        J();
        this.showLine = showLine;
        return this;
    }

    @Override
    public final int hashCode() {
        // The second argument mirrors equals: it is 1 if a listener is set, else 0. showLine then
        // adds its hashCode, or 0 when it is null.
        int hash = NineArgHash.hashNine(super.hashCode() * 31, this.bindListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0, 31);
        Boolean showLine = this.showLine;
        return hash + (showLine != null ? showLine.hashCode() : 0);
    }

    // Forwards the bound holder to the listener, if one is set.
    @Override
    public final void i(Object view, int position) {
        // The cast runs before the null check, so a view that is not a j_2.a_2 throws even without
        // a listener.
        j_2.a_2 holder = (j_2.a_2) view;
        x0_2<PressureDspItemModel, j_2.a_2> bindListener = this.bindListener;
        if (bindListener != null) {
            bindListener.h(this, holder, position);
        }
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = StringUtils.concatStringInt("PressureDspItemBindingModel_{showLine=");
        stringBuilder.append(this.showLine);
        stringBuilder.append("}");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

    @Override
    public final int B() {
        return R.layout.pressure_dsp_item;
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
        viewDataBinding.v(61, this.showLine);
    }

    @Override
    public final void m(Object view, int position) {
    }
}
