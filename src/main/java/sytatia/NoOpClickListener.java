/*
 * Shared singleton that serves as the cancel button listener of the pairing dialog, so pressing
 * cancel only closes the dialog.
 */
package sytatia;

import android.view.View;

// Click listener that does nothing
public final class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {}
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();
    @Override
    public final void onClick(View view) {}
}
