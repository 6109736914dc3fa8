package belvalio;

import java.util.Hashtable;

import mivalia.DontObfuscate;
import mivalia.ISimpleMap;

/**
 * Configurations hung on a window, keyed like the settings map (e.g. the internal frames it holds).
 */
public class ExtendedConfigurationMap extends Hashtable<String, Object> implements ISimpleMap, DontObfuscate {

    @Override
    public String getPackageName() {
        return "belvalio";
    }
}
