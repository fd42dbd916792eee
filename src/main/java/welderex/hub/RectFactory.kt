/*
 * Singleton factory function that returns a new, empty Rect on each call.
 */
package welderex.hub

import android.graphics.Rect

internal object RectFactory : () -> Rect {
    override fun invoke(): Rect = Rect()
}
