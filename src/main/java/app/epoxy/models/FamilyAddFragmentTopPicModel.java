package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import shared.Outlines;

/**
 * Layout-only model with no fields and no bound variables, so two instances differ only in what
 * the base class compares.
 */
public final class FamilyAddFragmentTopPicModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, FamilyAddFragmentTopPicModelBuilder {

    @Override
    public final void Q(Object epoxyModelBinder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) epoxyModelBinder);
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 epoxyModelBinder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) epoxyModelBinder);
    }

    @Override
    public final void c0(ViewDataBinding viewDataBinding, com.airbnb.epoxy.u_2 epoxyModel) {
        // Nothing is bound, so there is nothing to update, whatever the previous model was.
        if (!(epoxyModel instanceof FamilyAddFragmentTopPicModel)) {
            return;
        }
        FamilyAddFragmentTopPicModel _lastModel = (FamilyAddFragmentTopPicModel) epoxyModel;
    }

    @Override public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FamilyAddFragmentTopPicModel)) return false;
        if (!super.equals(o)) return false;
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FamilyAddFragmentTopPicBindingModel_{");
        sb.append("}").append(super.toString());
        return sb.toString();
    }

    @Override
    public final int B() {
        return R.layout.family_add_fragment_top_pic;
    }

    @Override
    public final com.airbnb.epoxy.u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final void M(float percentHeight, float percentWidth, int height, int width, Object holder) {

    }

    @Override
    public final void N(int state, Object holder) {

    }

    @Override
    public final com.airbnb.epoxy.s_2 V(ViewParent parent) {
        return new com.airbnb.epoxy.j_2.a_2();
    }

    @Override
    public final void Y(com.airbnb.epoxy.s_2 holder) {

    }

    @Override
    public final void N(int state, com.airbnb.epoxy.s_2 holder) {

    }

    /**
     * A full bind has no variables to set either.
     */
    @Override
    public final void b0(ViewDataBinding viewDataBinding) {
    }

    /**
     * Every call passes the same fixed "head" string, whatever the instance.
     */
    public final FamilyAddFragmentTopPicModelBuilder setHeadId() {
        F("head");
        return this;
    }

    @Override public final int hashCode() {
        // There are no fields of its own, so only super.hashCode() varies the result.
        return Outlines.hashFold(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public final void i(Object holder, int position) {

    }

    @Override
    public final void m(Object holder, int position) {

    }

}
