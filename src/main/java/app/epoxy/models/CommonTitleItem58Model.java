package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.health.yanhe.doctornew.R;

/**
 * Row model that binds one nullable String, title, under id 77 to R.layout.common_title_item58.
 */
public final class CommonTitleItem58Model extends j_2 implements k0_2, CommonTitleItem58Marker {
    public String title;

    @Override
    public void Q(s_2 object) {
        super.d0((j_2.a_2) object);
    }

    @Override
    public int B() {
        return R.layout.common_title_item58;
    }

    @Override
    public void Y(s_2 object) {

    }

    @Override
    public void N(int i, s_2 holder) {

    }

    @Override
    public void N(int i, Object object) {

    }


    @Override
    public void M(float a, float b, int w, int h, Object object) {

    }

    @Override
    public void Q(Object object) {
        super.d0((j_2.a_2) object);
    }

    @Override
    public u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public s_2 V(ViewParent parent) {
        return new j_2.a_2();
    }

    @Override
    public void m(Object object, int position) {

    }

    @Override
    public void i(Object object, int i) {

    }

    @Override
    public void b0(ViewDataBinding binding) {
        binding.v(77, this.title);
    }

    @Override
    public void c0(ViewDataBinding binding, u_2 previous) {
        if (!(previous instanceof CommonTitleItem58Model)) {
            // This is the same single write that b0 performs. If b0 binds more variables, this
            // branch must bind them too.
            binding.v(77, this.title);
            return;
        }
        CommonTitleItem58Model that = (CommonTitleItem58Model) previous;
        // Two null titles mean no rebind, while null against any non-null title counts as a
        // change.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            binding.v(77, this.title);
        }
    }

    /**
     * J() comes before the write, as in every field setter.
     */
    public CommonTitleItem58Marker setTitle(String v) {
        J();
        this.title = v;
        return this;
    }

    @Override
    public String toString() {
        return "CommonTitleItem58BindingModel_{"
                + "title=" + title
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CommonTitleItem58Model)) return false;
        if (!super.equals(o)) return false;
        CommonTitleItem58Model that = (CommonTitleItem58Model) o;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The zero terms multiply super.hashCode() by 31^4 before title is mixed in. title must
        // stay the only field term so the hash matches equals.
        int result = super.hashCode();
        // unused listener slots
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }
}
