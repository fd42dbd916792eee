package welderex.hub;

/**
 * Has no fields or methods, so only its type can be used.
 */
public final class Placeholder {
}
