package countrypick;

import com.health.yanhe.countryselect.PickActivity;
import com.health.yanhe.countryselect.widget.LetterSideBar;

/** The picker's side bar listener: a touched letter shows over the list and scrolls to its group. */
public final class LetterChangeListener implements LetterSideBar.OnLetterChangeListener {
    public final PickActivity activity;

    public LetterChangeListener(PickActivity activity) {
        this.activity = activity;
    }
}
