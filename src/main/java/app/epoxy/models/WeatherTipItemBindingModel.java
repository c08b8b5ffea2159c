package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.health.yanhe.doctornew.R;

/**
 * Model for R.layout.wealther_tip_item with no fields. Equality and hash come only from super.
 */
public final class WeatherTipItemBindingModel
        extends j_2
        implements k0_2, WeatherTipItemModelMarker {

    @Override public  void Q(s_2 holder) {
        super.d0((j_2.a_2) holder);
    }


    @Override
    public  void b0(ViewDataBinding binding) {

    }


    @Override
    public  void c0(ViewDataBinding binding, u_2 previousModel) {
        // Nothing is bound, so a previous model of any type needs no work.
        if (!(previousModel instanceof WeatherTipItemBindingModel)) {
            return;
        }
        WeatherTipItemBindingModel that = (WeatherTipItemBindingModel) previousModel;

    }


    /**
     * Passes the literal "weather" to F and returns this for chaining. No state of this class
     * changes.
     */
    public WeatherTipItemModelMarker setWeather() {
        this.F("weather");
        return this;
    }

    @Override
    public  void Q(Object holder) {
        super.d0((j_2.a_2) holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WeatherTipItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        WeatherTipItemBindingModel that = (WeatherTipItemBindingModel) o;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // four slots that always hash as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        return result;
    }

    @Override
    public  void i(Object holder, int position) {
        // There is no visibility listener here. The cast throws ClassCastException for a holder
        // that isn't j_2.a_2.
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
    }

    @Override
    public String toString() {
        return "WealtherTipItemBindingModel_{"
                + "}"
                + super.toString();
    }


    @Override
    public  int B() {
        return R.layout.wealther_tip_item;
    }


    @Override
    public u_2 E(long id) {
        super.E(id);
        return this;
    }


    @Override
    public  void N(int position, Object holder) {
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
    }



    @Override
    public  void M(float x, float y, int scrolledPx, int totalPx,
                               Object holder) {
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
    }


    @Override
    public  void m(Object holder, int position) {
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
    }


    @Override
    public  void N(int position, s_2 holder) {
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
    }

    @Override
    public s_2 V(ViewParent parent) {
        return new j_2.a_2();
    }

    @Override
    public  void Y(s_2 holder) {
        j_2.a_2 bindingHolder = (j_2.a_2) holder;
    }
}
