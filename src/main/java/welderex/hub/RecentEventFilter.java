/*
 * Passes only when the wrapped condition passes and currentTop is less than the top bound minus
 * maxAge; with bound 100 and maxAge 20, currentTop must be under 80.
 */
package welderex.hub;

public final class RecentEventFilter extends ConditionDecorator {
    public final int maxAge;

    public RecentEventFilter(LayoutCondition chain, int maxAge) {
        super(chain);
        this.maxAge = maxAge;
    }

    @Override
    public final boolean isSatisfied(RowLayouter params) {
        int now = params.getTopBound();
        return super.isSatisfied(params) && params.currentTop < now - maxAge;
    }
}
