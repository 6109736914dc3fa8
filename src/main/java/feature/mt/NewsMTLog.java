/*
 * Holds one-shot log messages for news middle-tier routing. Each constant writes its text,
 * followed by an optional parameter, through StringUtils.log the first time either log method is
 * called, and stays silent after that.
 */
package feature.mt;

import jutils.StringUtils;

public enum NewsMTLog {
    NEWS_HMDS_FEATURE("Using NewsHMDS middle tier not allowed by feature"),
    NO_HMDS_ROUTE("No suitable routing for NewsHMDS"),
    CONNECTED_TO_HMDS_ROUTE("Connected to NewsHMDS route"),
    CONNECTION_TO_HMDS_FAILED("Connection failed for NewsHMDS route"),
    USING_HMDS_NEWS("Using news-hmds middle tier for command "),
    CANCEL_NEWS_HMDS("Canceling request in NewsHMDS middle tier, request id "),
    WAITING_FOR_HMDS("NewsHMDS is waiting for routing service manager updates"),
    USING_HTTPS_NEWS("Using https middle tier command = ");
    private final String m_log;
    /**
     * The flag is shared by both overloads. For example, USING_HMDS_NEWS.log("top") followed by
     * log("text") logs only the first line, ending in "command top".
     */
    private boolean m_logged;
    private NewsMTLog(String log) {
        m_log = log;
    }
    public void log(String params) {
        if (!m_logged) {
            StringUtils.log(m_log + params);
            m_logged = true;
        }
    }
    public void log() {
        if (!m_logged) {
            StringUtils.log(m_log);
            m_logged = true;
        }
    }
}
