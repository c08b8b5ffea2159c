/*
 * View binding for the splash screen, whose root must be a FrameLayout holding the countdown text.
 * inflate builds the view, and bind checks and wraps it, so every instance has a non-null
 * countdown view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;

/** View binding of res/layout/splash_layout_cn.xml. */
public final class SplashLayoutCnBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvCountDown;

    private SplashLayoutCnBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCountDown) {
        this.rootView = rootView;
        this.tvCountDown = tvCountDown;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashLayoutCnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashLayoutCnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.splash_layout_cn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashLayoutCnBinding bind(@NonNull View rootView) {
        TextView tvCountDown = rootView.findViewById(R.id.tv_count_down);
        if (tvCountDown == null) {
            throw new NullPointerException("Missing required view with ID: tv_count_down");
        }
        return new SplashLayoutCnBinding((FrameLayout) rootView, tvCountDown);
    }
}
