/*
 * Holds the name text of one followed-user row and the FollowUserInfok it shows; the concrete
 * data-binding subclass works with userInfo. The three static factories differ only in how the
 * view comes to exist: inflated detached, inflated into a parent, or an existing view being bound.
 * All three return the generated implementation for follow_user_item.xml.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.yanhe.net.api.respond.FollowUserInfok;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.health.yanhe.doctornew.R;

/** Binding of res/layout/follow_user_item.xml (the data-binding compiler generates this class); FollowUserItemBinding fills it. */
public abstract class BaseFollowUserItemBinding extends ViewDataBinding {
    public final TextView tvName;

    /** The followed user (variable 31). */
    protected FollowUserInfok userInfo;

    protected BaseFollowUserItemBinding(Object bindingComponent, View root, TextView tvName) {
        super(bindingComponent, root, 0);
        this.tvName = tvName;
    }

    public static BaseFollowUserItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.follow_user_item, null, false);
    }

    public static BaseFollowUserItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.follow_user_item, parent, attachToParent);
    }

    public static BaseFollowUserItemBinding bind(View view) {
        return (BaseFollowUserItemBinding) ViewDataBinding.bind(null, view, R.layout.follow_user_item);
    }
}
