/*
 * Bitmap pool that keeps nothing: trim and clear do nothing, and both obtain methods always create
 * a new bitmap. Release recycles the bitmap at once, so a caller must not touch a released bitmap
 * again.
 */
package welderex.hub;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class BitmapPoolAdapter implements BitmapPool {
  @Override
  public final void trimMemory(int level) { }

  @Override
  public final void clearMemory() { }

  @NonNull
  @Override
  public final Bitmap obtain(int width, int height, Bitmap.Config config) {
    return Bitmap.createBitmap(width, height, config);
  }

  @Override
  public void release(Bitmap bitmap) {
    bitmap.recycle();
  }

  @NonNull
  @Override
  public final Bitmap obtainDirty(int width, int height, Bitmap.Config config) {
    return Bitmap.createBitmap(width, height, config);
  }
}
