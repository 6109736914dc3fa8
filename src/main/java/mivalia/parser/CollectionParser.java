/*
 * Reads and writes any Collection as a flat run of child elements, one per item, in iteration
 * order. The class attribute on each item lets it be read back as its own type.
 */
package mivalia.parser;

import java.util.Collection;

import mivalia.Util;
import mivalia.XmlGenerator;
import mivalia.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A collection: one child element per item, each with its class in a "class" attribute.
 */
public class CollectionParser implements ElementHandler {

    @Override
    public Class getHandledType() {
        return Collection.class;
    }

    @Override
    public void parseInto(Object obj, Element elem, boolean mustReturnStatic) {
        Collection collection = (Collection) obj;
        NodeList nodes = elem.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            // Whitespace and other non-element children are skipped.
            if (n instanceof Element) {
                // Items are added after whatever the collection already holds. With Object as the
                // base class, an element without a class attribute comes back as its text string,
                // and an unreadable one is added as null.
                collection.add(XmlParser.parseObject((Element) n, Object.class));
            }
        }
    }

    @Override
    public boolean acceptsChildren() {
        return true;
    }

    @Override
    public void writeXml(Object obj, int indent, StringBuffer buffer, String tagName, boolean writeClass, XmlGenerator generator, Object contextData) {
        Collection<?> collection = (Collection<?>) obj;
        String nodeName = Util.getTagName(collection);
        String cls = writeClass ? collection.getClass().getName() : null;
        // An empty collection becomes a self-closing element, and closeTag writes nothing for it.
        generator.openTag(nodeName, indent, buffer, tagName, cls, collection.isEmpty(), true);
        for (Object item : collection) {
            generator.writeObject(item, indent + 1, buffer, null, true);
        }
        generator.closeTag(indent, buffer, nodeName, collection.isEmpty());
    }
}
