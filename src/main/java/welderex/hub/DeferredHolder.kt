/*
 * Holds a replaceable Deferred; @Volatile makes each swap visible across threads.
 */
package welderex.hub

import kotlinx.coroutines.Deferred

class DeferredHolder(
    @Volatile
    var deferred: Deferred<DrawableSource>
) : Holder
