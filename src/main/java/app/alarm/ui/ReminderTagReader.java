/*
 * Selection listener that takes the chosen item as a String and changes no state; a non-String
 * item throws ClassCastException.
 */
package app.alarm.ui;

import com.health.yanhe.calendar.schedule.add.ReminderActivity;

import selection.SingleSelector;

public final class ReminderTagReader implements SingleSelector.ItemSelectListener {
    public static final ReminderTagReader INSTANCE = new ReminderTagReader();

    @Override
    public final void onItemSelected(Object it) {
        String item = (String) it;
        int flag = ReminderActivity.DEFAULT_REMINDER;
    }
}
