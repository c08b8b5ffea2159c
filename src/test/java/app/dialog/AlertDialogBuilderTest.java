/*
 * Builds AlertDialogBuilder dialogs on a Robolectric activity and checks them through views found
 * by id in getContentView. The call order is create, then the setters, then show. After that, a
 * button click must both run its listener and dismiss the dialog. The second test covers the
 * defaults. An empty title shows the notifyTitle string. A dialog with only a negative button
 * hides the positive one. A dialog with no buttons set still shows a positive button that closes
 * it.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.health.yanhe.doctornew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The shared alert dialog: it opens, shows its texts and hands the choice to the caller. */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogBuilderTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The return type fixes findViewById's generic type to TextView. A view of another type
     * therefore throws ClassCastException here, and a missing id gives null.
     */
    private static TextView text(AlertDialogBuilder builder, int id) {
        return builder.getContentView().findViewById(id);
    }

    @Test
    public void showsTitleMessageAndButtonsAndReturnsTheChoice() {
        List<String> choices = new ArrayList<>();
        AlertDialogBuilder builder = new AlertDialogBuilder(activity).create()
                .setTitle("Unbind watch")
                .setMessage("The watch's data stays on the phone.")
                .setPositiveButton("Unbind", v -> choices.add("positive"))
                .setNegativeButton("Cancel", v -> choices.add("negative"));
        builder.show();

        assertTrue(builder.isShowing());
        // ShadowDialog.getLatestDialog shows that show displayed the very dialog that getDialog
        // returns.
        assertEquals(builder.getDialog(), ShadowDialog.getLatestDialog());
        assertEquals("Unbind watch", text(builder, R.id.txt_title).getText().toString());
        assertEquals("The watch's data stays on the phone.", text(builder, R.id.txt_msg).getText().toString());
        assertEquals(View.VISIBLE, text(builder, R.id.btn_neg).getVisibility());
        assertEquals("Unbind", text(builder, R.id.btn_pos).getText().toString());

        text(builder, R.id.btn_pos).performClick();
        assertEquals(List.of("positive"), choices);
        assertFalse(builder.isShowing());
    }

    @Test
    public void emptyTitleFallsBackToTheNoticeAndABareDialogStillCloses() {
        AlertDialogBuilder titled = new AlertDialogBuilder(activity).create().setTitle("")
                .setNegativeButton("Back", null);
        titled.show();
        assertEquals(activity.getString(R.string.notifyTitle), text(titled, R.id.txt_title).getText().toString());
        assertEquals(View.GONE, text(titled, R.id.btn_pos).getVisibility());
        text(titled, R.id.btn_neg).performClick();
        assertFalse(titled.isShowing());

        AlertDialogBuilder bare = new AlertDialogBuilder(activity).create();
        bare.show();
        TextView only = text(bare, R.id.btn_pos);
        assertEquals(View.VISIBLE, only.getVisibility());
        assertEquals(View.GONE, text(bare, R.id.btn_neg).getVisibility());
        only.performClick();
        assertFalse(bare.isShowing());
    }
}
