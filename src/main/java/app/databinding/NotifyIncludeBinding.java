package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** Binding of layout/notify_include.xml: the top bar over the app list and its help link. */
public final class NotifyIncludeBinding implements ViewBinding {
    /** The content part: the app rows and the help link under them. */
    public static final class Content {
        public final RecyclerView recyclerView;
        public final TextView tvHelp;

        Content(View root) {
            this.recyclerView = root.findViewById(R.id.recycler_view);
            this.tvHelp = root.findViewById(R.id.tv_help);
        }
    }

    private final View rootView;
    public final QMUITopBarLayout topBar;
    public final Content content;

    private NotifyIncludeBinding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.top_bar);
        this.content = new Content(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static NotifyIncludeBinding inflate(LayoutInflater inflater) {
        return new NotifyIncludeBinding(inflater.inflate(R.layout.notify_include, null, false));
    }
}
