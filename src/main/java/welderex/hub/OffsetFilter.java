package welderex.hub;

public final class OffsetFilter extends PointFilter {
    public final int threshold;

    public OffsetFilter(PointSource src, int threshold) {
        super(src);
        this.threshold = threshold;
    }

    /**
     * Accepts a data point only if its offset exceeds its mean by more than the threshold.
     */
    @Override
    public final boolean accept(DataPoint point) {
        final int mean = point.mean();
        // The base filter is checked first. The comparison is strict, so an offset exactly equal
        // to mean plus threshold is rejected.
        return super.accept(point) && (point.offset > mean + this.threshold);
    }
}
