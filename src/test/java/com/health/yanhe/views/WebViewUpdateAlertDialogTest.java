/*
 * Builds the agreement-update alert on a started activity, attaches agree and disagree listeners,
 * shows it, and finds the dialog through Robolectric's latest-dialog record. It checks that the
 * notice text starts with the update tip and contains the two link strings. It then presses
 * disagree and checks three things: the dialog closes, only the disagree listener ran, and the
 * text view is emptied.
 */
package com.health.yanhe.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.health.yanhe.doctornew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The updated-agreement dialog: shows the notice with its two links and reports agree or disagree. */
@RunWith(RobolectricTestRunner.class)
public class WebViewUpdateAlertDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsTheUpdateNoticeAndReportsTheAnswerAfterClosing() {
        List<String> answers = new ArrayList<>();
        // build() returns the alert itself, and setAgreeClickListener returns it too, so the two
        // listener setters chain.
        WebViewUpdateAlertDialog alert = new WebViewUpdateAlertDialog(activity).build();
        alert.setAgreeClickListener(v -> answers.add("agree"))
                .setDisagreeClickListener(v -> answers.add("disagree"));
        alert.show();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The whole notice sits in one text view: the update tip first, with both link strings
        // somewhere after it.
        String text = ((TextView) dialog.findViewById(R.id.tv_dsp0)).getText().toString();
        assertTrue(text, text.startsWith(activity.getString(R.string.splash_protocol_update_tip)));
        assertTrue(text.contains(activity.getString(R.string.splash_protocol_init_tip_1)));
        assertTrue(text.contains(activity.getString(R.string.splash_protocol_init_tip_3)));

        dialog.findViewById(R.id.btn_disagree).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("disagree"), answers);
        // After dismissal the same text view is still reachable through the dialog, and it holds
        // an empty string.
        assertEquals("the closed dialog lets go of its links", "",
                ((TextView) dialog.findViewById(R.id.tv_dsp0)).getText().toString());
    }
}
