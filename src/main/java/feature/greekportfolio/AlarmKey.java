package feature.greekportfolio;

import riskenv.risknav.AlarmCallbackIf;

/**
 * The alarm a greek portfolio row was computed for.
 */
public class AlarmKey {

    private final String alarmName;

    public AlarmKey(String alarmName) {
        this.alarmName = alarmName;
    }

    /** True for the alarm of the same name; any row matches when there is no alarm. */
    public boolean matches(AlarmCallbackIf alarm) {
        // A non-null alarm is compared by name with equals, so case matters.
        return alarm == null || alarmName.equals(alarm.getAlarmName());
    }
}
