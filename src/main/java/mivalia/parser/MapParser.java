/*
 * Fills a MapOfXmlables from the element's children, which come in two forms. An Entry element
 * carries string key and val attributes, and its value is converted to the map's first value
 * class. Any other element is a key, parsed as the map's key class and paired with the next
 * element sibling as its value. The value's class comes from its type attribute, which must be
 * assignable to a listed value class, or else from its tag name matched against those classes.
 */
package mivalia.parser;

import java.util.Arrays;
import java.util.Map;

import jutils.StringUtils;

import mivalia.MapOfXmlables;
import mivalia.NativeValueConverter;
import mivalia.Util;
import mivalia.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MapParser extends BaseParser {
    @Override
    public Class getHandledType() {
        return MapOfXmlables.class;
    }

    @Override
    public void parseInto(Object obj, org.w3c.dom.Element elem, boolean mustReturnStatic) {
        MapOfXmlables map = (MapOfXmlables) obj;
        parseMap(map, elem, mustReturnStatic);
    }

    private static void parseMap(MapOfXmlables map, Element mapElem, boolean mustReturnStatic) {
        boolean bail = bailOut;
        try {
            NodeList nodes = mapElem.getChildNodes();
            int i = 0;
            // i always points past the last node consumed, since a key step also consumes its
            // value element; e.g. children key, whitespace text, value leave i at 3 after one
            // pair.
            while (i < nodes.getLength()) {
                Node n = nodes.item(i++);
                if (bail) return;
                if (!(n instanceof Element)) continue;
                org.w3c.dom.Element el = (org.w3c.dom.Element) n;

                Object key;
                if (n.getNodeName().equals("Entry")) {
                    String k = el.getAttribute("key");
                    String v = el.getAttribute("val");
                    // Entry values always use index 0, so a map whose value class list is empty
                    // throws here and the outer catch ends the whole parse.
                    Class valCls = map.getValueClasses()[0];
                    Object val = NativeValueConverter.convert(valCls, v);
                    ((Map) map).put(k, val);
                }  else {
                    key = XmlParser.parseObject(el, map.getKeyClass());
                    // A null key still consumes the value element that follows it, and the pair
                    // is not added.
                    if(key == null) {
                        n = nodes.item(i++);
                        while (!(n instanceof Element) && i < nodes.getLength()) {
                            n = nodes.item(i++);
                        }
                        continue;
                    }

                    // the value is the next element sibling after the key
                    n = nodes.item(i++);
                    // If no element follows before the end, n is not an element and the cast or
                    // attribute read below throws, ending the parse through the outer catch.
                    while (!(n instanceof Element) && i < nodes.getLength()) {
                        n = nodes.item(i++);
                    }
                    el = (Element) n;
                    Class cls = null;
                    try {
                        String clsName = el.getAttribute("type");
                        if(StringUtils.isNotEmpty(clsName)) {
                            cls = Class.forName(clsName, false, MapParser.class.getClassLoader());
                            if(!isValueClass(cls, map.getValueClasses())) {
                                StringUtils.warning("Error: class " + clsName + " is not assignable to any class in the list " +
                                        Arrays.asList(map.getValueClasses()) + "; object will not be added to map");
                                // The value element is already consumed, so skipping here drops
                                // only this pair and parsing continues with the next key.
                                continue;
                            }
                        }
                    } catch(ClassNotFoundException cnfe) {
                        StringUtils.warning(cnfe.getMessage());
                        continue;
                    }
                    if (cls == null) {
                        cls = Util.findClass(el.getNodeName(), map.getValueClasses());
                    }
                    if (cls == null) {
                        StringUtils.warning("Error: could not find class " + el.getNodeName() +
                                " in the list " + Arrays.asList(map.getValueClasses()) + "; object will not be added to map");
                        continue;
                    }
                    Object val = XmlParser.parseObject(el, cls);
                    ((Map) map).put(key, val);
                }
            }
        } catch(Exception e) {
            StringUtils.logError("Error parsing map", e);
        }
    }

    /**
     * True when cls is a subclass or implementation of any non-null listed class; a null list
     * accepts nothing.
     */
    private static boolean isValueClass(Class cls, Class[] valueClasses) {
        if(valueClasses == null) return false;
        for(Class valueClass : valueClasses) {
            if(valueClass != null && valueClass.isAssignableFrom(cls)) return true;
        }
        return false;
    }
}
