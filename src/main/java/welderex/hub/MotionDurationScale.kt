package welderex.hub

import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.CoroutineContext

/**
 * A key to get [MotionDurationScale] context element.
 */
val MotionDurationScale.MotionDurationScaleKey: CoroutineContext.Key<*> get() = MotionDurationScale.Key
