/*
 * Interface for a pool of reusable arrays: fetch one by size and class, put one back, pop one, or
 * shrink the pool by trim level or clear it entirely.
 */
package welderex.hub;

public interface ArrayPool {
      Object pop();

      <T> void put(final T array);

    <T> T get(final int size, final Class<T> arrayClass);

    void trimMemory(final int level);

      void clearMemory();
}
