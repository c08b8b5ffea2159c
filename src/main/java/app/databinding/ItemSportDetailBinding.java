/*
 * Plain view binding for a sport record row: bind takes an already inflated root and looks up the
 * icon, title and value views under it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;

/** View binding of layout/item_sport_detail.xml: one value row of a sport record (hidden until filled). */
public final class ItemSportDetailBinding implements ViewBinding {
    /**
     * The root itself, also returned by getRoot.
     */
    public final View itemLayout;
    public final ImageView itemIcon;
    public final TextView itemTitle;
    public final TextView itemValue;

    private ItemSportDetailBinding(View rootView) {
        this.itemLayout = rootView;
        this.itemIcon = rootView.findViewById(R.id.item_icon);
        this.itemTitle = rootView.findViewById(R.id.item_title);
        this.itemValue = rootView.findViewById(R.id.item_value);
    }

    @Override
    public View getRoot() {
        return itemLayout;
    }

    public static ItemSportDetailBinding bind(View rootView) {
        // No check is made here; an id missing from rootView leaves its field null.
        return new ItemSportDetailBinding(rootView);
    }
}
