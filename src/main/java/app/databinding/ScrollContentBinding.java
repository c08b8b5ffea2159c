/*
 * Abstract base holding an action view and three content views, plus plain items and viewModel
 * fields. Two constructors serve two layouts. One takes a rounded button, two edit texts and a
 * nested scroll view and declares two observed local fields. The other takes a ConstraintLayout
 * and generic views and declares none.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public abstract class ScrollContentBinding extends ViewDataBinding {
    /**
     * Raw List with no element type; assigning it does not schedule a rebind.
     */
    public List items;

    public Object viewModel;

    public final View actionButton;

    public final View leftView;

    public final View centerView;

    public final View rightView;

    public ScrollContentBinding(Object bindingComponent, View root, QMUIRoundButton actionButton, EditText leftView, EditText centerView, NestedScrollView rightView) {
        super(bindingComponent, root, 2);
        this.actionButton = actionButton;
        this.leftView = leftView;
        this.centerView = centerView;
        this.rightView = rightView;
    }

    public ScrollContentBinding(Object bindingComponent, View root, ConstraintLayout actionButton, View leftView, View centerView, View rightView) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.leftView = leftView;
        this.centerView = centerView;
        this.rightView = rightView;
    }
}
