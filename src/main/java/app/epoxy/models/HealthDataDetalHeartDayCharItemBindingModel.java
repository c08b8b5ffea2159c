/*
 * Epoxy model for a health_data_detal_heart_day_char_item row that binds four values: a list of
 * HeartRateBean readings, a selected reading, a long time and a nullable Boolean named viplimit.
 * Each setter calls onMutation before storing its value and returns the builder for chaining. When
 * rebinding against an earlier model of this class, each value is compared on its own and only the
 * changed ones are written, each under its own binding variable id. Any other earlier model
 * triggers the full four-variable write. equals and hashCode cover the four values and whether
 * clickListener is set, and handlePostBind hands the holder and position to that listener.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;
import health.HeartRateBean;
import util.StringUtils;

import java.util.List;

public final class HealthDataDetalHeartDayCharItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel, HealthDataDetalHeartDayCharItemModelBuilder {
    /**
     * Called after each bind when non-null. Only its presence counts in equals and hashCode, and
     * it is absent from toString.
     */
    public OnModelBoundListener<HealthDataDetalHeartDayCharItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;
    public List<HeartRateBean> list;
    public HeartRateBean selectItem;
    /**
     * Primitive, so it is boxed with Long.valueOf before setVariable and compared with != instead
     * of equals.
     */
    public long time;
    /**
     * Boxed, so null is a third state distinct from false in equals, hashCode and the rebinding
     * check.
     */
    public Boolean viplimit;

    /**
     * Casts the argument to DataBindingHolder and forwards it to the superclass's d0; a holder of
     * any other type throws ClassCastException.
     */
    @Override
    public final void Q(Object obj) {
        super.d0((DataBindingEpoxyModel.DataBindingHolder) obj);
    }

    @Override
    public final void Q(EpoxyHolder holder) {
        super.d0((DataBindingEpoxyModel.DataBindingHolder) holder);
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // Writes all four values in this fixed order. The two-argument method below reuses the
        // same variable ids, so a change to an id must be made in both methods.
        viewDataBinding.setVariable(45, this.list);
        viewDataBinding.setVariable(58, this.selectItem);
        viewDataBinding.setVariable(75, Long.valueOf(this.time));
        viewDataBinding.setVariable(81, this.viplimit);
    }

    // Only rebinds the variables that differ from the previously bound model.
    @Override
    public final void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previousModel) {
        if (!(previousModel instanceof HealthDataDetalHeartDayCharItemBindingModel)) {
            // A null or differently typed previous model has no fields to compare, so the full
            // write above is used.
            setDataBindingVariables(viewDataBinding);
            return;
        }
        HealthDataDetalHeartDayCharItemBindingModel healthDataDetalHeartDayCharItemBindingModel = (HealthDataDetalHeartDayCharItemBindingModel) previousModel;
        List<HeartRateBean> thisList = this.list;
        List<HeartRateBean> otherList = healthDataDetalHeartDayCharItemBindingModel.list;
        if (thisList != null) {
            // List.equals compares element by element, so a new list with equal readings in the
            // same order skips the write even when it is a different list object.
            if (!thisList.equals(otherList)) {
                viewDataBinding.setVariable(45, this.list);
            }
        } else if (otherList != null) {
            viewDataBinding.setVariable(45, this.list);
        }
        HeartRateBean heartRateBean = this.selectItem;
        HeartRateBean otherSelectItem = healthDataDetalHeartDayCharItemBindingModel.selectItem;
        if (heartRateBean != null) {
            if (!heartRateBean.equals(otherSelectItem)) {
                viewDataBinding.setVariable(58, this.selectItem);
            }
        } else if (otherSelectItem != null) {
            viewDataBinding.setVariable(58, this.selectItem);
        }
        // Plain numeric comparison; for example, 1000 against 1000 skips the write, and 1000
        // against 2000 writes the boxed 1000.
        long currentTime = this.time;
        if (currentTime != healthDataDetalHeartDayCharItemBindingModel.time) {
            viewDataBinding.setVariable(75, Long.valueOf(currentTime));
        }
        Boolean bool = this.viplimit;
        Boolean otherViplimit = healthDataDetalHeartDayCharItemBindingModel.viplimit;
        // For example, TRUE against null writes TRUE, null against FALSE writes null, and null
        // against null writes nothing.
        if (bool != null) {
            if (!bool.equals(otherViplimit)) {
                viewDataBinding.setVariable(81, this.viplimit);
            }
        } else if (otherViplimit != null) {
            viewDataBinding.setVariable(81, this.viplimit);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HealthDataDetalHeartDayCharItemBindingModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        HealthDataDetalHeartDayCharItemBindingModel healthDataDetalHeartDayCharItemBindingModel = (HealthDataDetalHeartDayCharItemBindingModel) obj;
        // Presence-only check: two different non-null listeners do not make the models unequal.
        if ((this.clickListener == null) != (healthDataDetalHeartDayCharItemBindingModel.clickListener == null)) {
            return false;
        }
        List<HeartRateBean> thisList = this.list;
        List<HeartRateBean> otherList = healthDataDetalHeartDayCharItemBindingModel.list;
        if (thisList != null) {
            if (!thisList.equals(otherList)) {
                return false;
            }
        } else if (otherList != null) {
            return false;
        }
        HeartRateBean heartRateBean = this.selectItem;
        HeartRateBean otherSelectItem = healthDataDetalHeartDayCharItemBindingModel.selectItem;
        if (heartRateBean != null) {
            if (!heartRateBean.equals(otherSelectItem)) {
                return false;
            }
        } else if (otherSelectItem != null) {
            return false;
        }
        // time takes part in equality, so rows that differ only in time are treated as changed.
        if (this.time != healthDataDetalHeartDayCharItemBindingModel.time) {
            return false;
        }
        Boolean bool = this.viplimit;
        Boolean otherViplimit = healthDataDetalHeartDayCharItemBindingModel.viplimit;
        if (bool != null) {
            if (!bool.equals(otherViplimit)) {
                return false;
            }
        } else if (otherViplimit != null) {
            return false;
        }
        return true;
    }

    /**
     * Takes a raw List, so element types are not checked here, and the reference is stored
     * directly in the field.
     */
    public final HealthDataDetalHeartDayCharItemModelBuilder setList(List newList) {
        onMutation();
        this.list = newList;
        return this;
    }

    public final HealthDataDetalHeartDayCharItemModelBuilder setClickListener(OnModelBoundListener listener) {
        onMutation();
        this.clickListener = listener;
        return this;
    }

    public final HealthDataDetalHeartDayCharItemModelBuilder setSelectItem(HeartRateBean heartRateBean) {
        onMutation();
        this.selectItem = heartRateBean;
        return this;
    }

    @Override
    public final int hashCode() {
        // The prefix follows the same pattern as the other models: superclass hash times 31, plus
        // 1 if a listener is set, then three zero steps before the fields are folded in.
        int hashCode = ((((super.hashCode() * 31 + (this.clickListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        List<HeartRateBean> thisList = this.list;
        // Each field's hash is added and the running total is multiplied by 31 before the next
        // field, so the order list, selectItem, time, viplimit affects the result.
        int listHash = (hashCode + (thisList != null ? thisList.hashCode() : 0)) * 31;
        HeartRateBean heartRateBean = this.selectItem;
        int selectItemHash = heartRateBean != null ? heartRateBean.hashCode() : 0;
        long currentTime = this.time;
        // Folds time as Long.hashCode does, XORing the high 32 bits into the low ones; for
        // example, time 5 contributes 5, and time 2^32 contributes 1.
        int i = (((listHash + selectItemHash) * 31) + ((int) (currentTime ^ (currentTime >>> 32)))) * 31;
        Boolean bool = this.viplimit;
        return i + (bool != null ? bool.hashCode() : 0);
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        // The holder arrives as Object and is cast before being passed to the listener; any other
        // holder type throws ClassCastException.
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) obj;
        OnModelBoundListener<HealthDataDetalHeartDayCharItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.clickListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }

    public final HealthDataDetalHeartDayCharItemModelBuilder setTime(long newTime) {
        onMutation();
        this.time = newTime;
        return this;
    }

    public final HealthDataDetalHeartDayCharItemModelBuilder setViplimit(Boolean bool) {
        onMutation();
        this.viplimit = bool;
        return this;
    }

    @Override
    public final String toString() {
        // Lists list, selectItem, time and viplimit in that order, then appends the superclass
        // text; the listener is not printed.
        StringBuilder sb = StringUtils.newBuilder("HealthDataDetalHeartDayCharItemBindingModel_{list=");
        sb.append(this.list);
        sb.append(", selectItem=");
        sb.append(this.selectItem);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", viplimit=");
        sb.append(this.viplimit);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_data_detal_heart_day_char_item;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) obj;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) obj;
    }

    /**
     * Returns a new DataBindingHolder on each call rather than reusing one.
     */
    @Override
    public final EpoxyHolder createNewHolder(ViewParent viewParent) {
        return new DataBindingEpoxyModel.DataBindingHolder();
    }

    @Override
    public final void Y(EpoxyHolder epoxyHolder) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) epoxyHolder;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, EpoxyHolder epoxyHolder) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) epoxyHolder;
    }

    /**
     * Assigns the fixed string id "char", shared by every model set up through this call.
     */
    public final HealthDataDetalHeartDayCharItemModelBuilder setCharId() {
        id("char");
        return this;
    }

    @Override
    public final void m(Object obj, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) obj;
    }
}
