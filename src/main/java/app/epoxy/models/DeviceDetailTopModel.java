package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;

import app.mine.state.TopInfo;

/**
 * Binds one TopInfo, item, under id 31. The setters return EmptyBindingMarker rather than this
 * class.
 */
public final class DeviceDetailTopModel extends j_2 implements k0_2, EmptyBindingMarker {
    public TopInfo item;
    public x0_2<DeviceDetailTopModel, j_2.a_2> boundListener;

    @Override
    public void Q(s_2 object) {
        super.d0((j_2.a_2) object);
    }

    @Override
    public int B() {
        return R.layout.device_detail_top_item;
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
        // The int argument is passed unchanged as the listener's third argument.
        j_2.a_2 holder = (j_2.a_2) object;
        x0_2<DeviceDetailTopModel, j_2.a_2> boundListener = this.boundListener;
        if (boundListener != null) {
            boundListener.h(this, holder, i);
        }
    }

    @Override
    public void b0(ViewDataBinding binding) {
        binding.v(31, this.item);
    }

    @Override
    public void c0(ViewDataBinding binding, u_2 previous) {
        if (!(previous instanceof DeviceDetailTopModel)) {
            // This mirrors b0; keep both in step if more variables are bound.
            binding.v(31, this.item);
            return;
        }
        DeviceDetailTopModel that = (DeviceDetailTopModel) previous;
        // The rebind decision relies on TopInfo.equals. If that class used identity equality,
        // every new instance would rebind.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            binding.v(31, this.item);
        }
    }

    public EmptyBindingMarker setDefaultTopText() {
        // The literal "top" is passed to F without calling J().
        F("top");
        return this;
    }

    public EmptyBindingMarker setItem(TopInfo v) {
        J();
        this.item = v;
        return this;
    }

    public EmptyBindingMarker setBoundListener(x0_2 v) {
        J();
        this.boundListener = v;
        return this;
    }

    @Override
    public String toString() {
        return "DeviceDetailTopItemBindingModel_{"
                + "item=" + item
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DeviceDetailTopModel)) return false;
        if (!super.equals(o)) return false;
        DeviceDetailTopModel that = (DeviceDetailTopModel) o;
        // The listener counts only by presence, so replacing one non-null listener with another
        // leaves the models equal and the diff sees no change.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (item != null ? !item.equals(that.item) : that.item != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // boundListener adds 1 or 0, matching the presence-only check in equals.
        result = 31 * result + (boundListener != null ? 1 : 0);
        // unused listener slots
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }
}
