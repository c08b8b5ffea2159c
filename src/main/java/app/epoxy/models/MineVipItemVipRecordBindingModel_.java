/*
 * Epoxy data-binding model for the mine_vip_item_vip_record layout whose only state is a bind
 * listener. setDefaultClickListener and onBind write the same clickListener field, so
 * handlePostBind invokes whichever was set last after each bind. record() gives the model a fixed
 * id. Besides superclass state such as the id, equals and hashCode see only whether a listener
 * exists.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * Its default listener opens the VIP purchase history on a tap. Having no item
 * field, it binds variable 31 to null.
 */
public final class MineVipItemVipRecordBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ReportSectionMarkerThree {
    public OnModelBoundListener<MineVipItemVipRecordBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder obj) {
        super.unbind(obj);
    }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        viewDataBinding.setVariable(31, null);
    }


  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> epoxyModel) {
        // A previous model of this class already set variable 31 to null, so nothing is rewritten;
        // any other previous model gets the write.
        if (epoxyModel instanceof MineVipItemVipRecordBindingModel_) {
            MineVipItemVipRecordBindingModel_ mineVipItemVipRecordBindingModel = (MineVipItemVipRecordBindingModel_) epoxyModel;
            return;
        }
        viewDataBinding.setVariable(31, null);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MineVipItemVipRecordBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MineVipItemVipRecordBindingModel_ mineVipItemVipRecordBindingModel = (MineVipItemVipRecordBindingModel_) o;
        // Presence only: a model with the default listener and one with a custom listener compare
        // equal.
        if ((this.clickListener == null) != (mineVipItemVipRecordBindingModel.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Plain concatenation gives the same text shape as the StringBuilder versions in the
        // sibling models.
        return "MineVipItemVipRecordBindingModel_{item=" + null + "}" + super.toString();
    }

  @Override
  public int getDefaultLayout() {
        return R.layout.mine_vip_item_vip_record;
    }

  @Override
  public MineVipItemVipRecordBindingModel_ id(long id) {
        super.id(id);
        return this;
    }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
    }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
    }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) epoxyHolder;
    }

    public final ReportSectionMarkerThree record() {
        // The id is fixed, so every model built with record() shares one id.
        id("record");
        return this;
    }

    @Override
    public final int hashCode() {
        // With a super.hashCode() of 0 and no listener the result is 0; with a listener it is
        // 1*31^4 = 923521.
        return (((((((((super.hashCode() * 31) + (this.clickListener != null ? 1 : 0)) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
    }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) object;
    }

    /**
     * The listener does not navigate by itself; on each bind it installs a click handler on the
     * row's root view, which replaces any handler set there before.
     */
    public final ReportSectionMarkerThree setDefaultClickListener() {
        // a tap on the row opens the VIP purchase history
        OnModelBoundListener<MineVipItemVipRecordBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener = (model, holder, position) ->
                holder.getDataBinding().getRoot().setOnClickListener(v -> app.util.SportHelpers.INSTANCE.navigateToRoute("/bpvip/buy_history"));
        // onMutation comes before the write so that Epoxy can reject a change to a model that is
        // already added to a controller.
        onMutation();
        this.clickListener = listener;
        return this;
    }


  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder obj, int position) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) obj;
        OnModelBoundListener<MineVipItemVipRecordBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener = this.clickListener;
        // With no listener set, this model puts no click handler on the row.
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
    }

    /** Sets the bind listener (the generated onBind setter the VIP controller calls). */
    public final MineVipItemVipRecordBindingModel_ onBind(OnModelBoundListener<MineVipItemVipRecordBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
        // Overwrites any listener set by setDefaultClickListener; calling setDefaultClickListener
        // afterwards restores the default.
        onMutation();
        this.clickListener = listener;
        return this;
    }
}
