/*
 * Declares the refresh icon and the hasWatch flag; HomeHealthRefreshTitleItemBindingImpl supplies
 * setHasWatch and turns the flag into the icon's visibility.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/home_health_refresh_title_item.xml: the health tab title with its refresh button (variable hasWatch). */
public abstract class HomeHealthRefreshTitleItemBinding extends ViewDataBinding {
    public final ImageView ivRefresh;
    /**
     * A Boolean, so null is possible; it is null until set.
     */
    protected Boolean mHasWatch;

    protected HomeHealthRefreshTitleItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.ivRefresh = ivRefresh;
    }

    public abstract void setHasWatch(Boolean hasWatch);

    public Boolean getHasWatch() {
        return mHasWatch;
    }
}
