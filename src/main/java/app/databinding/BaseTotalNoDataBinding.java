/*
 * Binds a block of two images and a text view inside a QMUI constraint layout, plus a text string
 * held for the generated subclass to show. The constructor only stores the views it is given. The
 * factories inflate total_no_data.xml, or bind an existing view, through data binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

/** Binding of res/layout/total_no_data.xml (the data-binding compiler generates this class); TotalNoDataBinding fills it. */
public abstract class BaseTotalNoDataBinding extends ViewDataBinding {
    public final QMUIConstraintLayout rootLayout;
    public final AppCompatImageView ivTotal;
    public final AppCompatImageView tvNoData;
    public final TextView textView;

    /** The text shown when there is no data. */
    protected String text;

    /**
     * ivTotal and tvNoData share a type, so the generated subclass must keep this argument order,
     * or the two image fields swap silently.
     */
    protected BaseTotalNoDataBinding(Object bindingComponent, View root, QMUIConstraintLayout rootLayout, AppCompatImageView ivTotal, AppCompatImageView tvNoData, TextView textView) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.ivTotal = ivTotal;
        this.tvNoData = tvNoData;
        this.textView = textView;
    }

    public static BaseTotalNoDataBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.total_no_data, null, false);
    }

    public static BaseTotalNoDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.total_no_data, parent, attachToParent);
    }

    public static BaseTotalNoDataBinding bind(View view) {
        return (BaseTotalNoDataBinding) ViewDataBinding.bind(null, view, R.layout.total_no_data);
    }
}
