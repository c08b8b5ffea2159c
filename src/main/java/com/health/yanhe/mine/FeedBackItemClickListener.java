/*
 * Reacts to taps in the feedback screen's media grid. A tap on the last attached cell, unless
 * exactly four media are selected, hides the keyboard and opens the take-photo bottom sheet. The
 * sheet is stored on the activity, and the next tap checks it before opening another one.
 */
package com.health.yanhe.mine;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.health.yanhe.doctornew.R;

import app.callbacks2.BottomSheetKt;
import keyboard.KeyboardHelper;

public final class FeedBackItemClickListener implements AdapterView.OnItemClickListener {
    public final FeedBackActivity activity;

    public FeedBackItemClickListener(final FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
        FeedBackActivity activity = this.activity;
        // the last item adds a photo, at most four photos
        if (position == parent.getChildCount() - 1 && activity.selectedMedia.size() != 4) {
            // The keyboard is hidden first so it does not cover the sheet.
            KeyboardHelper.hide(activity);
            Dialog dialog = activity.bottomSheetDialog;
            // A new sheet opens only when none exists or the previous one is no longer showing, so
            // a second tap does not stack two sheets.
            if (dialog == null || !dialog.isShowing()) {
                View popupView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_takephoto, null);
                // The returned dialog is saved on the activity, which is what the check above
                // reads next time.
                activity.bottomSheetDialog = BottomSheetKt.showBottomSheetView(activity, popupView,
                        activity.new OpenPopupWindowAction(popupView));
            }
        }
    }
}
