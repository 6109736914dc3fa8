/*
 * An empty marker interface with no methods to implement.
 */
package jalrotor;

public interface StateHolder {
}
