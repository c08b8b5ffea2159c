/*
 * Wires the add button of a bottom sheet opened from ConnectActivity. invoke receives the sheet's
 * view and its dialog, finds the button by id, and attaches a throttled click action that holds
 * both this binder and the dialog.
 */
package app.calendar;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.health.yanhe.ConnectActivity;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.view.ViewClicks;
import kotlin.jvm.functions.Function2;

public final class BottomSheetAddBinder implements Function2 {
    public final ConnectActivity activity;

    public BottomSheetAddBinder(ConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object bottomSheetView, Object dialog) {
        // Both arguments are cast without checks, so a call with other types throws
        // ClassCastException.
        View bottomSheetView1 = (View) bottomSheetView;
        BottomSheetDialog dialog1 = (BottomSheetDialog) dialog;
        QMUIRoundButton btnAdd = bottomSheetView1.findViewById(R.id.btn_add);
        ViewClicks.setThrottledClick(btnAdd, 300L, false, new BottomSheetAddAction(this, dialog1));
        // The Function2 result is always null; callers get no value back.
        return null;
    }
}
