package mivalia;

/**
 * A map whose values are written as elements named by their simple class name; the class is found
 * again in the package named here, and each value's key comes from {@link ISimpleMapElement#getKey()}.
 */
public interface ISimpleMap {
    /**
     * The package in which a value element's simple name is looked up as a class.
     */
    String getPackageName();
}
