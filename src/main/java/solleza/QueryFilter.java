package solleza;

import jhmds.data.Duration;

import jutils.TimeSpec;

import solleza.settings.Setting;

/**
 * Matches bar sizes to a bar length asked for: a real setting, with bars, of that length, that
 * fits in one trading day unless it is a daily bar.
 */
class QueryFilter implements SettingFilter {

    private final TimeSpec query;

    QueryFilter(TimeSpec query) {
        this.query = query;
    }

    @Override
    public int getLevel(Setting setting, Duration size) {
        int level = 0;
        if (setting == null || setting.isEmpty()) {
            return level;
        }
        level++;
        if (setting.getInterval() <= 0) {
            return level;
        }
        level++;
        // With no query, every bar length passes this step.
        if (query != null && setting.getInterval() != query.getMillis()) {
            return level;
        }
        level++;
        // Daily bars skip this check; other bars longer than one trading day of the size stop
        // here.
        if (!setting.isDaily() && setting.getInterval() > Duration.normalize(size).getDayLength()) {
            return level;
        }
        return level + 1;
    }
}
