/*
 * Holds the feedback form's views. inflate creates the view tree without a parent, and the
 * constructor looks up the back image, the history and submit buttons, the text field and the
 * photo grid once, exposing them as public final fields. It sets no listeners or adapters; the
 * screen does that.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/** View binding of layout/activity_feed_back.xml: the feedback form's text, photo grid and buttons. */
public final class ActivityFeedBackBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final QMUIRoundButton btnHistory;
    public final EditText etContent;
    public final GridView gvPhoto;
    public final QMUIRoundButton btnSubmit;

    private ActivityFeedBackBinding(View rootView) {
        this.rootView = rootView;
        this.ivBack = rootView.findViewById(R.id.iv_back);
        this.btnHistory = rootView.findViewById(R.id.btn_history);
        this.etContent = rootView.findViewById(R.id.et_content);
        // The grid is only found here, and it shows no photos until the screen gives it an
        // adapter.
        this.gvPhoto = rootView.findViewById(R.id.gv_photo);
        this.btnSubmit = rootView.findViewById(R.id.btn_submit);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityFeedBackBinding inflate(LayoutInflater inflater) {
        return new ActivityFeedBackBinding(inflater.inflate(R.layout.activity_feed_back, null, false));
    }
}
