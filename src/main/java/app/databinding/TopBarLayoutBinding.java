/*
 * Abstract base holding the round button, flex layout, state layout, top bar and two text views of
 * a top-bar screen, all set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drake.statelayout.StateLayout;
import com.health.yanhe.bpmanger.SmartFlexboxLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class TopBarLayoutBinding extends ViewDataBinding {
  public final QMUIRoundButton roundButton;

  public final SmartFlexboxLayout flexLayout;

  public final StateLayout stateLayout;

  public final QMUITopBarLayout topBar;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public TopBarLayoutBinding(Object _bindingComponent, View _root, QMUIRoundButton roundButton,
      SmartFlexboxLayout flexLayout, StateLayout stateLayout, QMUITopBarLayout topBar,
      TextView firstTextView, TextView secondTextView) {
    // No observable local fields are declared, so the count passed is 0.
    super(_bindingComponent, _root, 0);
    this.roundButton = roundButton;
    this.flexLayout = flexLayout;
    this.stateLayout = stateLayout;
    this.topBar = topBar;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  public static final int defaultFlag = 0;
}
