/*
 * Selection listener that takes the chosen item as a String and changes no state; a non-String
 * item throws ClassCastException.
 */
package app.alarm.ui;

import com.health.yanhe.calendar.schedule.add.RepeatActivity;

import selection.SingleSelector;

public final class RepeatTagReader implements SingleSelector.ItemSelectListener {
    public static final RepeatTagReader INSTANCE = new RepeatTagReader();

    @Override
    public final void onItemSelected(Object it) {
        String item = (String) it;
        int flag = RepeatActivity.DEFAULT_REPEAT;
    }
}
