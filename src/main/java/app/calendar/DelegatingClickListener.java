package app.calendar;

import android.view.View;

import com.health.yanhe.BaseCalendarActivity2;
import com.health.yanhe.BaseTimeActivity;

/**
 * The type of target depends on index: 0 is BaseCalendarActivity2, 1 is YearPickerFragment, 2 is
 * BaseTimeActivity. A mismatched pair throws ClassCastException on click.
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
        }
    }
}
