package alarm;

import com.tormeria.sdk.ble.ext.settings.model.AlarmSettings;

import j$.util.function.Predicate;

import support.Checks;

/**
 * Matches an alarm with the same hour and minute as the given one by comparing their
 * hour:minute strings, not the objects.
 */
public final class AlarmMatchPredicate implements Predicate {
    public final AlarmSettings alarm;

    public AlarmMatchPredicate(AlarmSettings alarm) {
        this.alarm = alarm;
    }

    @Override
    public final boolean test(Object obj) {
        AlarmSettings alarmSettings = this.alarm;
        AlarmSettings alarmSettings2 = (AlarmSettings) obj;
        Checks.checkNotNull(alarmSettings, "$alarm");
        Checks.checkNotNull(alarmSettings2, "it");
        return Checks.areEqual(alarmSettings2.getHour() + ":" + alarmSettings2.getMinute(), alarmSettings.getHour() + ":" + alarmSettings.getMinute());
    }
}
