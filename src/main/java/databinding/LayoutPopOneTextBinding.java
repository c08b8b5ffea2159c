/*
 * Inflates the one-row popup layout and keeps its row container, icon and title; inflate is the
 * only way to build one, and getRoot hands back the inflated view for display.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;

/** View binding of layout/layout_pop_one_text.xml: the title bar menu popup's one row (icon and title). */
public final class LayoutPopOneTextBinding implements ViewBinding {
    private final View rootView;
    public final ConstraintLayout clFirst;
    public final ImageView ivFirst;
    public final TextView tvFirst;

    /**
     * Each lookup returns null if the layout lacks that id, with no check here.
     */
    private LayoutPopOneTextBinding(View rootView) {
        this.rootView = rootView;
        this.clFirst = rootView.findViewById(R.id.cl_first);
        this.ivFirst = rootView.findViewById(R.id.iv_first);
        this.tvFirst = rootView.findViewById(R.id.tv_first);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutPopOneTextBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's own layout parameters from the XML are dropped.
        return new LayoutPopOneTextBinding(inflater.inflate(R.layout.layout_pop_one_text, null, false));
    }
}
