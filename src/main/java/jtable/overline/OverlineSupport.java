/*
 * An empty interface whose types are marked only by implementing it.
 */
package jtable.overline;

public interface OverlineSupport {
}
