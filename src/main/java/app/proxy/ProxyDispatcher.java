/*
 * Answers the calls made on an annotation proxy, choosing by method name. annotationType returns
 * the class, and toString and hashCode take the value of the lazies passed in. equals with one
 * argument compares through equalTo, any other name is looked up in the values map, and the rest
 * throw.
 */
package app.proxy;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

/**
 * The work of an annotation instance's proxy: annotationType, toString and hashCode (both computed
 * once), equals over every annotation method, and each method's value from the map.
 */
final class ProxyDispatcher {
    private ProxyDispatcher() {
    }

    static Object dispatch(Class type, Map values, Lazy toString, Lazy hashCode, List methods,
                           Object proxy, Method method, Object[] args) {
        String name = method.getName();
        switch (name) {
            case "annotationType":
                return type;
            case "toString":
                return toString.getValue();
            case "hashCode":
                return hashCode.getValue();
        }
        if (name.equals("equals") && args != null && args.length == 1) {
            return equalTo(type, values, methods, args[0]);
        }
        // containsKey is used rather than a null check on get, so a member mapped to null returns
        // null instead of throwing.
        if (values.containsKey(name)) {
            return values.get(name);
        }
        throw new IllegalStateException("Method is not supported: " + method + " (args: "
                + (args == null ? "[]" : Arrays.toString(args)) + ")");
    }

    private static boolean equalTo(Class type, Map values, List methods, Object other) {
        if (!type.isInstance(other)) {
            return false;
        }
        for (Object m : methods) {
            Method annotationMethod = (Method) m;
            Object theirs;
            try {
                theirs = annotationMethod.invoke(other);
            } catch (ReflectiveOperationException e) {
                // A member that cannot be read on the other object makes the two unequal.
                return false;
            }
            // Both values go in one-element arrays so that deepEquals compares array members by
            // content. Two int[] {1, 2} values are equal, while plain values fall back to equals.
            if (!Arrays.deepEquals(new Object[]{values.get(annotationMethod.getName())}, new Object[]{theirs})) {
                return false;
            }
        }
        return true;
    }
}
