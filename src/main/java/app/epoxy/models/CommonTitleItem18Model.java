package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

import common.HashSteps;

/**
 * Binds one title string to the common_title_item18 layout. Equality and hashing cover only the
 * title and whatever the base class compares.
 */
public final class CommonTitleItem18Model extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, CommonTitleItem18ModelBuilder {

    public String EpoxyAttribute_title;

    /**
     * Both overloads cast to j_2.a_2, so any other holder type fails with ClassCastException.
     */
    @Override
    public final void Q(Object epoxyModelBinder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) epoxyModelBinder);
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 epoxyModelBinder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) epoxyModelBinder);
    }

    // binding variable 77 holds the title
    @Override
    public final void c0(ViewDataBinding viewDataBinding, com.airbnb.epoxy.u_2 epoxyModel) {
        // A previous model of another type says nothing about what is bound, so the title is
        // always pushed.
        if (!(epoxyModel instanceof CommonTitleItem18Model)) {
            viewDataBinding.v(77, EpoxyAttribute_title);
            return;
        }
        CommonTitleItem18Model _lastModel = (CommonTitleItem18Model) epoxyModel;
        // Two null titles count as unchanged. A null title against a non-null one counts as a
        // change, in either direction.
        if (EpoxyAttribute_title != null ? !EpoxyAttribute_title.equals(_lastModel.EpoxyAttribute_title) : _lastModel.EpoxyAttribute_title != null) {
            viewDataBinding.v(77, EpoxyAttribute_title);
        }
    }

    public final CommonTitleItem18ModelBuilder setTitle(String title) {
        // J() runs before the field is written, and every setter here keeps that order.
        J();
        this.EpoxyAttribute_title = title;
        return this;
    }

    @Override public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CommonTitleItem18Model)) return false;
        if (!super.equals(o)) return false;
        CommonTitleItem18Model that = (CommonTitleItem18Model) o;
        if (EpoxyAttribute_title != null ? !EpoxyAttribute_title.equals(that.EpoxyAttribute_title) : that.EpoxyAttribute_title != null) return false;
        return true;
    }

    /**
     * Any field added to equals must also enter this hash, or equal models could hash differently.
     */
    @Override public final int hashCode() {
        int result = HashSteps.fold(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = result + (EpoxyAttribute_title != null ? EpoxyAttribute_title.hashCode() : 0);
        return result;
    }

    @Override public final String toString() {
        StringBuilder sb = new StringBuilder("CommonTitleItem18BindingModel_{");
        sb.append("title=").append(EpoxyAttribute_title);
        sb.append("}").append(super.toString());
        return sb.toString();
    }

    @Override
    public final int B() {
        return R.layout.common_title_item18;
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

    @Override
    public final void b0(ViewDataBinding viewDataBinding) {
        viewDataBinding.v(77, EpoxyAttribute_title);
    }

    @Override
    public final void i(Object holder, int position) {

    }

    @Override
    public final void m(Object holder, int position) {

    }

}
