/*
 * Inflates the base layout detached and exposes its root and llContainer, found once by id.
 * llContainer is null if the layout lacks that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;

/** View binding of layout/base_activity.xml: the one container a screen adds its fragment to. */
public final class BaseActivityBinding implements ViewBinding {
    private final View rootView;
    public final LinearLayout llContainer;

    private BaseActivityBinding(View rootView) {
        this.rootView = rootView;
        this.llContainer = rootView.findViewById(R.id.ll_container);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static BaseActivityBinding inflate(LayoutInflater inflater) {
        return new BaseActivityBinding(inflater.inflate(R.layout.base_activity, null, false));
    }
}
