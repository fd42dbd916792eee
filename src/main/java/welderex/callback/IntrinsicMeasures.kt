/*
 * Computes the intrinsic sizes of a layout by running its MeasurePolicy on wrapped children. Each
 * child is wrapped in a DefaultIntrinsicMeasurable marked min or max and width or height, so the
 * policy gets intrinsic answers from them instead of a real layout. The policy's result width or
 * height is returned. The file-level Suppress gives access to these internal Compose types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.callback

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.IntrinsicsMeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints

/**
 * Only the height is bounded: Constraints(maxHeight = 100) means width 0 to Infinity and height 0
 * to 100. The policy reports how wide it would be at most.
 */
fun maxIntrinsicWidth(
    measurePolicy: MeasurePolicy,
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    /**
     * The maximum height constraint.
     */
    height: Int
): Int {
    // with is needed because MeasurePolicy.measure is declared as an extension on a measure scope
    // inside the policy.
    return with(measurePolicy) {
        // The caller's scope and its layout direction are wrapped so that the policy measures in
        // an intrinsic pass.
        IntrinsicsMeasureScope(scope, scope.layoutDirection).measure(
            measurables.map {
                DefaultIntrinsicMeasurable(
                    it,
                    IntrinsicMinMax.Max,
                    IntrinsicWidthHeight.Width
                )
            },
            Constraints(maxHeight = height)
        )
    }.width
}

/**
 * Same as maxIntrinsicWidth, but the children answer with their minimum intrinsic widths.
 */
fun minIntrinsicWidth(
    measurePolicy: MeasurePolicy,
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    /**
     * The maximum height constraint.
     */
    height: Int
): Int {
    return with(measurePolicy) {
        IntrinsicsMeasureScope(scope, scope.layoutDirection).measure(
            measurables.map {
                DefaultIntrinsicMeasurable(
                    it,
                    IntrinsicMinMax.Min,
                    IntrinsicWidthHeight.Width
                )
            },
            Constraints(maxHeight = height)
        )
    }.width
}
/**
 * Mirrors the width functions with the axes swapped: the width is bounded and the policy's result
 * height is returned.
 */
fun maxIntrinsicHeight(
    measurePolicy: MeasurePolicy,
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    /**
     * The maximum width constraint.
     */
    width: Int
): Int {
    return with(measurePolicy) {
        IntrinsicsMeasureScope(scope, scope.layoutDirection).measure(
            measurables.map {
                DefaultIntrinsicMeasurable(
                    it,
                    IntrinsicMinMax.Max,
                    IntrinsicWidthHeight.Height
                )
            },
            Constraints(maxWidth = width)
        )
    }.height
}

/**
 * The children report minimum intrinsic heights under a bounded maximum width.
 */
fun minIntrinsicHeight(
    measurePolicy: MeasurePolicy,
    scope: IntrinsicMeasureScope,
    measurables: List<IntrinsicMeasurable>,
    /**
     * The maximum width constraint.
     */
    width: Int
): Int {
    return with(measurePolicy) {
        IntrinsicsMeasureScope(scope, scope.layoutDirection).measure(
            measurables.map {
                DefaultIntrinsicMeasurable(
                    it,
                    IntrinsicMinMax.Min,
                    IntrinsicWidthHeight.Height
                )
            },
            Constraints(maxWidth = width)
        )
    }.height
}
