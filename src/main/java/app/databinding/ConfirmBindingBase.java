/*
 * Abstract data binding for the record_confirm layout that keeps its button, button bar, delete
 * icon and texts, content list and title bar as public fields. The static inflate and bind methods
 * go through the data-binding library, which creates the concrete class registered for that layout
 * and casts it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/** Binding of res/layout/record_confirm.xml (the data-binding compiler generates this class); RecordConfirmBinding fills it. */
public abstract class ConfirmBindingBase extends ViewDataBinding {
    public final QMUIRoundButton btnConfirm;
    public final ConstraintLayout clBtn;
    public final AppCompatImageView ivDel;
    public final EpoxyRecyclerView rvContent;
    public final QMUITopBarLayout titleBar;
    public final TextView tvDel;
    public final TextView tvOff;

    protected ConfirmBindingBase(Object bindingComponent, View root, QMUIRoundButton btnConfirm, ConstraintLayout clBtn, AppCompatImageView ivDel, EpoxyRecyclerView rvContent, QMUITopBarLayout titleBar, TextView tvDel, TextView tvOff) {
        // Passes 0 observable fields, so no field change of its own ever triggers a rebind.
        super(bindingComponent, root, 0);
        this.btnConfirm = btnConfirm;
        this.clBtn = clBtn;
        this.ivDel = ivDel;
        this.rvContent = rvContent;
        this.titleBar = titleBar;
        this.tvDel = tvDel;
        this.tvOff = tvOff;
    }

    public static ConfirmBindingBase inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are not applied; use the three-argument
        // form when a container is known.
        return DataBindingUtil.inflate(inflater, R.layout.record_confirm, null, false);
    }

    public static ConfirmBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the inflated root is added to parent; the binding still
        // refers to the layout's own root.
        return DataBindingUtil.inflate(inflater, R.layout.record_confirm, parent, attachToParent);
    }

    public static ConfirmBindingBase bind(View view) {
        // Binds a view already inflated from record_confirm, with no binding component.
        return (ConfirmBindingBase) ViewDataBinding.bind(null, view, R.layout.record_confirm);
    }
}
