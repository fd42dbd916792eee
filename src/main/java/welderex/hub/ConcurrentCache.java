/*
 * Holds one process-wide thread-safe map in a static field.
 */
package welderex.hub;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentCache {
  public static final ConcurrentHashMap entries = new ConcurrentHashMap<>();
}
