/*
 * Reflection helpers that reduce a Type to its raw Class and test whether a class counts as a
 * simple value type.
 */
package welderex.hub;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeHelper {
    public static Class toRawClass(final Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        
        if (type instanceof ParameterizedType) {
            // A parameterized type such as List<String> resolves to List.class; any other Type
            // kind, such as a type variable, wildcard or generic array, reaches the exception.
            return toRawClass(((ParameterizedType) type).getRawType());
        }
        
        throw new IllegalArgumentException("TODO");
    }
    
    public static boolean isPrimitiveOrWrapper(Class clz) {
        // isPrimitive is also true for void.class; String and Void are accepted alongside the
        // eight wrappers, Object returns false, and a null argument throws NullPointerException.
        if (clz.isPrimitive()) {
            return true;
        } else if (clz.equals(String.class)) {
            return true;
        } else if (clz.equals(Integer.class)) {
            return true;
        } else if (clz.equals(Long.class)) {
            return true;
        } else if (clz.equals(Double.class)) {
            return true;
        } else if (clz.equals(Float.class)) {
            return true;
        } else if (clz.equals(Boolean.class)) {
            return true;
        } else if (clz.equals(Short.class)) {
            return true;
        } else if (clz.equals(Character.class)) {
            return true;
        } else if (clz.equals(Byte.class)) {
            return true;
        } else if (clz.equals(Void.class)) {
            return true;
        }
        
        return false;
    }
}
