/*
 * Converts a value through seven converters that the static block registers once, in list order.
 * The value's runtime class decides which converters are asked. The first non-null result wins, so
 * a converter that returns null passes the value on to the next. Null input yields null, and a
 * value no converter handles throws IllegalArgumentException.
 */
package welderex.hub;

import java.util.ArrayList;

public final class ConverterRegistry {
    public static final ArrayList<ValueConverter> converters = new ArrayList<>();

    static {
        converters.add(new PrimaryConverter());
        converters.add(new SecondaryConverter());
        converters.add(new TertiaryConverter());
        converters.add(new QuaternaryConverter());
        converters.add(new QuinaryConverter());
        converters.add(new SenaryConverter());
        converters.add(new SeptenaryConverter());
    }

    public static Object convert(Object value) {
        if (value == null) return null;
        Class<?> targetType = value.getClass();
        for (ValueConverter converter : converters) {
            if (!converter.supports(targetType)) continue;
            Object result = converter.convert(value);
            if (result != null) return result;
        }
        throw new IllegalArgumentException("Unsupported Class : " + targetType);
    }
}
