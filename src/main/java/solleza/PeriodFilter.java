package solleza;

import jhmds.data.Duration;

import solleza.settings.Setting;
import solleza.settings.TimePeriod;

/**
 * Matches bar sizes to a time period: a real setting, with bars, not longer than the period and
 * giving no more than MAX_BARS bars over it. AUTO and UNIQUE periods take every bar size.
 */
class PeriodFilter implements SettingFilter {

    static final long MAX_BARS = 2000;

    private final TimePeriod period;

    PeriodFilter(TimePeriod period) {
        this.period = period;
    }

    @Override
    public int getLevel(Setting setting, Duration size) {
        // One point per condition met, stopping at the first failed one, so 4 is a full match.
        int level = 0;
        if (setting == null || setting.isEmpty()) {
            return level;
        }
        level++;
        if (setting.getInterval() <= 0) {
            return level;
        }
        level++;
        if (period == null || period == TimePeriod.AUTO || period == TimePeriod.UNIQUE) {
            // No period, AUTO or UNIQUE count the two remaining conditions as met.
            return level + 2;
        }
        if (setting.getInterval() > period.getLength()) {
            return level;
        }
        level++;
        // Integer division: a length of 3000 with interval 1 gives 3000 bars, over MAX_BARS.
        if (period.getLength() / setting.getInterval() > MAX_BARS) {
            return level;
        }
        return level + 1;
    }
}
