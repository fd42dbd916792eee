/*
 * Builds two filter chains from the base class's primaryValue and secondaryValue. A value of zero
 * leaves its wrapper out.
 */
package welderex.hub;

import androidx.annotation.NonNull;

public final class CompositeTransformFactory extends TransformFactoryBase {
    @Override
    @NonNull
    public final FilterStage buildPrimary() {
        PrimaryStage primaryStage = new PrimaryStage();
        int i = this.primaryValue;
        // With primaryValue 0 the bare PrimaryStage is returned; with 5 it becomes
        // RecentEventFilter(PrimaryStage, 5).
        return i != 0 ? new RecentEventFilter(primaryStage, i) : primaryStage;
    }

    @Override
    @NonNull
    public final FilterStage buildSecondary() {
        EndOfDataCheck endOfDataCheck = new EndOfDataCheck();
        FilterStage endOfDataCheck2 = endOfDataCheck;
        // Layers build from the inside out. With primary 3 and secondary 4 the result is
        // SecondaryFilter(OffsetFilter(EndOfDataCheck, 3), 4); with both 0 it is the plain
        // EndOfDataCheck.
        if (this.primaryValue != 0) {
            endOfDataCheck2 = new OffsetFilter(endOfDataCheck, this.primaryValue);
        }
        int i = this.secondaryValue;
        return i != 0 ? new SecondaryFilter(endOfDataCheck2, i) : endOfDataCheck2;
    }
}
