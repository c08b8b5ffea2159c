/*
 * View binding whose private constructor looks up the title bar and three buttons by id once;
 * inflate is the only way to get an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/** View binding of layout/devices_select_activity.xml: title bar and the three device kinds. */
public final class DevicesSelectActivityBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topBar;
    public final QMUIRoundButton btnFirst;
    public final QMUIRoundButton btnSecond;
    public final QMUIRoundButton btnThird;

    /**
     * The fields are final and resolved here, so a missing id leaves null in that field for the
     * binding's whole life.
     */
    private DevicesSelectActivityBinding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.top_bar);
        this.btnFirst = rootView.findViewById(R.id.btn_first);
        this.btnSecond = rootView.findViewById(R.id.btn_second);
        this.btnThird = rootView.findViewById(R.id.btn_third);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root layout attributes are not applied
     * and the caller must add getRoot() somewhere itself.
     */
    public static DevicesSelectActivityBinding inflate(LayoutInflater inflater) {
        return new DevicesSelectActivityBinding(inflater.inflate(R.layout.devices_select_activity, null, false));
    }
}
