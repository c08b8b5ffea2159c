/*
 * Abstract base holding the left and right icons and the title view of an icon-and-text row, plus
 * a UserInfoItem field for subclasses to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.mine.callbacks.UserInfoItem;

public abstract class IconTextItemBinding extends ViewDataBinding {
  public final AppCompatImageView iconLeft;

  public final AppCompatImageView iconRight;

  public final TextView titleView;

  public UserInfoItem mDataHolder;

  public IconTextItemBinding(Object _bindingComponent, View _root,
      AppCompatImageView iconLeft, AppCompatImageView iconRight, TextView titleView) {
    // The 0 tells ViewDataBinding that this binding tracks no observable local fields.
    super(_bindingComponent, _root, 0);
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.titleView = titleView;
  }
}
