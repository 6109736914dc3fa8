/*
 * Declares an empty interface with no members.
 */
package volatility;

public interface VolTypeToggle {
}
