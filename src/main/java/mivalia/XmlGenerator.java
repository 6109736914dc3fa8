/*
 * Builds the XML text for an object graph in a StringBuffer. writeObject chooses between native
 * text, a registered handler, an array, a map or field-by-field writing, and it recurses with one
 * more indent level for each child. openTag and closeTag share a stack of open element names, so
 * each close writes the name of its matching open. The two must therefore be called in pairs, by
 * handlers as well.
 */
package mivalia;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.Map;

import jutils.StringUtils;

import mivalia.parser.ElementHandler;
import mivalia.parser.ParserRegistry;

/**
 * Writes an object as XML: native values as element text, other objects through the handler that
 * {@link ParserRegistry} finds for them, plain objects field by field (the element named by the
 * field, with the value's class in a "class" attribute).
 */
public class XmlGenerator {
    public static final String NEW_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

    /**
     * Names of the elements that are opened and not yet closed; empty elements never enter it.
     */
    private final ArrayDeque<String> openTags = new ArrayDeque<String>();

    public static String getXml(Object obj, String header) {
        StringBuffer buffer = new StringBuffer(header);
        // The root is named by its simple class name and has no class attribute.
        new XmlGenerator().writeObject(obj, 0, buffer, null, false);
        return buffer.toString();
    }

    public void writeObject(Object obj, int indent, StringBuffer buffer, String tagName) {
        // A named call, such as one for a field, records the value's class; an unnamed call does
        // not.
        writeObject(obj, indent, buffer, tagName, tagName != null);
    }

    public void writeObject(Object obj, int indent, StringBuffer buffer, String tagName, boolean writeClass) {
        if (obj == null) {
            // A null field is left out entirely, while an unnamed null, such as an array slot, is
            // written as an empty null element that XmlParser reads back as null.
            if (tagName == null) {
                openTag("null", indent, buffer, null, null, true, true);
            }
            return;
        }
        String cls = writeClass ? obj.getClass().getName() : null;
        if (Util.isNativeType(obj.getClass())) {
            indent(indent, buffer);
            buffer.append('<').append(tagName != null ? tagName : Util.getTagName(obj));
            // Only unnamed values get a class attribute: an Integer 5 in a collection becomes
            // <Integer class="java.lang.Integer">5</Integer>, while a field count holding 5
            // becomes <count>5</count>.
            if (cls != null && tagName == null) {
                buffer.append(" class=\"").append(escape(cls)).append('"');
            }
            // Enums are written by name() so that NativeValueConverter can read them back with
            // Enum.valueOf.
            String text = obj instanceof Enum ? ((Enum<?>) obj).name() : String.valueOf(obj);
            buffer.append('>').append(escape(text)).append("</").append(tagName != null ? tagName : Util.getTagName(obj)).append(">\n");
            return;
        }
        ElementHandler handler = ParserRegistry.findHandler(obj);
        // A handler that accepts children writes the object itself; every other object falls
        // through to the built-in cases below.
        if (handler != null && handler.acceptsChildren()) {
            handler.writeXml(obj, indent, buffer, tagName, writeClass, this, null);
            return;
        }
        String nodeName = Util.getTagName(obj);
        if (obj.getClass().isArray()) {
            int length = Array.getLength(obj);
            openTag(nodeName, indent, buffer, tagName, cls, length == 0, true);
            for (int i = 0; i < length; i++) {
                // Array items are unnamed and carry their class, so each one can be rebuilt as its
                // runtime type.
                writeObject(Array.get(obj, i), indent + 1, buffer, null, true);
            }
            closeTag(indent, buffer, nodeName, length == 0);
        } else if (obj instanceof Map) {
            // key element, then value element named by its class (see MapParser)
            Map<?, ?> map = (Map<?, ?>) obj;
            openTag(nodeName, indent, buffer, tagName, cls, map.isEmpty(), true);
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                // With writeClass false, neither keys nor values get a class attribute, and
                // entries follow the map's iteration order.
                writeObject(entry.getKey(), indent + 1, buffer, null, false);
                writeObject(entry.getValue(), indent + 1, buffer, null, false);
            }
            closeTag(indent, buffer, nodeName, map.isEmpty());
        } else {
            writeFields(obj, indent, buffer, tagName, cls);
        }
    }

    /** Writes each instance field that has a value, as an element named by the field. */
    public void writeFields(Object obj, int indent, StringBuffer buffer, String tagName, String cls) {
        String nodeName = Util.getTagName(obj);
        openTag(nodeName, indent, buffer, tagName, cls, false, true);
        // Walks from the object's class up to Object, so inherited fields are written after the
        // class's own fields.
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // The element is named after the field and records the value's class; a field
                    // that fails is logged and skipped, so the rest of the object is still
                    // written.
                    writeObject(field.get(obj), indent + 1, buffer, field.getName());
                } catch (Exception e) {
                    StringUtils.logError("XmlGenerator: cannot write " + field, e);
                }
            }
        }
        closeTag(indent, buffer, nodeName, false);
    }

    /**
     * Opens an element named tagName (or nodeName when there is no tag name), with a "class"
     * attribute when cls is given; an empty element is closed at once.
     */
    public void openTag(String nodeName, int indent, StringBuffer buffer, String tagName, String cls, boolean empty, boolean newLine) {
        String name = tagName != null ? tagName : nodeName;
        indent(indent, buffer);
        buffer.append('<').append(name);
        if (cls != null) {
            buffer.append(" class=\"").append(escape(cls)).append('"');
        }
        if (empty) {
            buffer.append("/>");
        } else {
            buffer.append('>');
            // Only non-empty elements are pushed, which matches closeTag, since it pops only for
            // non-empty ones.
            openTags.push(name);
        }
        if (newLine) {
            buffer.append('\n');
        }
    }

    /** Closes the element opened last (nothing for an empty one). */
    public void closeTag(int indent, StringBuffer buffer, String nodeName, boolean empty) {
        if (empty) {
            return;
        }
        // With an empty stack, the nodeName the caller gives is used.
        String name = openTags.isEmpty() ? nodeName : openTags.pop();
        indent(indent, buffer);
        buffer.append("</").append(name).append(">\n");
    }

    /**
     * Two spaces per indent level.
     */
    private static void indent(int indent, StringBuffer buffer) {
        for (int i = 0; i < indent; i++) {
            buffer.append("  ");
        }
    }

    static String escape(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Each character is replaced on its own, e.g. a<b&c becomes a&lt;b&amp;c.
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
