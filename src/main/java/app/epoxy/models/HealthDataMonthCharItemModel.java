/*
 * Carries one month of VBloodPressure chart data into the health_data_detal_month_char_item layout
 * through data binding. Callers fill the six data fields and the bound listener through chained
 * setters, and each setter calls onMutation before it writes. When Epoxy binds,
 * setDataBindingVariables pushes every field into the binding, or, given an earlier model of the
 * same class, only the fields that differ. handlePostBind then hands the model, holder and
 * position to the listener. equals and hashCode cover the same six fields plus whether a listener
 * exists, so diffing rebinds the row whenever any chart input changes.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.bloodpressure.vbean.VBloodPressure;
import com.health.yanhe.doctornew.R;

import java.util.List;

import helpers.HashCalc;
import text.StringUtils;

public final class HealthDataMonthCharItemModel
        extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemTagTen {
    /**
     * Compared with List.equals, so a new list with the same elements in the same order counts as
     * unchanged and is not rebound.
     */
    public List<VBloodPressure> list;

    public VBloodPressure selectItem;

    public int targetH;
    public int targetL;
    public long time;
    /**
     * Boxed Boolean, so null is a third state kept apart from false in binding, equals and
     * hashCode.
     */
    public Boolean viplimit;

    public OnModelBoundListener<HealthDataMonthCharItemModel,
            DataBindingEpoxyModel.DataBindingHolder> boundListener;

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int i) {
        if (boundListener != null) {
            boundListener.onModelBound(this,
                    holder, i);
        }
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding) {
        // This is the full bind. The numeric arguments are the binding's variable ids and must be
        // the same ones the partial bind below uses for each field, or a changed field would be
        // written to a different variable.
        dataBinding.setVariable(45, list);
        dataBinding.setVariable(58, selectItem);
        dataBinding.setVariable(73, targetH);
        dataBinding.setVariable(74, targetL);
        dataBinding.setVariable(75, time);
        dataBinding.setVariable(81, viplimit);
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel model) {
        if (!(model instanceof HealthDataMonthCharItemModel)) {
            // An earlier model of another class gives nothing to compare against, so every field
            // is bound.
            setDataBindingVariables(dataBinding);
        } else {
            HealthDataMonthCharItemModel previousModel = (HealthDataMonthCharItemModel)
                    model;
            // Null-safe comparison: both null counts as unchanged, and one null with one non-null
            // counts as changed.
            if (list != null ? !list.equals(previousModel.list) : previousModel.list != null) {
                dataBinding.setVariable(45, list);
            }
            if (selectItem != null ? !selectItem.equals(previousModel.selectItem) : previousModel.selectItem != null) {
                dataBinding.setVariable(58, selectItem);
            }
            if (targetH != previousModel.targetH) {
                dataBinding.setVariable(73, targetH);
            }
            // Example: the earlier model had targetH 140 and targetL 90, and the new one has 140
            // and 85; targetH is skipped and only variable 74 is set, to 85.
            if (targetL != previousModel.targetL) {
                dataBinding.setVariable(74, targetL);
            }
            if (time != previousModel.time) {
                dataBinding.setVariable(75, time);
            }
            if (viplimit != null ? !viplimit.equals(previousModel.viplimit) : previousModel.viplimit != null) {
                dataBinding.setVariable(81, viplimit);
            }
        }
    }

    @Override
    public final DataBindingEpoxyModel.DataBindingHolder createNewHolder(ViewParent viewParent) {
        return new DataBindingEpoxyModel.DataBindingHolder();
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HealthDataMonthCharItemModel)) return false;
        if (!super.equals(o)) return false;

        HealthDataMonthCharItemModel that = (HealthDataMonthCharItemModel) o;
        // Listeners are compared by presence only, so two different listener objects do not make
        // the models unequal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (list != null ? !list.equals(that.list) : that.list != null) {
            return false;
        }
        if (selectItem != null ? !selectItem.equals(that.selectItem) : that.selectItem != null) {
            return false;
        }
        if (targetH != that.targetH) {
            return false;
        }
        if (targetL != that.targetL) {
            return false;
        }
        if (time != that.time) {
            return false;
        }
        // The double negation yields true only when the viplimit values match, with both null
        // counting as a match.
        return !(viplimit != null ? !viplimit.equals(that.viplimit) : that.viplimit != null);
    }

    @Override
    public final int hashCode() {
        // Starts from HashCalc.mix on the base hash times 31, a 1 or 0 listener flag and fixed
        // constants, then folds in each field that equals compares, so equal models give equal
        // hashes.
        int result = HashCalc.mix(super.hashCode() * 31, boundListener != null ? 1 : 0, 31, 0, 31, 0, 31, 0, 31);
        result = 31 * (result + (list != null ? list.hashCode() : 0));
        result = 31 * (result + (selectItem != null ? selectItem.hashCode() : 0));
        result = 31 * (result + targetH);
        result = 31 * (result + targetL);
        // Folds the 64-bit time into 32 bits by XORing its two halves, as Long.hashCode does; for
        // time 0x100000002 the halves 1 and 2 give 3.
        result = 31 * (result + (int) (time ^ (time >>> 32)));
        result = result + (viplimit != null ? viplimit.hashCode() : 0);
        return result;
    }

    @Override
    public final void onVisibilityStateChanged(int i, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public final void onVisibilityChanged(float v, float v1, int i, int i1,
                                          DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public final void m(Object o, int i) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) o;
    }

    @Override
    public final void Y(EpoxyHolder epoxyHolder) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) epoxyHolder;
    }

    public final ItemTagTen setList(List list) {
        // Every setter calls onMutation before writing, so Epoxy can check the change on a model
        // it may already hold.
        onMutation();
        this.list = list;
        return this;
    }

    public final ItemTagTen setBoundListener(OnModelBoundListener boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    public final ItemTagTen setSelectItem(VBloodPressure selectItem) {
        onMutation();
        this.selectItem = selectItem;
        return this;
    }

    public final ItemTagTen setTargetH(int targetH) {
        onMutation();
        this.targetH = targetH;
        return this;
    }

    public final ItemTagTen setTargetL(int targetL) {
        onMutation();
        this.targetL = targetL;
        return this;
    }

    public final ItemTagTen setTime(long time) {
        onMutation();
        this.time = time;
        return this;
    }

    public final ItemTagTen setViplimit(Boolean viplimit) {
        onMutation();
        this.viplimit = viplimit;
        return this;
    }

    @Override
    public final String toString() {
        return StringUtils.builderOf("HealthDataDetalMonthCharItemBindingModel_{list=").append(list).append(", selectItem=").append(selectItem)
                .append(", targetH=").append(targetH).append(", targetL=").append(targetL).append(", time=").append(time)
                .append(", viplimit=").append(viplimit).append("}").append(super.toString()).toString();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_data_detal_month_char_item;
    }

    @Override
    public final EpoxyModel id(long l) {
        super.id(l);
        return this;
    }

    public final ItemTagTen withCharId() {
        // A fixed string id means every chart row built this way shares the id "char", so Epoxy
        // matches the row across rebuilds.
        id("char");
        return this;
    }

}
