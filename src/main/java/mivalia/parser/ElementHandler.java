package mivalia.parser;

import mivalia.XmlGenerator;

import org.w3c.dom.Element;

/**
 * Reads objects of one type from XML elements and, where it accepts children, writes them.
 */
public interface ElementHandler {
    Class getHandledType();

    /**
     * Fills an object that already exists; the caller creates it.
     */
    void parseInto(Object obj, Element elem, boolean mustReturnStatic);

    /**
     * True when the handler also writes objects through writeXml.
     */
    boolean acceptsChildren();

    void writeXml(Object obj, int indent, StringBuffer buffer, String tagName, boolean writeClass, XmlGenerator generator, Object contextData);
}
