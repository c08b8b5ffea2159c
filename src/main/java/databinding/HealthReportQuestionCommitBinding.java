package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/health_report_question_commit.xml: the commit button of the report questions (variable item: may commit). */
public abstract class HealthReportQuestionCommitBinding extends ViewDataBinding {
    public final TextView tvCommit;
    protected Boolean mItem;

    protected HealthReportQuestionCommitBinding(Object bindingComponent, View root, int localFieldCount, TextView tvCommit) {
        super(bindingComponent, root, localFieldCount);
        this.tvCommit = tvCommit;
    }

    public abstract void setItem(Boolean item);

    public Boolean getItem() {
        return mItem;
    }
}
