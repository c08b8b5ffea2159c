package countrypick;

import com.health.yanhe.countryselect.PickActivity;
import com.health.yanhe.countryselect.adapter.CountrySelectAdapter;

/** The picker's row listener: a picked country goes back to the screen that opened the picker. */
public final class PickItemClickListener implements CountrySelectAdapter.OnItemClickListener {
    public final PickActivity activity;

    public PickItemClickListener(PickActivity activity) {
        this.activity = activity;
    }
}
