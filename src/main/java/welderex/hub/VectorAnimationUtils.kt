/*
 * Provides companion helpers for finite vectorized animation specs. isInfinite ignores its spec
 * and always returns false, and isInfiniteSpec just delegates to it. getVelocity passes all four
 * arguments unchanged to AnimationVelocities.endVelocity and returns its result.
 */
package welderex.hub

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec

class VectorAnimationUtils<V : AnimationVector> {

    companion object {

        fun <V : AnimationVector> isInfinite(
            vectorizedVisibilityThreshold: VectorizedFiniteAnimationSpec<V>
        ): Boolean {
            return false
        }

        fun <V : AnimationVector> isInfiniteSpec(
            spec: VectorizedFiniteAnimationSpec<V>
        ): Boolean {
            return isInfinite(spec)
        }

        fun getVelocity(
            spec: VectorizedFiniteAnimationSpec<*>,
            initialValue: AnimationVector,
            targetValue: AnimationVector,
            initialVelocity: AnimationVector
        ): AnimationVector {
            return AnimationVelocities.endVelocity(spec, initialValue, targetValue, initialVelocity)
        }
    }
}
