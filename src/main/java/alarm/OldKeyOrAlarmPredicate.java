/*
 * Matches an alarm whose hour and minute, joined with no separator, equal either the stored old
 * key or the view bean's current key.
 */
package alarm;

import com.health.yanhe.alarm2.AlarmViewBean;
import com.tormeria.sdk.ble.ext.settings.model.AlarmSettings;

import j$.util.function.Predicate;

import support.Checks;

public final class OldKeyOrAlarmPredicate implements Predicate {
    public final String oldKey;
    public final AlarmViewBean alarm;

    public OldKeyOrAlarmPredicate(String oldKey, AlarmViewBean alarmViewBean) {
        this.oldKey = oldKey;
        this.alarm = alarmViewBean;
    }

    @Override
    public final boolean test(Object obj) {
        String str = this.oldKey;
        AlarmViewBean alarmViewBean = this.alarm;
        AlarmSettings alarmSettings = (AlarmSettings) obj;
        Checks.checkNotNull(str, "$oldkey");
        Checks.checkNotNull(alarmViewBean, "$alarm");
        Checks.checkNotNull(alarmSettings, "it");
        // The old key is tried first; for hour 8 and minute 0 the string "80" matches if either
        // oldKey or getKey() is "80".
        return Checks.areEqual(alarmSettings.getHour() + "" + alarmSettings.getMinute(), str) || Checks.areEqual(alarmSettings.getHour() + "" + alarmSettings.getMinute(), alarmViewBean.getKey());
    }
}
