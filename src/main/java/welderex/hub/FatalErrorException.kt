/*
 * An Error subclass carrying a message, so catch blocks for Exception do not catch it.
 */
package welderex.hub

class FatalErrorException(message: String) : Error(message)
