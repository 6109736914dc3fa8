package belvalio;

import java.util.Hashtable;

import mivalia.DontObfuscate;
import mivalia.IFlexibleSimpleMap;

/**
 * Configurations hung on a window, keyed like the settings map (e.g. the internal frames it holds,
 * the article of a news window).
 */
public class ExtendedConfigurationMap extends Hashtable<String, Object> implements IFlexibleSimpleMap, DontObfuscate {

    @Override
    public String[] getPackageNames() {
        // Packages the stored values may belong to; each call returns a new array.
        return new String[] {"belvalio", "feature.rss.details"};
    }
}
