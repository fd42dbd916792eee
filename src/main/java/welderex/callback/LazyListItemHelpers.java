/*
 * Ignores the item info it receives and returns null as the item key in every case.
 */
package welderex.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.foundation.lazy.LazyListItemInfo;

public abstract class LazyListItemHelpers {
    public static @Nullable Object getItemKey(@NonNull LazyListItemInfo lazyListItemInfo) {
        return null;
    }
}
