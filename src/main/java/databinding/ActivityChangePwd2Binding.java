/*
 * Holds the views of the change-password chooser. inflate builds the view tree with no parent, and
 * the constructor finds the title bar and the two row layouts once, keeping them in public final
 * fields for the screen to read.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** View binding of layout/activity_change_pwd2.xml: title bar, change-by-phone row, change-by-email row. */
public final class ActivityChangePwd2Binding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topbar;
    public final ConstraintLayout clPhone;
    public final ConstraintLayout clEmail;

    private ActivityChangePwd2Binding(View rootView) {
        this.rootView = rootView;
        this.topbar = rootView.findViewById(R.id.topbar);
        this.clPhone = rootView.findViewById(R.id.cl_phone);
        this.clEmail = rootView.findViewById(R.id.cl_email);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityChangePwd2Binding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout attributes are not turned into layout params. The
        // view takes its params from the container it is later added to.
        return new ActivityChangePwd2Binding(inflater.inflate(R.layout.activity_change_pwd2, null, false));
    }
}
