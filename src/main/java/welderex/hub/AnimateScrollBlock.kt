package welderex.hub

import kotlinx.coroutines.CoroutineScope

/** Coroutine block that animates the holder's scroll state to [targetValue]. */
fun ScrollStateHolder.animateScrollBlock(targetValue: Int): suspend CoroutineScope.() -> Unit = {
    scrollState.animateScrollTo(targetValue, TabAnimationSpec)
}
