/*
 * Reads and writes Java arrays as JSON arrays, delegating each element to the adapter for the
 * component type. ARRAY_FACTORY builds one of these for generic or class-based array types that
 * have no annotations, and wraps it with nullSafe. fromJson first gathers the elements into a
 * list, because their count is unknown until the array ends, and then copies them into a new array
 * of the raw element class.
 */
package welderex.hub;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Set;

import javax.annotation.Nullable;

public final class ObjectArrayAdapter extends JsonValueAdapter<Object> {
    /** Creates array adapters for unannotated array types, delegating elements to the component adapter. */
    public static final JsonValueAdapter.Factory ARRAY_FACTORY = new JsonValueAdapter.Factory() {
        @Override
        @Nullable
        public final JsonValueAdapter<?> create(Type type, Set<? extends Annotation> annotations, AdapterRegistry registry) {
            Type type2;
            if (type instanceof GenericArrayType) {
                type2 = ((GenericArrayType) type).getGenericComponentType();
            } else if (type instanceof Class) {
                type2 = ((Class) type).getComponentType();
            } else {
                type2 = null;
            }
            // Non-array types, and array types that carry any annotation, make the factory return
            // null and so decline the type.
            if (type2 == null) {
                return null;
            }
            if (!annotations.isEmpty()) {
                return null;
            }
            // The raw class is needed because Array.newInstance takes a Class. For example, a
            // List<String>[] type produces a List[] instance.
            Class<?> c = TypeUtils.getRawType(type2);
            JsonValueAdapter componentAdapter = registry.adapter(type2);
            return new ObjectArrayAdapter(c, componentAdapter).nullSafe();
        }
    };
    public final JsonValueAdapter<Object> elementAdapter;
    public final Class<?> elementType;

    public ObjectArrayAdapter(Class<?> cls, JsonValueAdapter<Object> jsonAdapter) {
        this.elementType = cls;
        this.elementAdapter = jsonAdapter;
    }

    @Override
    public final Object fromJson(JsonInput reader) throws IOException {
        ArrayList arrayList = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            arrayList.add(this.elementAdapter.fromJson(reader));
        }
        reader.endArray();
        // A primitive element class such as int gives an int[], and Array.set unboxes each value.
        // An empty JSON array gives a zero-length array.
        Object newInstance = Array.newInstance(this.elementType, arrayList.size());
        for (int i = 0; i < arrayList.size(); i++) {
            Array.set(newInstance, i, arrayList.get(i));
        }
        return newInstance;
    }

    @Override
    public final void toJson(JsonOutput writer, Object obj) throws IOException {
        writer.beginArray();
        // Array.getLength and Array.get also work on primitive arrays, boxing each element before
        // the element adapter sees it.
        int length = Array.getLength(obj);
        for (int i = 0; i < length; i++) {
            this.elementAdapter.toJson(writer, Array.get(obj, i));
        }
        writer.endArray();
    }

    @Override
    public final String toString() {
        return this.elementAdapter + ".array()";
    }
}
