package mivalia;

/** An object that checks or replaces itself after it was read from the settings. */
public interface IReadResolvable {
    /**
     * The returned object takes the place of this one; Util.resolveObject calls this after
     * parsing.
     */
    Object readResolve();
}
