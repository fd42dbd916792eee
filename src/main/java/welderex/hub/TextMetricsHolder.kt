/*
 * Keeps a BaseShape value together with the Paint used alongside it.
 */
package welderex.hub

import android.graphics.Paint

class TextMetricsHolder(val metrics: BaseShape, val paint: Paint)
