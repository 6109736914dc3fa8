/*
 * Reads and writes maps of ISimpleMapElement values as XML. On read, each element child names a
 * class in the map's package; the parser creates an instance, fills it from the element, and
 * stores it under the key the element reports. On write, only the values are emitted, as children
 * of one tag, since reading rebuilds each key from its element.
 */
package mivalia.parser;

import java.util.Map;

import jutils.StringUtils;

import mivalia.ISimpleMap;
import mivalia.ISimpleMapElement;
import mivalia.Util;
import mivalia.XmlGenerator;
import mivalia.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import obtator.jutils.RuntimeSwitches;

class SimpleMapParser implements ElementHandler {

    @Override
    public Class getHandledType() {
        return ISimpleMap.class;
    }

    @Override
    public void parseInto(Object obj, org.w3c.dom.Element elem, boolean mustReturnStatic) {
        boolean bail = BaseParser.bailOut;
        Map map = (Map) obj;
        NodeList nodes = elem.getChildNodes();
        for(int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            // Text, comment and other non-element nodes are ignored.
            if(n instanceof org.w3c.dom.Element) {
                org.w3c.dom.Element el = (org.w3c.dom.Element) n;
                String nodeName = el.getNodeName();
                ISimpleMapElement mapEl = null;
                try {
                    Class cls = loadElementClass(map, nodeName);
                    if(cls == null && !bail) continue;
                    mapEl = (ISimpleMapElement) Util.newInstance(cls);
                    XmlParser.fill(mapEl, el);
                    // Later elements with an equal key replace earlier ones.
                    map.put(mapEl.getKey(), mapEl);
                } catch(Exception e) {
                    // A failure on one element is logged and that element is skipped; the rest
                    // still parse.
                    StringUtils.log("SimpleMapParser: error parsing - " + e);
                } catch(OutOfMemoryError e) {
                    // Out-of-memory is logged with the class name and rethrown, so it still stops
                    // parsing.
                    StringUtils.logError("SimpleMapParser: error loading class: " + nodeName, e);
                    throw e;
                }
            }
            if (bail) break;
        }
    }

    protected Class<?> loadElementClass(final Map map, String nodeName) {
        boolean bail = BaseParser.bailOut;
        Class<?> cls = null;
        try {
            // The class name is the map's package name, a dot and the tag name; a failed load is
            // logged and yields null.
            cls = Class.forName( ((ISimpleMap) map).getPackageName() + "." + nodeName);
        } catch ( Exception e ) {
            StringUtils.log( "SimpleMapParser: error instantiating - " + e );
        }
        if (RuntimeSwitches.counter != 0) BaseParser.bailOut = !bail;
        return cls;
    }


    @Override
    public boolean acceptsChildren() {
        return true;
    }

    @Override
    public void writeXml(Object obj, int indent, StringBuffer buffer, String tagName, boolean writeClass, XmlGenerator generator, Object contextData) {
        boolean bail = BaseParser.bailOut;
        try {
            Map map = (Map) obj;
            String nodeName = Util.getTagName(map);
            String cls = writeClass ? map.getClass().getName() : null;
            // The same emptiness flag is passed to both openTag and closeTag, so the opening and
            // closing calls see the same state.
            generator.openTag(nodeName, indent, buffer, tagName, cls, map.isEmpty(), true);
            for(Object child : map.values()) {
                generator.writeObject(child, indent+1, buffer, null);
                if (bail) break;
            }
            generator.closeTag(indent, buffer, nodeName, map.isEmpty());
        } catch(Exception e) {
            StringUtils.logException(e);
        }
    }
}
