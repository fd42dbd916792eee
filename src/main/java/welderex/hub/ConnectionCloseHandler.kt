package welderex.hub

/**
 * Stream pair whose [close] is forwarded to [closeHandler].
 */
class ConnectionCloseHandler internal constructor(
  source: BufferedSource,
  sink: BufferedSink,
  private val closeHandler: CloseAction
) : StreamConnection.StreamPair(source, sink) {
  /**
   * Every close passes true, true and no exception to closeHandler.
   */
  override fun close() {
    closeHandler.close(true, true, null)
  }
}
