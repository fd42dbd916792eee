/*
 * Holds two independent raw HashMaps, both empty when an instance is created.
 */
package welderex.hub;

import java.util.HashMap;

public final class MapCaches {
    public final HashMap firstCache = new HashMap();
    public final HashMap secondCache = new HashMap();
}
