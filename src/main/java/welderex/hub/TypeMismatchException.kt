/*
 * ClassCastException subtype that carries only a message, which may be null.
 */
package welderex.hub

class TypeMismatchException : ClassCastException {
    constructor(message: String?) : super(message) {}
}
