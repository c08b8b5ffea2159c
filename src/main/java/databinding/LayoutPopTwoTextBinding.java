/*
 * Inflates the two-row popup layout and keeps each row's container, icon and title; inflate is the
 * only way to build one, and getRoot returns the inflated view for display.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;

/** View binding of layout/layout_pop_two_text.xml: the title bar menu popup's two rows (icon and title). */
public final class LayoutPopTwoTextBinding implements ViewBinding {
    private final View rootView;
    public final ConstraintLayout clFirst;
    public final ImageView ivFirst;
    public final TextView tvFirst;
    /**
     * The second row's views mirror the first row's.
     */
    public final ConstraintLayout clSecond;
    public final ImageView ivSecond;
    public final TextView tvSecond;

    /**
     * Private, so only inflate creates instances; each lookup yields null if the layout lacks that
     * id.
     */
    private LayoutPopTwoTextBinding(View rootView) {
        this.rootView = rootView;
        this.clFirst = rootView.findViewById(R.id.cl_first);
        this.ivFirst = rootView.findViewById(R.id.iv_first);
        this.tvFirst = rootView.findViewById(R.id.tv_first);
        this.clSecond = rootView.findViewById(R.id.cl_second);
        this.ivSecond = rootView.findViewById(R.id.iv_second);
        this.tvSecond = rootView.findViewById(R.id.tv_second);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutPopTwoTextBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's own layout parameters from the XML are dropped.
        return new LayoutPopTwoTextBinding(inflater.inflate(R.layout.layout_pop_two_text, null, false));
    }
}
