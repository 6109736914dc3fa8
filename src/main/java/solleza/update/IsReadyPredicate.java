package solleza.update;

import jutils.pattern.functor.UnaryFunction;

/**
 * Tells whether a data listener is present and ready
 */
final class IsReadyPredicate implements
        UnaryFunction<DataListener, Boolean> {
    @Override
    public Boolean apply(DataListener dl) {
        // A missing listener counts as not ready, so callers need not check for null first.
        return dl == null ? false : dl.isReady();
    }
}
