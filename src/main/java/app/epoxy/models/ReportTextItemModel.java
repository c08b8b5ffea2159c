package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.health.yanhe.doctornew.R;

/**
 * There is no click listener, so equals and hashCode rest on super and text only.
 */
public final class ReportTextItemModel extends j_2 implements k0_2, EpoxyModelMarkerF {

    public String text;

    @Override
    public final void c0(ViewDataBinding binding, u_2 previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof ReportTextItemModel)) {
            // When the previous model is of another class, text is pushed under 31 straight away,
            // the same value b0 would push.
            binding.v(31, this.text);
            return;
        }
        ReportTextItemModel that = (ReportTextItemModel) previouslyBoundModel;
        // The comparison is null-safe: null against null pushes nothing, while changed text pushes
        // the new string.
        if ((this.text != null) ? !this.text.equals(that.text) : that.text != null) {
            binding.v(31, this.text);
        }
    }

    @Override
    public final void b0(ViewDataBinding binding) {
        binding.v(31, text);
    }

    @Override
    public final String toString() {
        return "HealthReportTextItemF0f0f0BindingModel_{item=" + text +
                "}" + super.toString();
    }

    public final EpoxyModelMarkerF setTip() {
        F("tip");
        return this;
    }

    @Override
    public final u_2 E(long id) {
        super.E(id);
        return this;
    }

    @Override
    public final int B() {
        return R.layout.health_report_text_item_f0f0f0;
    }

    @Override
    public final void i(Object object, int position) {
        // There is no listener field, so this only casts the holder and forwards nothing.
        j_2.a_2 holder = (j_2.a_2) object;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReportTextItemModel)) return false;
        if (!super.equals(o)) return false;
        ReportTextItemModel that = (ReportTextItemModel) o;
        if ((this.text != null) ? !this.text.equals(that.text) : that.text != null) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // There are four empty slots instead of three because this class has no listener term.
        // With super hash h, the result is 923521h plus the text hash.
        int result = super.hashCode();
        // four listener slots that are always empty
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    public final EpoxyModelMarkerF setText(String data) {
        // J() runs before text changes, matching the other setters.
        J();
        this.text = data;
        return this;
    }

    @Override
    public final void Q(Object object) {
        super.d0((j_2.a_2) object);
    }

    @Override
    public final void Q(s_2 holder) {
        super.d0((j_2.a_2) holder);
    }

    @Override
    public final void M(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth,
            Object object) {
        j_2.a_2 holder = (j_2.a_2) object;
    }

    @Override
    public final void N(int visibilityState, Object object) {
        j_2.a_2 holder = (j_2.a_2) object;
    }

    @Override
    public final s_2 V(ViewParent parent) {
        return new j_2.a_2();
    }

    @Override
    public final void Y(s_2 holder) {
        j_2.a_2 dataBindingHolder = (j_2.a_2) holder;
    }

    @Override
    public final void N(int visibilityState, s_2 holder) {
        j_2.a_2 dataBindingHolder = (j_2.a_2) holder;
    }

    @Override
    public final void m(Object object, int position) {
        j_2.a_2 holder = (j_2.a_2) object;
    }
}
