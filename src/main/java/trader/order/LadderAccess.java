package trader.order;

/**
 * Marks the constructor the order ladder is built through.
 */
public final class LadderAccess {
}
