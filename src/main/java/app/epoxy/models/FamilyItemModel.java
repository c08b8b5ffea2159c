/*
 * Describes one family row for an Epoxy list, drawn from the health_fragment_item_family layout,
 * and puts no data variables into its binding. Its only state is an optional bound listener.
 * setDefaultListener fills it with the shared FamilyItemBoundListener instance, and handlePostBind
 * calls it after each bind with the model, holder and position. equals and hashCode look only at
 * the base model's state and at whether a listener is present, so two rows with different listener
 * objects still count as equal for diffing.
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
import com.health.yanhe.home2.FamilyItemBoundListener;

import helpers.HashFold;
import text.StringUtils;

public final class FamilyItemModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemTagEleven {

    /**
     * Public so other code can read it directly; the shown way to set it is setDefaultListener,
     * which calls onMutation before the write.
     */
    public OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> listener;


    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding) {

    }

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int i) {
        // With no listener set nothing runs after binding; handlePostBind is reached once Epoxy
        // has bound the holder, so the listener sees the filled views.
        if (listener != null) {
            listener.onModelBound(this,
                    holder, i);
        }
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel model) {
        if (!(model instanceof FamilyItemModel)) {
            return;
        } else {
            FamilyItemModel previousModel = (FamilyItemModel) model;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FamilyItemModel)) return false;
        if (!super.equals(o)) return false;

        FamilyItemModel that = (FamilyItemModel) o;
        return ((listener == null) == (that.listener == null));
    }

    @Override
    public final int hashCode() {
        // Multiplies the base hash by 31 and passes it to HashFold.mix with a 1 or 0 listener flag
        // and fixed constants; only the base hash and the flag vary, which matches what equals
        // compares.
        return HashFold.mix(super.hashCode() * 31, listener != null ? 1 : 0, 31, 0, 31, 0, 31, 0);
    }

    @Override
    public final void onVisibilityStateChanged(int i, DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public final void onVisibilityChanged(float v, float v1, int i, int i1,
                                          DataBindingEpoxyModel.DataBindingHolder holder) {
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int i) {
    }

    public final ItemTagEleven setDefaultListener() {
        FamilyItemBoundListener defaultListener = FamilyItemBoundListener.INSTANCE;
        // onMutation runs before the field changes so Epoxy's mutation check sees the change on a
        // model it may already hold.
        onMutation();
        listener = defaultListener;
        return this;
    }

    @Override
    public final String toString() {
        return StringUtils.builderOf("HealthFragmentItemFamilyBindingModel_{}").append(super.toString()).toString();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.health_fragment_item_family;
    }

    @Override
    public final EpoxyModel id(long l) {
        super.id(l);
        return this;
    }

    public final ItemTagEleven withFamilyId() {
        // A fixed string id gives every instance the same id, so Epoxy's diffing treats a rebuilt
        // family row as the same item; two such rows in one list would share that id.
        id("family");
        return this;
    }


}
