/*
 * Declares the two text views and the title and content variables of a report suggestion; a
 * subclass implements the setters, and getTitle and getContent return whatever the setters last
 * stored.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/health_analysis_home_report_sugguest.xml: a suggestion of the health report (variables title, content). */
public abstract class HealthAnalysisHomeReportSugguestBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvContent;
    /**
     * Protected so the setters of a subclass can store into them; both start null.
     */
    protected String mTitle;
    protected String mContent;

    protected HealthAnalysisHomeReportSugguestBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
    }

    public abstract void setTitle(String title);

    public String getTitle() {
        return mTitle;
    }

    public abstract void setContent(String content);

    public String getContent() {
        return mContent;
    }
}
