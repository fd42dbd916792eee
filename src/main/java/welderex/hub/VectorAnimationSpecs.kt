/*
 * Static helpers for duration-based vectorized animation specs. The total duration is computed
 * here, while value lookup and the infinite check are passed to VectorizedSpecDefaults and
 * FiniteSpecDefaults.
 */
package welderex.hub

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec

class VectorAnimationSpecs<V : AnimationVector> {
    companion object {
        @JvmStatic
        fun computeTotalDurationNanos(
            `@this`: VectorizedDurationBasedAnimationSpec<*>, initialValue: AnimationVector,
            targetValue: AnimationVector, initialVelocity: AnimationVector
        ): Long {
            val delayMillis = `@this`.delayMillis
            // Delay and duration are summed in milliseconds and scaled to nanoseconds, and the
            // vectors do not affect the result. Example: 300 ms with a 50 ms delay gives
            // 350,000,000 ns.
            return (`@this`.durationMillis + delayMillis) * 1000000L
        }

        @JvmStatic
        fun getTotalDurationNanos(
            `@this`: VectorizedDurationBasedAnimationSpec<*>, initialValue: AnimationVector,
            targetValue: AnimationVector, initialVelocity: AnimationVector
        ): Long {
            // Gives the same result as computeTotalDurationNanos, to which it passes its arguments
            // unchanged.
            return computeTotalDurationNanos(
                `@this`,
                initialValue,
                targetValue,
                initialVelocity
            )
        }

        @JvmStatic
        fun getValueFromSpec(
            `@this`: VectorizedDurationBasedAnimationSpec<*>, initialValue: AnimationVector,
            targetValue: AnimationVector, initialVelocity: AnimationVector
        ): AnimationVector {
            return VectorizedSpecDefaults.getValueFromSpec(
                `@this`,
                initialValue,
                targetValue,
                initialVelocity
            )
        }

        @JvmStatic
        fun isInfinite(`@this`: VectorizedDurationBasedAnimationSpec<*>): Boolean {
            return FiniteSpecDefaults.isInfinite(`@this`)
        }
    }
}
