/*
 * Enum with twelve constants named after Java declaration modifiers.
 */
package welderex.hub;

public enum ModifierFlag {
    PUBLIC,
    PROTECTED,
    PRIVATE,
    ABSTRACT,
    DEFAULT,
    STATIC,
    FINAL,
    TRANSIENT,
    VOLATILE,
    SYNCHRONIZED,
    NATIVE,
    STRICTFP
}
