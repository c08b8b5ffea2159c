package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * hasWatch is the only value bound to the layout. clickListener affects equality only by being
 * null or non-null.
 */
public final class HomeHealthRefreshTitleItemBindingModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, ReportSectionMarker {
    public com.airbnb.epoxy.x0_2<HomeHealthRefreshTitleItemBindingModel, com.airbnb.epoxy.j_2.a_2> clickListener;
    public Boolean hasWatch;

    @Override
    public final void Q(Object obj) {
        super.d0((com.airbnb.epoxy.j_2.a_2) obj);
    }

    /**
     * Binds hasWatch to variable 23 even when it is null.
     */
    @Override
    public final void b0(ViewDataBinding viewDataBinding) {
        viewDataBinding.setVariable(23, this.hasWatch);
    }

    /**
     * Rebinds variable 23 only when the previous model is another class or its hasWatch differs.
     * Two nulls count as equal and skip the rebind.
     */
    @Override
    public final void c0(ViewDataBinding viewDataBinding, com.airbnb.epoxy.u_2 epoxyModel) {
        if (epoxyModel instanceof HomeHealthRefreshTitleItemBindingModel) {
            HomeHealthRefreshTitleItemBindingModel homeHealthRefreshTitleItemBindingModel = (HomeHealthRefreshTitleItemBindingModel) epoxyModel;
            Boolean bool = this.hasWatch;
            Boolean bool2 = homeHealthRefreshTitleItemBindingModel.hasWatch;
            if (bool == null) {
                if (bool2 == null) {
                    return;
                }
            } else if (bool.equals(bool2)) {
                return;
            }
        }
        viewDataBinding.setVariable(23, this.hasWatch);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HomeHealthRefreshTitleItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HomeHealthRefreshTitleItemBindingModel homeHealthRefreshTitleItemBindingModel = (HomeHealthRefreshTitleItemBindingModel) o;
        if ((this.clickListener == null) != (homeHealthRefreshTitleItemBindingModel.clickListener == null)) {
            return false;
        }
        // A null hasWatch equals only null. Otherwise Boolean.equals decides.
        Boolean bool = this.hasWatch;
        Boolean bool2 = homeHealthRefreshTitleItemBindingModel.hasWatch;
        if (bool != null) {
            if (!bool.equals(bool2)) {
                return false;
            }
        } else if (bool2 != null) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return util.StringUtils.newBuilder("HomeHealthRefreshTitleItemBindingModel_{hasWatch=").append(this.hasWatch).append("}").append(super.toString()).toString();
    }

    @Override
    public final int B() {
        return R.layout.home_health_refresh_title_item;
    }

    @Override
    public final com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }

    /**
     * Casts the holder and discards it. A holder of another type throws ClassCastException.
     */
    @Override
    public final void M(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
    }

    @Override
    public final void N(int visibilityState, Object object) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
    }

    @Override
    public final com.airbnb.epoxy.s_2 V(ViewParent parent) {
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public final void Y(com.airbnb.epoxy.s_2 epoxyHolder) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) epoxyHolder;
    }

    @Override
    public final void N(int visibilityState, com.airbnb.epoxy.s_2 epoxyHolder) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) epoxyHolder;
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 epoxyHolder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) epoxyHolder);
    }

    /**
     * Every call passes the same string "refresh" to F and returns this.
     */
    public final ReportSectionMarker refresh() {
        F("refresh");
        return this;
    }

    /**
     * Adds the hash of hasWatch last: 1231 for true, 1237 for false and 0 for null. This keeps it
     * consistent with equals.
     */
    @Override
    public final int hashCode() {
        int hashCode = support.HashUtils.combine(super.hashCode() * 31, this.clickListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0, 31);
        Boolean bool = this.hasWatch;
        return hashCode + (bool != null ? bool.hashCode() : 0);
    }

    @Override
    public final void m(Object object, int position) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) object;
    }

    /**
     * Any listener is accepted, but equals and hashCode see only whether it is null.
     */
    public final ReportSectionMarker setClickListener(com.airbnb.epoxy.x0_2 listener) {
        J();
        this.clickListener = listener;
        return this;
    }

    /**
     * A null listener makes this a no-op. The position is passed to h unchanged.
     */
    @Override
    public final void i(Object obj, int position) {
        com.airbnb.epoxy.j_2.a_2 holder = (com.airbnb.epoxy.j_2.a_2) obj;
        com.airbnb.epoxy.x0_2<HomeHealthRefreshTitleItemBindingModel, com.airbnb.epoxy.j_2.a_2> listener = this.clickListener;
        if (listener != null) {
            listener.h(this, holder, position);
        }
    }

    /**
     * Null is accepted and is later bound to variable 23 as null.
     */
    public final ReportSectionMarker setHasWatch(Boolean bool) {
        J();
        this.hasWatch = bool;
        return this;
    }
}
