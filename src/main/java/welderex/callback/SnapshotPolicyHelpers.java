/*
 * Merge helpers for a SnapshotMutationPolicy that ignore every argument. mergeDelegate only
 * forwards to merge, and merge returns null, so both give null for any input.
 */
package welderex.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.SnapshotMutationPolicy;

public abstract class SnapshotPolicyHelpers {
    public static Object mergeDelegate(SnapshotMutationPolicy snapshotMutationPolicy, Object previous, Object current, Object applied) {
        return SnapshotPolicyHelpers.merge(snapshotMutationPolicy, previous, current, applied);
    }

    public static @Nullable Object merge(@NonNull SnapshotMutationPolicy snapshotMutationPolicy, @NonNull Object previous, @NonNull Object current, @NonNull Object applied) {
        return null;
    }
}
