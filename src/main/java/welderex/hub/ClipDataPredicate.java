package welderex.hub;

import android.content.ClipData;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * Tests a {@link ClipData} with the check provided by {@link IntentSanitizer.Builder}.
 */
public final class ClipDataPredicate implements Predicate<ClipData> {
    @Override
    public boolean test(final ClipData clipData) {
        // Returns whatever IntentSanitizer.Builder.q reports for the clip; this class adds no
        // check of its own.
        return IntentSanitizer.Builder.q(clipData);
    }
}
