/*
 * Looks up converters between resource classes in a list of registered entries, each holding a
 * source class, a result class and a transcoder. Both lookups are synchronized on the registry and
 * scan the entries in list order.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class TranscoderRegistry {
    public final ArrayList transcoders = new ArrayList<>();

    @NonNull
    public final synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(@NonNull Class<Z> cls, @NonNull Class<R> cls2) {
        // When the source already fits the wanted type, the shared UnitTranscoder is returned and
        // no entry is consulted.
        if (cls2.isAssignableFrom(cls)) {
            return UnitTranscoder.INSTANCE;
        }
        for (TranscoderEntry next : (ArrayList<TranscoderEntry>) this.transcoders) {
            // The first entry whose source accepts cls and whose result fits cls2 wins, so
            // registration order settles ties. No match throws IllegalArgumentException.
            if (next.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(next.resultClass)) {
                return next.transcoder;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from " + cls + "" + cls2);
    }

    @NonNull
    public final synchronized ArrayList getTranscodeTypes(@NonNull Class cls, @NonNull Class cls2) {
        ArrayList arrayList = new ArrayList<>();
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
            return arrayList;
        }
        for (TranscoderEntry next : (ArrayList<TranscoderEntry>) this.transcoders) {
            // Duplicate result classes are skipped, and no match yields an empty list rather than
            // an error.
            if (next.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(next.resultClass) && !arrayList.contains(next.resultClass)) {
                arrayList.add(next.resultClass);
            }
        }
        return arrayList;
    }

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> fromClass;
        public final Class<R> resultClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(@NonNull Class<Z> cls, @NonNull Class<R> cls2, @NonNull ResourceTranscoder<Z, R> resourceTranscoder) {
            this.fromClass = cls;
            this.resultClass = cls2;
            this.transcoder = resourceTranscoder;
        }
    }
}
