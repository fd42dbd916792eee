/*
 * Holds routes in insertion order, with removal synchronized on the registry.
 */
package welderex.hub

import java.util.LinkedHashSet

class RouteRegistry {
    val routes = LinkedHashSet<Route>()

    @Synchronized
    fun removeRoute(route: Route) {
        routes.remove(route)
    }
}
