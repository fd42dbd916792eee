/*
 * Generic JsonAdapter subclass whose single member is NULL_FACTORY. Its create returns null
 * whatever the type, annotations or Moshi instance.
 */
package welderex.hub;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import javax.annotation.Nullable;

public final class JsonAdapters<T> extends JsonAdapter<T> {

    /** Factory that never supplies an adapter. */
    public static final JsonAdapter.Factory NULL_FACTORY = new JsonAdapter.Factory() {
        @Override
        @Nullable
        public final JsonAdapter<?> create(Type type, Set<? extends Annotation> set, Moshi moshi) {
            return null;
        }
    };
}
