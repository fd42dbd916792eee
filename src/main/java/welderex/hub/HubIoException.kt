/*
 * IOException subtype carrying no message or cause, distinguishable by type alone.
 */
package welderex.hub

import java.io.IOException

class HubIoException : IOException()
