/*
 * An ItemFilter that rejects every subject, because accept always returns false.
 */
package welderex.hub;

public final class NoOpFilter implements ItemFilter {
    @Override // welderex.hub.ItemFilter
    public final boolean accept(FilterSubject subject) {
        return false;
    }
}
