/*
 * Fallback handler for any object. parseInto sets instance fields by reflection from the child
 * elements named after them, and writeXml hands writing to XmlGenerator.writeFields, so both
 * directions use the same field names.
 */
package mivalia.parser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import jutils.StringUtils;

import mivalia.XmlGenerator;
import mivalia.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Any object: each child element sets the instance field of the same name.
 */
public class DefaultParser implements ElementHandler {

    @Override
    public Class getHandledType() {
        return Object.class;
    }

    @Override
    public void parseInto(Object obj, Element elem, boolean mustReturnStatic) {
        fillFields(obj, elem);
    }

    /** Sets each field named by a child element. */
    public static void fillFields(Object obj, Element elem) {
        NodeList nodes = elem.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if (!(n instanceof Element)) {
                continue;
            }
            // An element with no matching field is logged and skipped instead of failing the whole
            // object.
            Field field = findField(obj.getClass(), n.getNodeName());
            if (field == null) {
                StringUtils.log("DefaultParser: no field " + n.getNodeName() + " in " + obj.getClass().getName());
                continue;
            }
            try {
                field.setAccessible(true);
                // The field's declared type is the base class, and a class attribute may name a
                // subclass. A value that cannot be stored, such as null into a primitive field, is
                // logged, and the field keeps its old value.
                field.set(obj, XmlParser.parseObject((Element) n, field.getType()));
            } catch (Exception e) {
                StringUtils.logError("DefaultParser: cannot set " + field, e);
            }
        }
    }

    private static Field findField(Class<?> cls, String name) {
        // Searches from the object's class upward, so a subclass field hides a superclass field of
        // the same name; a static field is passed over and the search goes on in the superclass.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                if (!Modifier.isStatic(field.getModifiers())) {
                    return field;
                }
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    @Override
    public boolean acceptsChildren() {
        return true;
    }

    @Override
    public void writeXml(Object obj, int indent, StringBuffer buffer, String tagName, boolean writeClass, XmlGenerator generator, Object contextData) {
        // The class attribute is added only when writeClass is set.
        generator.writeFields(obj, indent, buffer, tagName, writeClass ? obj.getClass().getName() : null);
    }
}
