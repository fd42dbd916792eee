/*
 * Named task that writes 2, 0, false to the owner's channel, hands any IOException to
 * owner.handleError, and returns -1.
 */
package welderex.hub

import java.io.IOException

class FlushTask(name: String, val owner: NetworkClient) : NamedTask(name, true) {

    override fun execute(): Long {
        try {
            owner.channel.write(2, 0, false)
        } catch (e: IOException) {
            owner.handleError(e)
        }
        return -1
    }
}
