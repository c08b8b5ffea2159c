/*
 * View binding for the header drawn above a shared picture. inflate builds the layout with no
 * parent, and the constructor finds the avatar image and the name text by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;

/** View binding of layout/share_common_head.xml: the user's avatar and name above a shared image. */
public final class ShareCommonHeadBinding implements ViewBinding {
    private final View rootView;
    public final AppCompatImageView ivHead;
    public final TextView tvName;

    private ShareCommonHeadBinding(View rootView) {
        this.rootView = rootView;
        this.ivHead = rootView.findViewById(R.id.iv_head);
        this.tvName = rootView.findViewById(R.id.tv_name);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The root is returned without a parent, so it gets layout parameters only when something adds
     * it.
     */
    public static ShareCommonHeadBinding inflate(LayoutInflater inflater) {
        return new ShareCommonHeadBinding(inflater.inflate(R.layout.share_common_head, null, false));
    }
}
