package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/report_top_title_item.xml: the report list's header: the report count (no variables). */
public abstract class ReportTopTitleItemBinding extends ViewDataBinding {
    public final TextView tvCount;

    protected ReportTopTitleItemBinding(Object bindingComponent, View root, int localFieldCount, TextView tvCount) {
        super(bindingComponent, root, localFieldCount);
        this.tvCount = tvCount;
    }
}
