/*
 * Resource encoder that also creates a ResultStrategy from the given Options.
 */
package welderex.hub;

import androidx.annotation.NonNull;

public interface ViewModelFactory<T> extends ResourceEncoder<Resource<T>> {
    @NonNull
    ResultStrategy create(@NonNull Options options);
}
