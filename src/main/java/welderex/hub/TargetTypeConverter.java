package welderex.hub;

import java.lang.reflect.Type;

/**
 * Checks a class first, then converts a value toward a target type.
 */
public interface TargetTypeConverter {
    boolean supports(Class<?> type);

    Object convert(Object value, Type targetType);
}
