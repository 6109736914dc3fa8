package mivalia;

/**
 * Like {@link ISimpleMap}, with several packages tried in order for the value classes.
 */
public interface IFlexibleSimpleMap {
    /**
     * Tried in order when a value's class is looked up by its element name.
     */
    String[] getPackageNames();
}
