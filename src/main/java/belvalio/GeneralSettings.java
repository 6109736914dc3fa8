package belvalio;

/**
 * General settings of the user.
 */
public class GeneralSettings {

    /**
     * False until set; Settings.load reads it from "dailyLineup.autoStartSet".
     */
    private boolean m_dailyLineupAutoStartSet;

    /** Whether the lineup's auto-start has had its first-run default. */
    public boolean isDailyLineupAutoStartSet() {
        return m_dailyLineupAutoStartSet;
    }

    public void setDailyLineupAutoStartSet(boolean set) {
        m_dailyLineupAutoStartSet = set;
    }
}
