package popup;

import android.app.Activity;
import android.view.ViewGroup;

/** A menu popup for the title bar's "more" button: as large as the menu rows it is given. */
public final class AnchorPopupFactory {
    private AnchorPopupFactory() {
    }

    public static AnchorPopupBuilder create(Activity activity) {
        return new AnchorPopupBuilder(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
