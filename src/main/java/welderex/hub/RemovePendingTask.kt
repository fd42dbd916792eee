/*
 * Removes one request id from the client's pending set and passes name and true to TaskQueueEntry.
 */
package welderex.hub

class RemovePendingTask(
        name: String,
        val client: NetworkClient,
        val requestId: Int,
        val errorCode: ErrorCode) :
    TaskQueueEntry(
        name,
        true,
    ) {

    override fun runOnce(): Long {
        // Locks on the client object around the change to its pending set.
        synchronized(client) {
            client.pendingRequestIds.remove(requestId)
        }
        return -1
    }
}
