/*
 * Tests whether an alarm's hour and minute, joined with no separator, equal the stored key; for
 * hour 6 and minute 5 the compared string is "65".
 */
package alarm;

import com.tormeria.sdk.ble.ext.settings.model.AlarmSettings;

import j$.util.function.Predicate;

import support.Checks;

public final class KeyMatchPredicate implements Predicate {
    public final String key;

    public KeyMatchPredicate(String key) {
        this.key = key;
    }

    @Override
    public final boolean test(Object obj) {
        String str = this.key;
        AlarmSettings alarmSettings = (AlarmSettings) obj;
        Checks.checkNotNull(str, "$key");
        Checks.checkNotNull(alarmSettings, "it");
        return Checks.areEqual(alarmSettings.getHour() + "" + alarmSettings.getMinute(), str);
    }
}
