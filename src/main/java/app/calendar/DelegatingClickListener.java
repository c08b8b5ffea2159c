package app.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ble.BleHelper;
import com.android.tu.loadingdialog.LoadingDailog;
import com.health.yanhe.BaseCalendarActivity2;
import com.health.yanhe.BaseTimeActivity;
import com.health.yanhe.ConnectActivity;
import com.health.yanhe.doctornew.R;

import java.util.HashMap;

/**
 * The type of target depends on index: 0 is BaseCalendarActivity2, 1 is YearPickerFragment, 2 is
 * BaseTimeActivity, anything else is ConnectActivity. A mismatched pair throws ClassCastException
 * on click.
 */
public final class DelegatingClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public DelegatingClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                ((BaseCalendarActivity2) target).calendarView.scrollToPre();
                break;
            case 1:
                YearPickerFragment.nextYear((YearPickerFragment) target);
                break;
            case 2:
                ((BaseTimeActivity) target).calendarView.scrollToPre();
                break;
            default: {
                ConnectActivity activity = (ConnectActivity) target;
                HashMap<String, Long> deviceTimestamps = ConnectActivity.lastScanTimes;
                // Start connecting with a timeout and show a loading dialog meanwhile
                activity.prepareConnection();
                BleHelper.connect(activity.getApplicationContext(), activity.device);
                // connecting is set before the timeout is posted. timeoutRunnable runs 40000 ms
                // (40 s) after the click unless it is removed from the handler earlier.
                activity.connecting = true;
                activity.handler.postDelayed(activity.timeoutRunnable, 40000L);
                BleHelper.connect(activity.getApplicationContext(), activity.device);
                String message = activity.getString(R.string.device_connecting);
                // The layout is inflated without a parent, then given to the dialog through
                // setContentView.
                View dialogView = LayoutInflater.from(activity).inflate(com.android.tu.loadingdialog.R.layout.dialog_loading, null);
                LoadingDailog dialog = new LoadingDailog(activity, com.android.tu.loadingdialog.R.style.MyDialogStyle);
                ((TextView) dialogView.findViewById(com.android.tu.loadingdialog.R.id.tipTextView)).setText(message);
                dialog.setContentView(dialogView);
                // Back and outside touches cannot close the dialog. It stays open until code
                // dismisses it through activity.loadingDialog.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                activity.loadingDialog = dialog;
                dialog.show();
                break;
            }
        }
    }
}
