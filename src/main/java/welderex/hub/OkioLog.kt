/*
 * Holds a shared java.util.logging Logger named "okio.Okio" for reuse.
 */
package welderex.hub

import java.util.logging.Logger

object OkioLog {
    val okioLogger: Logger = Logger.getLogger("okio.Okio")
}
