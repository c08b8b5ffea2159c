/*
 * Abstract data binding for the feedback_pr_item layout that holds a text field, a length counter
 * and six labels as public fields. Instances come from the static inflate and bind methods, which
 * let the data-binding library create the registered concrete class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.health.yanhe.doctornew.R;

/** Binding of res/layout/feedback_pr_item.xml (the data-binding compiler generates this class); FeedbackEditBinding fills it. */
public abstract class FeedbackPrItemBinding extends ViewDataBinding {
    public final EditText etContent;
    public final TextView tvContentLength;
    public final TextView tvPrApp;
    public final TextView tvPrContent;
    public final TextView tvPrDevice;
    public final TextView tvPrOther;
    public final TextView tvPrPoint;
    public final TextView tvPrType;

    protected FeedbackPrItemBinding(Object bindingComponent, View root, EditText etContent, TextView tvContentLength, TextView tvPrApp, TextView tvPrContent, TextView tvPrDevice, TextView tvPrOther, TextView tvPrPoint, TextView tvPrType) {
        // Tracks 0 observable fields, so the views change only when code sets them.
        super(bindingComponent, root, 0);
        this.etContent = etContent;
        this.tvContentLength = tvContentLength;
        this.tvPrApp = tvPrApp;
        this.tvPrContent = tvPrContent;
        this.tvPrDevice = tvPrDevice;
        this.tvPrOther = tvPrOther;
        this.tvPrPoint = tvPrPoint;
        this.tvPrType = tvPrType;
    }

    public static FeedbackPrItemBinding inflate(LayoutInflater inflater) {
        // Without a parent the root loses its layout_* attributes; inside a list or container, use
        // the overload that takes one.
        return DataBindingUtil.inflate(inflater, R.layout.feedback_pr_item, null, false);
    }

    public static FeedbackPrItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflated root is added to parent only when attachToParent is true; the binding's
        // root is the layout root either way.
        return DataBindingUtil.inflate(inflater, R.layout.feedback_pr_item, parent, attachToParent);
    }

    public static FeedbackPrItemBinding bind(View view) {
        // Accepts a view already inflated from feedback_pr_item and binds it without a component.
        return (FeedbackPrItemBinding) ViewDataBinding.bind(null, view, R.layout.feedback_pr_item);
    }
}
