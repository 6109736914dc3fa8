/*
 * Base for parsers that only read XML into objects: they take no child handlers, and writing XML
 * through them only logs an error.
 */
package mivalia.parser;

import jutils.StringUtils;

import mivalia.XmlGenerator;

public abstract class BaseParser implements ElementHandler {
    public static boolean bailOut;

    @Override
    public final boolean acceptsChildren() {
        return false;
    }

    @Override
    public final void writeXml(Object obj, int indent, StringBuffer buffer, String tagName, boolean writeClass, XmlGenerator generator, Object contextData) {
        StringUtils.error("should not be called");
    }
}
