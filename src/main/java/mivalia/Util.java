package mivalia;

import java.lang.reflect.Constructor;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Helpers of the XML writer and parser: native types, tag names and instantiation by class.
 */
public class Util {

    /** Types written as element text instead of child elements. */
    public static boolean isNativeType(Class<?> cls) {
        return cls.isPrimitive() || cls.isEnum() || cls == String.class || cls == Character.class
                || cls == Boolean.class || Number.class.isAssignableFrom(cls) && cls.getName().startsWith("java.lang.");
    }

    public static String getNodeText(Node node) {
        return node.getTextContent();
    }

    public static String getTagName(Object obj) {
        return obj.getClass().getSimpleName();
    }

    /** Instance of the class named by the element's "class" attribute (which must be a cls), else of cls. */
    public static Object instantiate(Element el, Class<?> cls) throws Exception {
        String clsName = el.getAttribute("class");
        if (clsName.length() > 0) {
            cls = Class.forName(clsName, false, Util.class.getClassLoader()).asSubclass(cls);
        }
        return newInstance(cls);
    }

    public static Object newInstance(Class<?> cls) throws Exception {
        Constructor<?> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    /** The object as read, or what it resolves itself to (see {@link IReadResolvable}). */
    public static Object resolveObject(Object obj) {
        if (obj instanceof IReadResolvable) {
            return ((IReadResolvable) obj).readResolve();
        }
        return obj;
    }

    /**
     * The class of one of the given classes (or of their packages) whose simple name is nodeName and
     * that is assignable to it; null if none.
     */
    public static Class<?> findClass(String nodeName, Class<?>[] classes) {
        if (classes == null) {
            return null;
        }
        for (Class<?> cls : classes) {
            if (cls != null && cls.getSimpleName().equals(nodeName)) {
                return cls;
            }
        }
        for (Class<?> cls : classes) {
            if (cls == null) {
                continue;
            }
            try {
                Class<?> found = Class.forName(cls.getPackageName() + "." + nodeName);
                if (cls.isAssignableFrom(found)) {
                    return found;
                }
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        return null;
    }

    /** The simple name of the object's class. */
    public static String shortName(Object obj) {
        return obj.getClass().getSimpleName();
    }

    public static String className(Object obj) {
        return shortName(obj);
    }
}
