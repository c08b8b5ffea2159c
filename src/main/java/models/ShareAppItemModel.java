package models;

import android.view.View;
import android.widget.TextView;

import app.share.ShareApp;
import com.health.yanhe.share.ShareHelper;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.health.yanhe.doctornew.R;

/** One share target in the share sheet's app row; a click hands the model to the listener. */
public class ShareAppItemModel extends EpoxyModel<View> {
    private WrappedEpoxyModelClickListener<ShareAppItemModel, View> clickListener;

    public ShareAppItemModel onClickListener(OnModelClickListener<ShareAppItemModel, View> listener) {
        clickListener = listener == null ? null : new WrappedEpoxyModelClickListener<>(listener);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.share_app_item;
    }

    @Override
    public void bind(View view) {
        view.setOnClickListener(clickListener);
        // The entry's word: the name of the share target whose type is this model's id.
        for (ShareApp app : ShareHelper.INSTANCE.getH5ShareTargets()) {
            if (app.getType() == id()) ((TextView) view).setText(app.getName());
        }
    }

    @Override
    public void unbind(View view) {
        view.setOnClickListener(null);
    }
}
