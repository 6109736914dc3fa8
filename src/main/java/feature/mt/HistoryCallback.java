/*
 * Three optional reply hooks for a history request; each does nothing unless overridden.
 */
package feature.mt;

public interface HistoryCallback {

    default void onError(String s) {
    }

    default void onUnavailable(String s) {
    }

    default void onLoaded(feature.mt.shared.history.HistoryData data) {
    }
}
