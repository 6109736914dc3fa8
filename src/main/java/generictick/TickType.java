package generictick;

/**
 * A kind of tick a column shows.
 */
public interface TickType {
}
