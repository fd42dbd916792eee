/*
 * Computes a layout's intrinsic sizes by running its MeasurePolicy over children wrapped as
 * DefaultIntrinsicMeasurable. Each wrapped child answers measure with its own min or max intrinsic
 * width or height. Each measure* function wraps every child in one mode, bounds only the axis it
 * was given, and returns the matching dimension of the policy's result. The four shorter functions
 * forward their arguments unchanged to these.
 */
package welderex.hub

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.IntrinsicsMeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints

object IntrinsicMeasureHelper {
    /**
     * Example: a width of 300 yields constraints of 0..300 wide and 0..Infinity high, and the
     * policy's height is returned with max-height children.
     */
    fun measureMaxIntrinsicHeight(
        measurePolicy: MeasurePolicy,
        density: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        // The list is presized to the child count and keeps the original order, so the policy sees
        // the children as given.
        val wrapped = ArrayList<DefaultIntrinsicMeasurable>(measurables.size)
        measurables.forEach { measurable ->
            wrapped.add(
                DefaultIntrinsicMeasurable(
                    measurable,
                    minMax = IntrinsicMinMax.Max,
                    widthHeight = IntrinsicWidthHeight.Height
                )
            )
        }
        // Only maxWidth is set, so minWidth and minHeight are 0 and maxHeight stays unbounded. The
        // policy may pick any width up to the given one.
        val constraints = Constraints(maxWidth = width)
        // Keeps the caller's density and layout direction, so any density conversion or direction
        // check inside the policy sees the caller's values.
        val scope = IntrinsicsMeasureScope(density, density.layoutDirection)
        return measurePolicy.measure(
            scope,
            wrapped,
            constraints
        ).height
    }

    /**
     * Mirrors the height case: children report their max intrinsic width, only maxHeight is
     * bounded, and the width of the result is returned.
     */
    fun measureMaxIntrinsicWidth(
        measurePolicy: MeasurePolicy,
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        val wrapped = ArrayList<DefaultIntrinsicMeasurable>(measurables.size)
        measurables.forEach { measurable ->
            wrapped.add(
                DefaultIntrinsicMeasurable(
                    measurable,
                    minMax = IntrinsicMinMax.Max,
                    widthHeight = IntrinsicWidthHeight.Width
                )
            )
        }
        // Height runs from 0 to the given height and width is unbounded; a height of 50 gives
        // maxHeight 50 and an infinite maxWidth.
        val constraints = Constraints(maxHeight = height)
        return measurePolicy.measure(
            IntrinsicsMeasureScope(scope, scope.layoutDirection),
            wrapped,
            constraints
        ).width
    }

    /**
     * Works like the max-height case, except that children report their min intrinsic height, so
     * the policy sizes against their smallest heights.
     */
    fun measureMinIntrinsicHeight(
        measurePolicy: MeasurePolicy,
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        val wrapped = ArrayList<DefaultIntrinsicMeasurable>(measurables.size)
        measurables.forEach { measurable ->
            wrapped.add(
                DefaultIntrinsicMeasurable(
                    measurable,
                    minMax = IntrinsicMinMax.Min,
                    widthHeight = IntrinsicWidthHeight.Height
                )
            )
        }
        val constraints = Constraints(maxWidth = width)
        return measurePolicy.measure(
            IntrinsicsMeasureScope(scope, scope.layoutDirection),
            wrapped,
            constraints
        ).height
    }

    /**
     * Children report their min intrinsic width; the height bound and the returned width work as
     * in measureMaxIntrinsicWidth.
     */
    fun measureMinIntrinsicWidth(
        measurePolicy: MeasurePolicy,
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        val wrapped = ArrayList<DefaultIntrinsicMeasurable>(measurables.size)
        measurables.forEach { measurable ->
            wrapped.add(
                DefaultIntrinsicMeasurable(
                    measurable,
                    minMax = IntrinsicMinMax.Min,
                    widthHeight = IntrinsicWidthHeight.Width
                )
            )
        }
        val constraints = Constraints(maxHeight = height)
        return measurePolicy.measure(
            IntrinsicsMeasureScope(scope, scope.layoutDirection),
            wrapped,
            constraints
        ).width
    }

    /**
     * An alias of measureMaxIntrinsicHeight with the same arguments and result. The other short
     * names below forward in the same way.
     */
    fun maxIntrinsicHeight(
        measurePolicy: MeasurePolicy,
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return measureMaxIntrinsicHeight(
            measurePolicy,
            scope,
            measurables,
            width
        )
    }

    fun maxIntrinsicWidth(
        measurePolicy: MeasurePolicy,
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return measureMaxIntrinsicWidth(
            measurePolicy,
            scope,
            measurables,
            height
        )
    }

    fun minIntrinsicHeight(
        measurePolicy: MeasurePolicy,
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return measureMinIntrinsicHeight(
            measurePolicy,
            scope,
            measurables,
            width
        )
    }

    fun minIntrinsicWidth(
        measurePolicy: MeasurePolicy,
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return measureMinIntrinsicWidth(
            measurePolicy,
            scope,
            measurables,
            height
        )
    }
}
