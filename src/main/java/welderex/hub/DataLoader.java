package welderex.hub;

/**
 * Loads one piece of data of type T for a cache key; reported to {@link Call.Callback} with the
 * result.
 */
public interface DataLoader<T> {
}
