package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * Item model for the layout common_title_item_home58. It holds one title string and an optional
 * bind listener, and its setters return this for chaining.
 */
public final class CommonTitleItemHomeModel extends com.airbnb.epoxy.j_2 implements com.airbnb.epoxy.k0_2, CommonTitleItemHomeModelBuilder {

    public com.airbnb.epoxy.x0_2<CommonTitleItemHomeModel, com.airbnb.epoxy.j_2.a_2> onModelBoundListener;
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
    public final void c0(ViewDataBinding dataBinding, com.airbnb.epoxy.u_2 previousModel) {
        // A previous model of another type has no title to compare, so the title is always passed
        // to v. A null previousModel fails instanceof and lands here too.
        if (!(previousModel instanceof CommonTitleItemHomeModel)) {
            dataBinding.v(77, title);
            return;
        }
        CommonTitleItemHomeModel that = (CommonTitleItemHomeModel) previousModel;
        // This comparison handles null: two null titles count as equal and v is skipped, but a
        // change from text to null still passes the null.
        if ((this.title != null ? !this.title.equals(that.title) : that.title != null)) {
            dataBinding.v(77, title);
        }
    }

    public final CommonTitleItemHomeModelBuilder setOnBindListener(com.airbnb.epoxy.x0_2 listener) {
        // J() runs before the field changes, so it sees the model in its prior state.
        J();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CommonTitleItemHomeModel)) return false;
        if (!super.equals(o)) return false;
        CommonTitleItemHomeModel that = (CommonTitleItemHomeModel) o;
        // Only whether a listener is set is compared, not which listener, so two models that
        // differ only in listener instance are equal.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null))
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;

        return true;
    }

    public final CommonTitleItemHomeModelBuilder setTitle(String title) {
        J();
        this.title = title;
        return this;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Listener presence adds 1 or 0, which keeps hashCode consistent with equals, since equals
        // checks only whether a listener is set.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // remaining listener slots are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public final void i(Object holder, int position) {
        com.airbnb.epoxy.j_2.a_2 bindingHolder = (com.airbnb.epoxy.j_2.a_2) holder;
        com.airbnb.epoxy.x0_2<CommonTitleItemHomeModel, com.airbnb.epoxy.j_2.a_2> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.h(this, bindingHolder, position);
        }
    }

    @Override
    public final String toString() {
        return "CommonTitleItemHome58BindingModel_{"
                + "title=" + title
                + "}"
                + super.toString();
    }

    @Override
    public final int B() {
        return R.layout.common_title_item_home58;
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
    public final void m(Object holder, int position) {
    }
}
