/*
 * View binding for the tail of a shared picture. It keeps only the inflated root, since no view
 * inside it is looked up, and inflate builds it detached for the caller to attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;

/** View binding of layout/share_common_tail.xml: the fixed row below a shared image. */
public final class ShareCommonTailBinding implements ViewBinding {
    private final View rootView;

    private ShareCommonTailBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ShareCommonTailBinding inflate(LayoutInflater inflater) {
        return new ShareCommonTailBinding(inflater.inflate(R.layout.share_common_tail, null, false));
    }
}
