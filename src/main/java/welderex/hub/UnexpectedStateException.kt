/*
 * Unchecked RuntimeException subclass that carries no message or cause.
 */
package welderex.hub

class UnexpectedStateException : RuntimeException()
