package app.calendar;

import android.app.Activity;
import android.view.View;

import com.health.yanhe.weight.WeightActivity;

/**
 * A click shared by screens; kind picks the action and the type target must have. Kind 1: the
 * day pages' previous-day arrow (DayPickerFragment). Kind 5: the weight screen's height
 * sheet's cancel button closes it. Kind 6: the back button of the
 * blood-pressure management screen closes it, kind 26 that of the VIP order screen. The other kinds its callers name come in with
 * those screens.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ((DayPickerFragment) target).shiftDate(-1);
        } else if (kind == 5) {
            ((WeightActivity) target).getBottomSheetDialog().dismiss();
        } else if (kind == 6 || kind == 26) {
            ((Activity) target).finish();
        }
    }
}
