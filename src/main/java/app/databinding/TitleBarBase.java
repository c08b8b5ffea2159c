/*
 * Declares the title bar's binding: the bar, its back icon and its title text, which the subclass
 * constructor hands in along with the count of observed fields. The static methods go through the
 * data-binding utilities, which map layout title_bar to its concrete binding class, so callers get
 * that class seen as TitleBarBase.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.health.yanhe.doctornew.R;

/** Binding of res/layout/title_bar.xml (the data-binding compiler generates this class); TitleBarBinding fills it. */
public abstract class TitleBarBase extends ViewDataBinding {
    public final RelativeLayout titleBar;
    public final ImageView titlebarIvReturn;
    public final TextView titlebarTvTitle;

    protected TitleBarBase(Object bindingComponent, View root, int localFieldCount, RelativeLayout titleBar, ImageView titlebarIvReturn, TextView titlebarTvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.titlebarIvReturn = titlebarIvReturn;
        this.titlebarTvTitle = titlebarTvTitle;
    }

    public static TitleBarBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.title_bar, null, false);
    }

    public static TitleBarBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.title_bar, parent, attachToParent);
    }

    /**
     * Binds a view inflated elsewhere from title_bar. It passes no component, so the default one
     * is used.
     */
    public static TitleBarBase bind(View view) {
        return (TitleBarBase) ViewDataBinding.bind(null, view, R.layout.title_bar);
    }
}
