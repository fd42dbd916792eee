package welderex.hub

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.BringIntoViewSpec

/**
 * The default animation spec used to animate scroll request.
 */
@OptIn(ExperimentalFoundationApi::class)
fun BringIntoViewSpec.defaultScrollAnimationSpec(): AnimationSpec<Float> {
    // The receiver is ignored; every spec gets the same shared default.
    return BringIntoViewSpec.DefaultScrollAnimationSpec
}
