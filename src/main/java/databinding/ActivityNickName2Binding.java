/*
 * Inflates the nickname layout detached from any parent and keeps its title bar, input field and
 * save text as fields read once in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** View binding of layout/activity_nick_name2.xml: title bar, nickname field, save button. */
public final class ActivityNickName2Binding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topbar;
    public final EditText etNick;
    public final TextView tvSave;

    /**
     * Private, so instances come only from inflate; a missing id leaves its field null rather than
     * failing here.
     */
    private ActivityNickName2Binding(View rootView) {
        this.rootView = rootView;
        this.topbar = rootView.findViewById(R.id.topbar);
        this.etNick = rootView.findViewById(R.id.et_nick);
        this.tvSave = rootView.findViewById(R.id.tv_save);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With a null root the caller must attach the returned root itself.
     */
    public static ActivityNickName2Binding inflate(LayoutInflater inflater) {
        return new ActivityNickName2Binding(inflater.inflate(R.layout.activity_nick_name2, null, false));
    }
}
