/*
 * Contract for a load target: it stores its request, reports its size through removable callbacks,
 * and receives start, failure and clear events with optional drawables, plus the ready resource.
 */
package welderex.hub;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ImageTarget<R> extends bz1 {
    @Nullable
    gx2 getRequest();

    void getSize(@NonNull ac3 sizeReadyCallback);

    void onResourceReady(@NonNull Object resource);

    void onLoadCleared(@Nullable Drawable drawable);

    void onLoadFailed(@Nullable Drawable drawable);

    void setRequest(@Nullable gx2 request);

    void onLoadStarted(@Nullable Drawable drawable);

    void removeSizeCallback(@NonNull ac3 sizeReadyCallback);
}
