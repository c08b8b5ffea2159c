/*
 * Models the tip row of the notification switches. It inflates notification_tip_item and pushes no
 * binding variables. Everything shown beyond the layout's own content is left to an optional
 * listener: setBoundListener stores it, and handlePostBind calls it after each bind with the
 * model, holder and position.
 */
package app.epoxy.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.doctornew.R;

/** The tip row of the notification switches (notification_tip_item); its bound listener fills the tip. */
public final class NotificationTipItemHolder extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ItemTagSixteen {
    public OnModelBoundListener<NotificationTipItemHolder, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    /**
     * onMutation comes before the assignment so Epoxy can refuse the change once the model has
     * been added. Passing null clears the listener.
     */
    public final NotificationTipItemHolder setBoundListener(OnModelBoundListener<NotificationTipItemHolder, DataBindingEpoxyModel.DataBindingHolder> boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    protected final void setDataBindingVariables(ViewDataBinding binding) {
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }

    @Override
    public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // With no listener set, the bind ends here and the row shows only what the layout itself
        // defines.
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
    }

    @Override
    protected final int getDefaultLayout() {
        return R.layout.notification_tip_item;
    }
}
