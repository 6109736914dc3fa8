/*
 * Holds the persisted Daily Lineup settings (auto-start flag, shrunk height, last time shown) and
 * decides at startup whether to queue the lineup popup. onStartup does nothing without the
 * entitlement, forces auto-start on while the general settings flag is unset, and then queues a
 * startup task only if the 12-hour interval has passed. The queued task checks
 * ShowDailyLineupAction.canShowLineup again before launching DailyLineupLauncher.
 */
package feature.lineup;

import jhotkey.HotkeyMgr;

import jutils.StringUtils;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

/**
 *  Daily Lineup configuration
 */

public class DailyLineupConfig extends TraderConfig{

    /**
     * Daily Lineup Show Interval (12 hours)
     */
    private static final int SHOW_INTERVAL_MS = 43200000;

    /**
     * Automatic start enabled
     */
    private boolean m_autoStart = true;

    /**
     * Shrunk height
     */
    private int m_shrunkHeight;

    /**
     * Last show time
     */
    private long m_lastShownTime = 0L;


    public boolean getAutoStart(){
        return m_autoStart;
    }

    public int getShrunkHeight(){
        return m_shrunkHeight;
    }

    public void setAutoStart(boolean autoStart){
        m_autoStart = autoStart;
    }

    public void setShrunkHeight(int shrunkHeight){
        m_shrunkHeight = shrunkHeight;
    }

    public long getLastShownTime(){
        return m_lastShownTime;
    }

    public void setLastShownTime(long lastShownTime){
        m_lastShownTime = lastShownTime;
    }

    /**
     * The config is not customizable, has no display name and creates no hotkey or button
     * managers.
     */
    @Override
    public boolean isCustomizable() {
        return false;
    }

    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    protected HotkeyMgr createHotkeyMgr() {
        return null;
    }

    @Override
    protected ButtonsMgr createButtonsMgr() {
        return null;
    }

    public DailyLineupConfig() {
        super(ConfigType.DAILY_LINEUP);
        setEditable(false);
    }

    @Override
    public void onStartup() {
        if(!client().getEntitlements().hasDailyLineup()){
            return;
        }

        //Enable auto-start by default the first time
        if(!client().getSettings().getGeneralSettings().isDailyLineupAutoStartSet()){
            m_autoStart = true;
            // Setting this flag means the forced enable happens only once, so a later user choice
            // of off is not overridden here.
            client().getSettings().getGeneralSettings().setDailyLineupAutoStartSet(true);
        }

        if(m_autoStart){
            long now = System.currentTimeMillis();
            // The comparison is strict: with the default last time of 0 the first run always
            // qualifies, while a show 11 hours ago gives 39,600,000, which is not above
            // 43,200,000, so it is skipped, and exactly 12 hours is skipped too.
            if((now - this.m_lastShownTime) > SHOW_INTERVAL_MS){
                // The time is recorded when the task is queued, so it counts as shown even if the
                // later check refuses to show it.
                m_lastShownTime = now;
                Runnable showLater = () -> showLineupPopup();
                client().getStartupTasks().add(showLater);
            }else{
                StringUtils.log("Daily Lineup skipped since last shown less than 12 hours ago");
            }
        }
    }

    private void showLineupPopup() {
        // Re-checked when the task runs, because the active page and entitlement are only known
        // then.
        if(!ShowDailyLineupAction.canShowLineup()) {
            return;
        }

        StringUtils.runLater(new DailyLineupLauncher(this));
    }
}
