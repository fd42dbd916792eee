/*
 * Declares a checked exception type with no fields or constructors of its own.
 */
package welderex.hub;

public final class ProcessingException extends Exception {
}
