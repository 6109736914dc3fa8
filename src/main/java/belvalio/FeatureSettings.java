/*
 * Holds one daily lineup configuration, whose auto-start and last-shown time Settings.load and
 * save carry.
 */
package belvalio;

import feature.lineup.DailyLineupConfig;

/**
 * Settings of the program's features.
 */
public class FeatureSettings {

    private final DailyLineupConfig m_dailyLineupConfig = new DailyLineupConfig();

    public DailyLineupConfig getDailyLineupConfig() {
        return m_dailyLineupConfig;
    }
}
