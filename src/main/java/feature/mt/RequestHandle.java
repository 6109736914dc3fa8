package feature.mt;

/**
 * What a news request is known by to cancel it: the listener that asked for it.
 */
public interface RequestHandle {
}
