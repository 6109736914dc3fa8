package norrivio;

/**
 * An attribute that API clients set.
 */
public interface ApiAttribute {
}
