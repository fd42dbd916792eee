/*
 * Layout modifier that stores the constraints its parent passes during measurement in a state
 * flow, then lays out the child unchanged. handle lets a caller suspend for a constraints value.
 */
package welderex.hub

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * 自定义 Modifier，用于在布局测量阶段捕获真实的 Constraints
 */
class MeasureConstraintsModifier : LayoutModifier, MainThreadCallback {
    /**
     * Every measure pass overwrites this with the latest constraints.
     */
    val constraints = MutableStateFlow(initialConstraints)
    /**
     * 重点：重写 measure 方法。
     * 此方法在布局引擎测量阶段被调用。
     * @param measurable 代表被修饰的布局，在此处调用 .measure()
     * @param constraints 代表从父容器传递过来的约束
     */
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // 将捕获到的约束存入仓库

        this@MeasureConstraintsModifier.constraints.value = constraints

        // 必须进行实际测量并返回布局结果
        val placeable = measurable.measure(constraints)
        // Takes the child's own size and places it at the origin, so layout is unaffected.
        return layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }

    override suspend fun handle(): Any? {
        // first() suspends until ConstraintsFlow, built over this state, emits.
        return ConstraintsFlow(this@MeasureConstraintsModifier.constraints).first()
    }
}
