package welderex.hub;

/**
 * 一个空的标志类。
 */
public final class EmptyMarker7 {
}
