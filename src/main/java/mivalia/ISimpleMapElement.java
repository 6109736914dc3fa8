/*
 * Supplies the key under which a simple map stores this value.
 */
package mivalia;

public interface ISimpleMapElement {
    Object getKey();
}
