/*
 * Converts between Java arrays and a JSON array type. supports accepts any array class. convert
 * builds a typed Java array from a JSON array by deserializing each element to the component type,
 * and arrayToList turns an object array into an ArrayList of converted elements.
 */
package welderex.hub;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class JsonArrayConverter implements TypeAdapterFactory, ValueConverter {
    @Override
    public final Object arrayToList(Object obj) {
        ArrayList arrayList = new ArrayList();
        for (Object element : (Object[]) obj) {
            arrayList.add(ConverterRegistry.convert(element));
        }
        return arrayList;
    }

    @Override
    public final Object convert(Object obj, Type type) {
        // The class must match exactly, so subclasses of the JSON array type are not converted and
        // yield null.
        if (!obj.getClass().equals(org.json.alipay.a.class)) {
            return null;
        }
        org.json.alipay.a jsonArray = (org.json.alipay.a) obj;
        if (type instanceof GenericArrayType) {
            throw new IllegalArgumentException("Does not support generic array!");
        }
        // type must be a plain array Class; for int[] the component type is int, each element is
        // deserialized to int, and Array.set unboxes it into the new array.
        Class cls = (Class) type;
        Class<?> componentType = cls.getComponentType();
        int length = jsonArray.a();
        Object array = Array.newInstance(componentType, length);
        for (int i = 0; i < length; i++) {
            Array.set(array, i, ValueDeserializer.deserialize(jsonArray.a(i), componentType));
        }
        return array;
    }

    @Override
    public final boolean supports(Class<?> cls) {
        return cls.isArray();
    }
}
