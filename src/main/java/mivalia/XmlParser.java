package mivalia;

import java.io.StringReader;
import java.lang.reflect.Array;

import javax.xml.parsers.DocumentBuilderFactory;

import jutils.StringUtils;

import mivalia.parser.ElementHandler;
import mivalia.parser.ParserRegistry;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the XML that {@link XmlGenerator} writes back into objects, through the handler that
 * {@link ParserRegistry} finds for each object.
 */
public class XmlParser {

    /** Fills target from the root element of xml and returns it (null when the XML can't be read). */
    public static Object parse(String xml, Object target) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // settings files carry no doctype, so none (and no external entity) is read
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
            populate(target, root, false);
            return Util.resolveObject(target);
        } catch (Exception e) {
            StringUtils.logError("XmlParser: cannot parse", e);
            return null;
        }
    }

    public static void populate(Object obj, Element elem) {
        populate(obj, elem, false);
    }

    public static void populate(Object obj, Element elem, boolean mustReturnStatic) {
        ElementHandler handler = ParserRegistry.findHandler(obj);
        if (handler != null) {
            handler.parseInto(obj, elem, mustReturnStatic);
        }
    }

    public static void fill(Object obj, Element elem) {
        populate(obj, elem, false);
    }

    /** The value an element holds, of its "class" attribute's class (which must be a cls) or else of cls. */
    public static Object parseObject(Element el, Class cls) {
        try {
            if ("null".equals(el.getNodeName()) && !el.hasChildNodes()) {
                return null;
            }
            String clsName = el.getAttribute("class");
            if (clsName.length() > 0) {
                cls = Class.forName(clsName, false, XmlParser.class.getClassLoader()).asSubclass(cls);
            }
            if (Util.isNativeType(cls) || cls == Object.class) {
                return NativeValueConverter.convert(cls, Util.getNodeText(el));
            }
            Object obj;
            if (cls.isArray()) {
                obj = Array.newInstance(cls.getComponentType(), countElements(el));
            } else {
                obj = Util.newInstance(cls);
            }
            populate(obj, el, false);
            return Util.resolveObject(obj);
        } catch (Exception e) {
            StringUtils.logError("XmlParser: cannot read " + el.getNodeName(), e);
            return null;
        }
    }

    private static int countElements(Element el) {
        int count = 0;
        NodeList nodes = el.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                count++;
            }
        }
        return count;
    }
}
