package androidx.constraintlayout.compose

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.core.state.Dimension as SolverDimension

/**
 * This defines the size of a layout. It can be :
 *
 * - a value ([Dimension.value])
 * - a percentage ([Dimension.percent])
 * - a ratio between both sides ([Dimension.ratio])
 * - wrapping the content ([Dimension.wrapContent])
 * - using constraints ([Dimension.fillToConstraints])
 */
interface Dimension {

    /**
     * A Dimension that can be coerced
     */
    interface Coercible : Dimension

    /**
     * A Dimension that can be coerced with a minimum size
     */
    interface MinCoercible : Dimension

    /**
     * A Dimension that can be coerced with a maximum size
     */
    interface MaxCoercible : Dimension

    companion object {
        val matchParent: Dimension
            get() {
                // A getter, so each read builds a new description; the state is ignored because
                // this size needs no unit conversion.
                return DimensionDescription { _ ->
                    SolverDimension.Parent()
                }
            }

        val wrapContent: Dimension
            get() = DimensionDescription { _ ->
                SolverDimension.Fixed(SolverDimension.WRAP_DIMENSION)
            }

        /**
         * Typed Coercible, unlike wrapContent, so callers may bound it; it gives a suggested
         * spread size rather than a fixed one.
         */
        val fillToConstraints: Coercible
            get() = DimensionDescription { _ ->
                SolverDimension.Suggested(SolverDimension.SPREAD_DIMENSION)
            }

        val preferredWrapContent: Coercible
            get() = DimensionDescription { _ ->
                SolverDimension.Suggested(SolverDimension.WRAP_DIMENSION)
            }

        fun value(dp: Dp): Dimension {
            // The dp is converted through the state when the description is resolved, not when
            // value() is called.
            return DimensionDescription { state ->
                SolverDimension.Fixed(state.convertDimension(dp))
            }
        }

        fun percent(percent: Float): Dimension {
            // The percent is passed unchanged, with a suggested size of 0.
            return DimensionDescription { _ ->
                SolverDimension.Percent(0, percent).suggested(0)
            }
        }

        fun preferredValue(dp: Dp): MinCoercible {
            return DimensionDescription { state ->
                SolverDimension.Suggested(state.convertDimension(dp))
                    .suggested(SolverDimension.SPREAD_DIMENSION)
            }
        }

        fun ratio(ratio: String): Dimension {
            return DimensionDescription { _ ->
                SolverDimension.Ratio(ratio).suggested(SolverDimension.SPREAD_DIMENSION)
            }
        }
    }
}
