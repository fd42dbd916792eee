/*
 * Final subclass of MatrixZoomHelper that adds and overrides nothing.
 */
package welderex.hub;

public final class PlaceholderAdapter extends MatrixZoomHelper {
}
