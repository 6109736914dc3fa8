package feature.mt;

/**
 * Takes the reply to a news history-data request.
 */
public interface HistoryListener extends HistoryCallback {
}
