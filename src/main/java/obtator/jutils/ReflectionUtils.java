package obtator.jutils;

import java.lang.reflect.Method;

public class ReflectionUtils {

    public static Object invoke(Object target, String methodName) throws Exception {
        // getMethod finds only public methods, inherited ones included, and here only the one with
        // no parameters.
        Method method = target.getClass().getMethod(methodName);
        return method.invoke(target);
    }

    /** Calls a static method of a class that may not be there; null when the class is missing. */
    public static Object invokeStatic(ClassLoader loader, String className, String methodName, Object[] args) throws Exception {
        Class<?> cls;
        try {
            // true runs the class's static initializers. Only a missing class gives null; any
            // other failure is thrown.
            cls = Class.forName(className, true, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
        // The first public method with that name and argument count wins; parameter types are not
        // checked, so overloads of equal count are told apart by nothing. args must not be null.
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == args.length) {
                // A null receiver, as the method is static.
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(className + "." + methodName);
    }
}
