/*
 * One View.OnClickListener class covers eight click actions, selected by kind, with two untyped
 * objects cast per case. Five cases dismiss a dialog, either after running a caller's action or
 * before showing a follow-up dialog. One case builds a delete-dial confirmation dialog, and two
 * hand the click to static handlers elsewhere.
 */
package app.calendar;

import android.view.View;

import app.dialog.AlertDialogBuilder;
import app.dialog.BleEnableDialog;
import app.global.AppHolder;
import app.media.VideoMedia;
import app.popup.BasePopup;
import app.popup.NormalPopup;
import app.widget.CommonDialog;
import com.health.yanhe.ConnectActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.feedback.controller.FeedbackChatHistoryController;
import com.health.yanhe.mine.store.DialInstallActivity;
import com.health.yanhe.room.database.WatchDailInfo;
import com.health.yanhe.views.WebViewAlertDialog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.dialog.PictureCustomDialog;

import dial.sync.DialActionListener;
import dial.sync.DialViewModel;
import ota.OtaUpgradeHelper;

import java.util.Objects;

public final class MultiClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int kind;
    /**
     * The roles of first and second change with kind; kind 6 takes the dialog as first and the
     * listener as second, the reverse of kinds 4 and 5.
     */
    public final Object first;
    public final Object second;

    public MultiClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Shortcut for kind 1: close the alert, then show the OTA helper's BLE-enable dialog.
     */
    public MultiClickListener(AlertDialogBuilder second, OtaUpgradeHelper first) {
        this.kind = 1;
        this.second = second;
        this.first = first;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ConnectActivity activity = (ConnectActivity) first;
                AlertDialogBuilder dialog = (AlertDialogBuilder) second;
                // The confirm action runs before the dialog closes.
                activity.onDialogConfirmed();
                dialog.dismiss();
                return;
            }
            case 1: {
                AlertDialogBuilder dialog = (AlertDialogBuilder) second;
                OtaUpgradeHelper helper = (OtaUpgradeHelper) first;
                dialog.dismiss();
                BleEnableDialog enableDialog = helper.checkEnableBLEDialog;
                // Throws NullPointerException when the helper has no BLE-enable dialog, and by
                // then the alert is already closed.
                Objects.requireNonNull(enableDialog);
                enableDialog.show();
                return;
            }
            case 2:
                FeedbackChatHistoryController.onMediaClick((View) first, (VideoMedia) second, view);
                return;
            // Builds a delete confirmation for the selected dial: cancel goes to
            // DialogActionListener kind 21, and confirm goes to DialActionListener kind 0 with the
            // view model, activity and dial info.
            case 3: {
                DialInstallActivity activity = (DialInstallActivity) first;
                BasePopup popup = (NormalPopup) second;
                DialViewModel viewModel = activity.dialViewModel;
                // Both checks throw before any dialog is built, so a missing view model or dial
                // info leaves the popup open.
                Objects.requireNonNull(viewModel);
                WatchDailInfo dialInfo = activity.dialInfo;
                Objects.requireNonNull(dialInfo);
                AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                dialog.builder();
                dialog.reset();
                dialog.setTitle(AppHolder.appContext.getResources().getString(R.string.notifyTitle));
                dialog.setMessage(AppHolder.appContext.getResources().getString(R.string.del_dial_tip));
                String cancelText = AppHolder.appContext.getResources().getString(R.string.cancel);
                dialog.setNegativeButton(cancelText, new DialogActionListener(dialog, 21));
                String sureText = AppHolder.appContext.getResources().getString(R.string.sure);
                dialog.setPositiveButton(sureText, new DialActionListener(viewModel, activity, dialInfo, 0));
                dialog.applyLayout();
                dialog.show();
                // The popup is closed only after the confirmation dialog is showing.
                popup.dismiss();
                return;
            }
            case 4: {
                View.OnClickListener listener = (View.OnClickListener) first;
                AlertDialogBuilder dialog = (AlertDialogBuilder) second;
                // A null listener just closes the dialog; otherwise the listener runs first, while
                // the dialog is still open.
                if (listener != null) {
                    listener.onClick(view);
                }
                dialog.dismiss();
                return;
            }
            case 5: {
                View.OnClickListener listener = (View.OnClickListener) first;
                WebViewAlertDialog dialog = (WebViewAlertDialog) second;
                if (listener != null) {
                    listener.onClick(view);
                }
                dialog.dismiss();
                return;
            }
            case 6: {
                // Argument order is reversed here: first is the dialog and second the listener.
                CommonDialog dialog = (CommonDialog) first;
                View.OnClickListener listener = (View.OnClickListener) second;
                if (listener != null) {
                    listener.onClick(view);
                }
                dialog.dismiss();
                return;
            }
            // Any kind from 7 up, or any negative kind, goes to the picture preview handler
            // together with the clicked view.
            default:
                PictureExternalPreviewActivity.R((PictureExternalPreviewActivity) first, (PictureCustomDialog) second, view);
        }
    }
}
