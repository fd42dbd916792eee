/*
 * Orders Region objects by their measureScale against one fixed reference region, highest score
 * first.
 */
package welderex.hub;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {
    public final BoundsCalculator calculator;
    public final Region reference;

    public ScoreComparator(BoundsCalculator boundingBoxManager, Region region) {
        this.calculator = boundingBoxManager;
        this.reference = region;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        float measureScale = this.calculator.measureScale((Region) obj, this.reference);
        // The two scores are swapped inside Float.compare to sort in descending order. For
        // example, scores 0.9 and 0.4 give a negative result, so 0.9 comes first.
        return Float.compare(this.calculator.measureScale((Region) obj2, this.reference), measureScale);
    }
}
