/*
 * Extension helpers on Compose's FloatAnimationSpec. getVelocity works out the velocity at the end
 * of an animation, and the vectorize helpers wrap the spec for vector-based animation. The
 * vectorize extension resolves to the spec's own member vectorize, because Kotlin picks a member
 * over an extension with the same signature. The two Default variants only forward to the matching
 * helper.
 */
package welderex.hub

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.animation.core.VectorizedFloatAnimationSpec

/**
 * Asks the spec for the total duration from startValue to endValue, then samples the velocity at
 * that final nanosecond, so the result is the end velocity.
 */
fun FloatAnimationSpec.getVelocity(startValue: Float, endValue: Float, startVelocity: Float): Float =
    getVelocityFromNanos(
        getDurationNanos(startValue, endValue, startVelocity),
        startValue,
        endValue,
        startVelocity
    )

/**
 * Returns a [VectorizedAnimationSpec] of type [AnimationVector1D] that is converted from this
 * [FloatAnimationSpec]
 */
fun FloatAnimationSpec.vectorize(converter: TwoWayConverter<Float, AnimationVector1D>):
    VectorizedAnimationSpec<AnimationVector1D> = this.vectorize(converter)

/**
 * Returns a [VectorizedFloatAnimationSpec] that is converted from this [FloatAnimationSpec].
 */
fun FloatAnimationSpec.vectorizeFloat(converter: TwoWayConverter<Float, AnimationVector1D>):
    VectorizedFloatAnimationSpec<AnimationVector1D> =
    VectorizedFloatAnimationSpec(this)

/** Forwards to [getVelocity]. */
fun FloatAnimationSpec.getVelocityDefault(startValue: Float, endValue: Float, startVelocity: Float): Float =
    getVelocity(startValue, endValue, startVelocity)

/** Forwards to [vectorizeFloat]. */
fun FloatAnimationSpec.vectorizeFloatDefault(converter: TwoWayConverter<Float, AnimationVector1D>):
    VectorizedFloatAnimationSpec<AnimationVector1D> = vectorizeFloat(converter)
