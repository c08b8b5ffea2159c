/*
 * View binding for the time row of a shared picture. inflate builds the layout detached, and the
 * constructor finds the tv_now_text and tv_select_time views by id, exposing them as final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;

/** View binding of layout/share_common_time_select2.xml: the shared image's time row. */
public final class ShareCommonTimeSelect2Binding implements ViewBinding {
    private final View rootView;
    public final TextView tvNowText;
    public final TextView tvSelectTime;

    private ShareCommonTimeSelect2Binding(View rootView) {
        this.rootView = rootView;
        this.tvNowText = rootView.findViewById(R.id.tv_now_text);
        this.tvSelectTime = rootView.findViewById(R.id.tv_select_time);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Each call inflates a new detached copy, so each shared picture gets its own views.
     */
    public static ShareCommonTimeSelect2Binding inflate(LayoutInflater inflater) {
        return new ShareCommonTimeSelect2Binding(inflater.inflate(R.layout.share_common_time_select2, null, false));
    }
}
