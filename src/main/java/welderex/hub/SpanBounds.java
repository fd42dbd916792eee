/*
 * Immutable span geometry in which totalWidth is precomputed as width plus padding, so 40 and 8
 * give 48. The constructor order is start, width, padding, end.
 */
package welderex.hub;

public final class SpanBounds {
    public final int end;
    public final int padding;
    public final int start;
    public final int totalWidth;
    public final int width;

    public SpanBounds(int start, int width, int padding, int end) {
        this.start = start;
        this.end = end;
        this.width = width;
        this.padding = padding;
        this.totalWidth = width + padding;
    }
}
