/*
 * Loads simple-map element classes by trying each package the map lists, in order, and taking the
 * first one where the package name plus the node name loads.
 */
package mivalia.parser;

import java.util.Map;

import jutils.StringUtils;

import mivalia.IFlexibleSimpleMap;

public class FlexibleSimpleMapParser extends SimpleMapParser {
    @Override
    public Class<?> getHandledType() {
        return IFlexibleSimpleMap.class;
    }

    @Override
    protected Class<?> loadElementClass(final Map map, String nodeName) {
        boolean bail = BaseParser.bailOut;
        Class<?> cls = null;
        String [] packages = ((IFlexibleSimpleMap) map).getPackageNames();
        for (int i = 0; i < packages.length; i++) {
            try {
                cls = Class.forName(packages[i] + "." + nodeName);
                break;
            } catch ( Exception e ) {
                //try next
                if (bail) break;
            }
        }
        // An empty package list, or no package that loads, gives null, which the caller skips; the
        // log line is suppressed when the bail flag was set.
        if (cls == null && !bail) {
            StringUtils.log("FlexibleSimpleMapParser: error instantiating - " + nodeName);
        }
        return cls;
    }
}
