package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding of layout/share_layout_app.xml: the share block a web page hands to the share helper. */
public final class ShareAppBinding implements ViewBinding {
    private final View rootView;

    private ShareAppBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ShareAppBinding bind(View rootView) {
        return new ShareAppBinding(rootView);
    }
}
