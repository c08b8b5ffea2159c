/*
 * View binding for the splash layout, whose root is a FrameLayout with no child views looked up.
 * Both inflate overloads end in bind, which wraps the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;

/** View binding of res/layout/splash_layout_defualt.xml. */
public final class SplashLayoutDefualtBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private SplashLayoutDefualtBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashLayoutDefualtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashLayoutDefualtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the root view itself is returned, while the parent
        // still supplies its layout parameters; attaching is done below with addView.
        View root = inflater.inflate(R.layout.splash_layout_defualt, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashLayoutDefualtBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout; any other view type throws ClassCastException.
        return new SplashLayoutDefualtBinding((FrameLayout) rootView);
    }
}
