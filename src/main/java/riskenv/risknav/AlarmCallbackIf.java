package riskenv.risknav;

/**
 * A risk alarm a view is opened for: its name and, for an option portfolio, its query.
 */
public interface AlarmCallbackIf {

    String getAlarmName();

    boolean isOptionPortfolioQuerySet();

    String getOptionPortfolioQuery();
}
