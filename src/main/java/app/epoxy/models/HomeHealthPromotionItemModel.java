package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.module.response.PromotionListRespItem;

import common.HashChain;

/**
 * Binds one PromotionListRespItem to home_health_promotion_item and passes each i() call to an
 * optional callback.
 */
public final class HomeHealthPromotionItemModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, HomeHealthPromotionItemModelBuilder {

    public PromotionListRespItem EpoxyAttribute_item;

    public com.airbnb.epoxy.x0_2<HomeHealthPromotionItemModel, com.airbnb.epoxy.j_2.a_2> callback;

    @Override
    public final void Q(Object epoxyModelBinder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) epoxyModelBinder);
    }

    @Override
    public final void Q(com.airbnb.epoxy.s_2 epoxyModelBinder) {
        super.d0((com.airbnb.epoxy.j_2.a_2) epoxyModelBinder);
    }

    // binding variable 31 holds the item
    @Override
    public final void c0(ViewDataBinding viewDataBinding, com.airbnb.epoxy.u_2 epoxyModel) {
        // When the previous model is of another type, the item is pushed without comparing.
        if (!(epoxyModel instanceof HomeHealthPromotionItemModel)) {
            viewDataBinding.v(31, EpoxyAttribute_item);
            return;
        }
        HomeHealthPromotionItemModel _lastModel = (HomeHealthPromotionItemModel) epoxyModel;
        // Rebinding depends on PromotionListRespItem.equals. With identity equality, only a
        // different object would be pushed again.
        if (EpoxyAttribute_item != null ? !EpoxyAttribute_item.equals(_lastModel.EpoxyAttribute_item) : _lastModel.EpoxyAttribute_item != null) {
            viewDataBinding.v(31, EpoxyAttribute_item);
        }
    }

    public final HomeHealthPromotionItemModelBuilder setItem(PromotionListRespItem item) {
        J();
        this.EpoxyAttribute_item = item;
        return this;
    }

    @Override public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HomeHealthPromotionItemModel)) return false;
        if (!super.equals(o)) return false;
        HomeHealthPromotionItemModel that = (HomeHealthPromotionItemModel) o;
        { if ((this.callback == null) != (that.callback == null)) return false; }
        if (EpoxyAttribute_item != null ? !EpoxyAttribute_item.equals(that.EpoxyAttribute_item) : that.EpoxyAttribute_item != null) return false;
        return true;
    }

    /**
     * This takes the raw x0_2 type, so its type arguments are not checked at compile time. The
     * assignment is an unchecked conversion.
     */
    public final HomeHealthPromotionItemModelBuilder setCallback(com.airbnb.epoxy.x0_2 value) {
        J();
        callback = value;
        return this;
    }

    @Override public final int hashCode() {
        // The result is the chain value plus the item hash, with a null item adding 0. For
        // example, chain 100 and item hash 7 give 107.
        int result = HashChain.chain(super.hashCode() * 31, callback != null ? 1 : 0, 31, 0, 31, 0, 31, 0, 31);
        result = result + (EpoxyAttribute_item != null ? EpoxyAttribute_item.hashCode() : 0);
        return result;
    }

    @Override
    public final void i(Object holder, int position) {
        com.airbnb.epoxy.j_2.a_2 epoxyModelBinder = (com.airbnb.epoxy.j_2.a_2) holder;
        // The local copy keeps the null check and the call on the same object.
        com.airbnb.epoxy.x0_2<HomeHealthPromotionItemModel, com.airbnb.epoxy.j_2.a_2> callback = this.callback;
        if (callback != null) callback.h(this, epoxyModelBinder, position);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HomeHealthPromotionItemBindingModel_{");
        sb.append("item=").append(EpoxyAttribute_item);
        sb.append("}").append(super.toString());
        return sb.toString();
    }

    @Override
    public final int B() {
        return R.layout.home_health_promotion_item;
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
        viewDataBinding.v(31, EpoxyAttribute_item);
    }

    @Override
    public final void m(Object holder, int position) {

    }

}
