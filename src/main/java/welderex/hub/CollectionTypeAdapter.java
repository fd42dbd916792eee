/*
 * Converts between Java collections and a JSON array type for a converter registry. serialize
 * turns any Iterable into an ArrayList of individually converted elements; convert goes the other
 * way, picking a concrete collection class from the target type and deserializing each array
 * element against the type's first generic argument. supports accepts every Collection subtype.
 */
package welderex.hub;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.TreeSet;

public final class CollectionTypeAdapter implements TypeAdapterFactory, ValueConverter {
    @Override
    public final Object serialize(Object obj) {
        ArrayList arrayList = new ArrayList();
        Iterator it = ((Iterable) obj).iterator();
        while (it.hasNext()) {
            arrayList.add(ConverterRegistry.convert(it.next()));
        }
        return arrayList;
    }

    @Override
    public final Object convert(Object obj, Type token) {
        // Only an object of exactly this class is accepted; subclasses and any other input return
        // null.
        if (!obj.getClass().equals(org.json.alipay.a.class)) {
            return null;
        }
        Class<?> rawClass = TypeHelper.toRawClass(token);
        org.json.alipay.a jsonArray = (org.json.alipay.a) obj;
        Collection collection;
        // Order matters because each check asks whether the declared type can hold a concrete
        // class: a declared Collection or Set gets a HashSet, since that check comes first, while
        // List<String> fails the three set checks and gets an ArrayList.
        if (rawClass == AbstractCollection.class) {
            collection = new ArrayList();
        } else if (rawClass.isAssignableFrom(HashSet.class)) {
            collection = new HashSet();
        } else if (rawClass.isAssignableFrom(LinkedHashSet.class)) {
            collection = new LinkedHashSet();
        } else if (rawClass.isAssignableFrom(TreeSet.class)) {
            collection = new TreeSet();
        } else if (rawClass.isAssignableFrom(ArrayList.class)) {
            collection = new ArrayList();
        } else if (rawClass.isAssignableFrom(EnumSet.class)) {
            ParameterizedType parameterizedType = token instanceof ParameterizedType ? (ParameterizedType) token : null;
            collection = EnumSet.noneOf((Class) (parameterizedType != null ? parameterizedType.getActualTypeArguments()[0] : Object.class));
        } else {
            try {
                // Any other declared type needs an accessible no-arg constructor; a failure is
                // rethrown as IllegalArgumentException naming the class.
                collection = (Collection) rawClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("create instane error, class " + rawClass.getName());
            }
        }
        // A raw token is rejected even after the collection was built, because each element needs
        // the generic element type.
        if (token instanceof ParameterizedType) {
            Type type = ((ParameterizedType) token).getActualTypeArguments()[0];
            for (int i = 0; i < jsonArray.a(); i++) {
                collection.add(ValueDeserializer.deserialize(jsonArray.a(i), type));
            }
            return collection;
        }
        throw new IllegalArgumentException("Does not support the implement for generics.");
    }

    @Override
    public final boolean supports(Class<?> rawType) {
        return Collection.class.isAssignableFrom(rawType);
    }
}
