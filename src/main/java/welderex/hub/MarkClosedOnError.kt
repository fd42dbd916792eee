/*
 * Handles an IOException by setting the owner's hasErrors flag and ignoring the exception itself.
 */
package welderex.hub

import java.io.IOException

internal class MarkClosedOnError(
        private val owner: ErrorFlagOwner
) : (IOException) -> Unit {
    override operator fun invoke(e: IOException) {
        owner.hasErrors = true
    }
}
