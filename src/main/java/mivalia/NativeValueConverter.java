/*
 * Turns element text into an instance of a native type, boxing primitives, and throws for any
 * other class.
 */
package mivalia;

/**
 * Converts element text to the value of a native type (see {@link Util#isNativeType(Class)}).
 */
public class NativeValueConverter {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object convert(Class cls, String text) {
        if (cls == String.class || cls == Object.class) {
            return text;
        }
        if (text == null || text.length() == 0) {
            // Empty text gives a primitive its default by converting "0" or "false" again, e.g.
            // int gives 0 and char the character '0'; boxed and enum types get null.
            return cls.isPrimitive() ? convert(cls, cls == boolean.class ? "false" : "0") : null;
        }
        if (cls == int.class || cls == Integer.class) {
            // Numbers are trimmed first; text that is not a number throws NumberFormatException.
            return Integer.valueOf(text.trim());
        }
        if (cls == long.class || cls == Long.class) {
            return Long.valueOf(text.trim());
        }
        if (cls == double.class || cls == Double.class) {
            return Double.valueOf(text.trim());
        }
        if (cls == float.class || cls == Float.class) {
            return Float.valueOf(text.trim());
        }
        if (cls == boolean.class || cls == Boolean.class) {
            // Any text but "true", ignoring case, gives false.
            return Boolean.valueOf(text.trim());
        }
        if (cls == short.class || cls == Short.class) {
            return Short.valueOf(text.trim());
        }
        if (cls == byte.class || cls == Byte.class) {
            return Byte.valueOf(text.trim());
        }
        if (cls == char.class || cls == Character.class) {
            // Only the first character is kept, untrimmed.
            return Character.valueOf(text.charAt(0));
        }
        if (cls.isEnum()) {
            return Enum.valueOf(cls, text.trim());
        }
        throw new IllegalArgumentException("not a native type: " + cls);
    }
}
