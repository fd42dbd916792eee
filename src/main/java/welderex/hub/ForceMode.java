/*
 * Lists three modes: no forcing, forcing a square, or forcing a rectangle.
 */
package welderex.hub;

public enum ForceMode {
    FORCE_NONE,
    FORCE_SQUARE,
    FORCE_RECTANGLE
}
