/*
 * Lists three retention levels: SOURCE, BINARY and RUNTIME.
 */
package welderex.hub

enum class RetentionKind {
    SOURCE,
    BINARY,
    RUNTIME,
}
