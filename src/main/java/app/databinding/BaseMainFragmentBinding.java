/*
 * Gives the main screen typed access to its bottom app bar, bottom navigation view, floating
 * action button and FragmentContainerView. All four come from the generated subclass through the
 * constructor. The static factories choose between inflating detached, inflating into a parent,
 * and binding a view already built from main_fragment.xml, each through data binding's lookup for
 * that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.health.yanhe.doctornew.R;

/** Binding of res/layout/main_fragment.xml (the data-binding compiler generates this class); MainFragmentBinding fills it. */
public abstract class BaseMainFragmentBinding extends ViewDataBinding {
    public final BottomAppBar bottomAppBar;
    public final BottomNavigationView bottomNavigationView;
    public final FloatingActionButton fab;
    public final FragmentContainerView mainFragContainer;

    protected BaseMainFragmentBinding(Object bindingComponent, View root, BottomAppBar bottomAppBar, BottomNavigationView bottomNavigationView, FloatingActionButton fab, FragmentContainerView mainFragContainer) {
        // The 0 means this binding registers no observable fields, so no data object is watched
        // for changes.
        super(bindingComponent, root, 0);
        this.bottomAppBar = bottomAppBar;
        this.bottomNavigationView = bottomNavigationView;
        this.fab = fab;
        this.mainFragContainer = mainFragContainer;
    }

    public static BaseMainFragmentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.main_fragment, null, false);
    }

    public static BaseMainFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.main_fragment, parent, attachToParent);
    }

    public static BaseMainFragmentBinding bind(View view) {
        return (BaseMainFragmentBinding) ViewDataBinding.bind(null, view, R.layout.main_fragment);
    }
}
