/*
 * Gives a sport detail screen typed references to its header views and to five repeated value
 * rows, each wrapped in its own ItemSportDetailBinding. The layout is inflated without a parent,
 * then the constructor finds every view by id from that root. Each row is bound from its included
 * root, so its inner views are searched only inside that row.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;

/** View binding of layout/activity_sport_detail.xml: a sport record's name, time, distance and five value rows. */
public final class ActivitySportDetailBinding implements ViewBinding {
    private final View rootView;
    public final ImageView backView;
    public final ImageView sportIcon;
    public final TextView sportName;
    public final TextView sportTime;
    public final TextView distanceValue;
    public final TextView unitText;
    public final ItemSportDetailBinding itemOne;
    public final ItemSportDetailBinding itemTwo;
    public final ItemSportDetailBinding itemThree;
    public final ItemSportDetailBinding itemFour;
    public final ItemSportDetailBinding itemFive;

    private ActivitySportDetailBinding(View rootView) {
        this.rootView = rootView;
        this.backView = rootView.findViewById(R.id.back_view);
        this.sportIcon = rootView.findViewById(R.id.sport_icon);
        this.sportName = rootView.findViewById(R.id.sport_name);
        this.sportTime = rootView.findViewById(R.id.sport_time);
        this.distanceValue = rootView.findViewById(R.id.distance_value);
        this.unitText = rootView.findViewById(R.id.unit_text);
        // Searching inside each include root lets the five rows reuse the same inner ids.
        // Searching from rootView would return the first matching view every time, so all five
        // bindings would point at one row.
        this.itemOne = ItemSportDetailBinding.bind(rootView.findViewById(R.id.item_one));
        this.itemTwo = ItemSportDetailBinding.bind(rootView.findViewById(R.id.item_two));
        this.itemThree = ItemSportDetailBinding.bind(rootView.findViewById(R.id.item_three));
        this.itemFour = ItemSportDetailBinding.bind(rootView.findViewById(R.id.item_four));
        this.itemFive = ItemSportDetailBinding.bind(rootView.findViewById(R.id.item_five));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySportDetailBinding inflate(LayoutInflater inflater) {
        return new ActivitySportDetailBinding(inflater.inflate(R.layout.activity_sport_detail, null, false));
    }
}
