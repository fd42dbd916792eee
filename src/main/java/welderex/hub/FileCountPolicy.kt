/*
 * A size-check policy. It treats an image as oversized only when both sides exceed 100, and it
 * reports whether the cache directory holds fewer than 800 files.
 */
package welderex.hub

import android.os.SystemClock

class FileCountPolicy:SizeCheckPolicy() {   
    override fun isOversized(size: ImageSize): Boolean {
        // A dimension that is not fixed counts as unbounded
        return when {
            // For example, 200×50 is not oversized, while 200 wide with a non-fixed height is.
            !(size.width.let { if (it is SizeDimension.Fixed) it.value else Int.MAX_VALUE } > 100 &&
                    size.height.let { if (it is SizeDimension.Fixed) it.value else Int.MAX_VALUE } > 100) -> false
            else -> true
        }
    }

    override fun hasFewFiles() = synchronized(FileCacheState.lock) {
        // The shared cached answer is reused until 30 calls or 30 seconds pass; then the directory
        // is recounted and the timer restarts.
        FileCacheState.counter++.let {
            if (it < 30 && SystemClock.uptimeMillis() <= FileCacheState.lastCheck + 30000) {
                FileCacheState.hasFew
            } else {
                FileCacheState.counter = 0
                FileCacheState.lastCheck = SystemClock.uptimeMillis()
                FileCacheState.hasFew = (FileCacheState.dir.list() ?: arrayOf()).size < 800
                FileCacheState.hasFew
            }
        }
    }

}
