package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x0_2;
import com.health.yanhe.doctornew.R;

import settings.TimeSettingsState;

/**
 * Data-binding row model for R.layout.remind_subtitle_switch_config_item. Only title, setting and
 * the two listeners differ between instances.
 */
public final class RemindSubtitleSwitchConfigModel extends j_2 implements k0_2, RemindSubtitleSwitchConfigMarker {
    public String title;
    public TimeSettingsState setting;
    public x0_2<RemindSubtitleSwitchConfigModel, j_2.a_2> boundListener;
    public a1_2<RemindSubtitleSwitchConfigModel, j_2.a_2> unboundListener;

    @Override
    public void Q(s_2 object) {
        // Any holder other than j_2.a_2 throws ClassCastException. The Object overload below
        // repeats these steps and must stay identical to this one.
        j_2.a_2 holder = (j_2.a_2) object;
        super.d0(holder);
        // The listener is read into a local once, so the null check and the call see the same
        // value.
        a1_2<RemindSubtitleSwitchConfigModel, j_2.a_2> unboundListener = this.unboundListener;
        if (unboundListener != null) {
            unboundListener.b(this, holder);
        }
    }

    @Override
    public int B() {
        return R.layout.remind_subtitle_switch_config_item;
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
        j_2.a_2 holder = (j_2.a_2) object;
        super.d0(holder);
        a1_2<RemindSubtitleSwitchConfigModel, j_2.a_2> unboundListener = this.unboundListener;
        if (unboundListener != null) {
            unboundListener.b(this, holder);
        }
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
        j_2.a_2 holder = (j_2.a_2) object;
        x0_2<RemindSubtitleSwitchConfigModel, j_2.a_2> boundListener = this.boundListener;
        if (boundListener != null) {
            boundListener.h(this, holder, i);
        }
    }

    @Override
    public void b0(ViewDataBinding binding) {
        // Ids 31, 26 and 8 always get constants here, so c0 never sends them again on a diff. Only
        // ids 60 and 77 follow fields.
        binding.v(31, null);
        binding.v(26, null);
        binding.v(60, this.setting);
        binding.v(77, this.title);
        binding.v(8, false);
    }

    @Override
    public void c0(ViewDataBinding binding, u_2 previous) {
        // A previous model of another type gives nothing to diff against, so every variable is
        // bound in full.
        if (!(previous instanceof RemindSubtitleSwitchConfigModel)) {
            b0(binding);
            return;
        }
        RemindSubtitleSwitchConfigModel that = (RemindSubtitleSwitchConfigModel) previous;
        // A null setting matches only a null setting. The binding is written only when the value
        // changed.
        if (setting != null ? !setting.equals(that.setting) : that.setting != null) {
            binding.v(60, this.setting);
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            binding.v(77, this.title);
        }
    }

    /**
     * Unlike the field setters, this does not call J() before passing the text to F.
     */
    public RemindSubtitleSwitchConfigMarker setDescription(CharSequence charSequence) {
        F(charSequence);
        return this;
    }

    /**
     * In every field setter, J() runs before the field is written; keep that order in new setters.
     */
    public RemindSubtitleSwitchConfigMarker setBoundListener(x0_2 v) {
        J();
        this.boundListener = v;
        return this;
    }

    public RemindSubtitleSwitchConfigMarker setUnboundListener(a1_2 v) {
        J();
        this.unboundListener = v;
        return this;
    }

    public RemindSubtitleSwitchConfigMarker setSetting(TimeSettingsState v) {
        J();
        this.setting = v;
        return this;
    }

    public RemindSubtitleSwitchConfigMarker setTitle(String v) {
        J();
        this.title = v;
        return this;
    }

    @Override
    public String toString() {
        // The model never holds item, heartitem or check, so they print as fixed values.
        return "RemindSubtitleSwitchConfigItemBindingModel_{"
                + "item=" + null
                + ", heartitem=" + null
                + ", setting=" + setting
                + ", title=" + title
                + ", check=false"
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RemindSubtitleSwitchConfigModel)) return false;
        if (!super.equals(o)) return false;
        RemindSubtitleSwitchConfigModel that = (RemindSubtitleSwitchConfigModel) o;
        // Listeners count only by presence, so two models with different non-null listeners still
        // compare equal; hashCode follows the same rule.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if (setting != null ? !setting.equals(that.setting) : that.setting != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Every field that equals compares must feed in here, so equal models hash equally. The
        // int arithmetic wraps silently on overflow.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        // unused listener and attribute slots
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (setting != null ? setting.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        // check is always false
        result = 31 * result + 0;
        return result;
    }
}
