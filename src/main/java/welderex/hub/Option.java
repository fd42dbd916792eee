package welderex.hub;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * A keyed option whose {@link Updater2} receives the key bytes, the value and a
 * {@link MessageDigest}.
 *
 * @param <T> The type of the option.
 */
public final class Option<T> {
    /**
     * Ignores all of its arguments, so options built by of add nothing through their updater.
     */
    public static final Updater2<Object> EMPTY_UPDATER = new Updater2<Object>() {
        @Override
        public void update(@NonNull byte[] keyBytes,
                           @NonNull Object value,
                           @NonNull MessageDigest messageDigest) {
            // Do nothing.
        }
    };

    public final T value;
    public final Updater2<T> updater;
    public final String key;

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            @SuppressWarnings("unchecked")
            Option<T> other = (Option<T>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='" + key + '\''
                + '}';
    }

    /**
     * The value may be null. A null or empty key throws IllegalArgumentException.
     */
    public Option(@NonNull String key, @Nullable T value, @NonNull Updater2<T> updater) {
        this.key = key;
        this.value = value;
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.updater = updater;
    }


    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> Option<T> of(@NonNull T value, @NonNull String key) {
        return new Option<T>(key, value, (Updater2<T>) EMPTY_UPDATER);
    }

    /**
     * Callback that receives the key bytes, the option value and a message digest.
     *
     * @param <T> The type of the option value.
     */
    public interface Updater2<T> {
        void update(@NonNull byte[] keyBytes,
                    @NonNull T value,
                    @NonNull MessageDigest messageDigest);
    }
    public volatile byte[] cachedDigestBytes;
}
