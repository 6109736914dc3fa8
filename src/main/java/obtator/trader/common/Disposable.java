package obtator.trader.common;

/**
 * Something that holds resources until destroyed.
 */
public interface Disposable {

    void destroy();
}
