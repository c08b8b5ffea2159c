/*
 * Holds the friend row's head image and name text and the item it was given. setItem is left to a
 * subclass, which stores the item in mItem; getItem reads that field back, so it returns null
 * until setItem has run.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.net.api.respond.FollowUserInfok;

/** Binding of layout/mine_friend_item.xml: one followed family member with head and name (variable item; the controller fills the views). */
public abstract class MineFriendItemBinding extends ViewDataBinding {
    public final AppCompatImageView ivHead;
    public final TextView tvName;
    protected FollowUserInfok mItem;

    protected MineFriendItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView ivHead, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.ivHead = ivHead;
        this.tvName = tvName;
    }

    public abstract void setItem(FollowUserInfok item);

    public FollowUserInfok getItem() {
        return mItem;
    }
}
