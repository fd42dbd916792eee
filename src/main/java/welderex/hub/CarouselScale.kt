/*
 * Scales the items around a centre position of a RecyclerView while it is swiped, so that the
 * centre item shrinks as its neighbours grow.
 */
package welderex.hub

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.applyCarouselScale(midposition: Int, offset: Float) {
    // All four views must be laid out: findViewByPosition returns null for any position not
    // currently shown, and the !! then throws, so midposition needs one laid-out item before it
    // and two after it.
    val midView = layoutManager!!.findViewByPosition(midposition)!!
    val rightView = layoutManager!!.findViewByPosition(midposition + 1)!!
    val leftView = layoutManager!!.findViewByPosition(midposition - 1)!!
    val leftleftView = layoutManager!!.findViewByPosition(midposition + 2)!!

    // 计算缩放大小幅度
    val scaleX = 1f - 0.2f + offset * 0.2f
    // With offset 0 the neighbours are at 0.8 and the centre at 1.0; with offset 0.5 both are 0.9;
    // with offset 1 the neighbours reach 1.0 and the centre drops to 0.8.
    val scaleY = 1f - 0.2f + offset * 0.2f

    // 设置缩放大小
    leftView.scaleX = scaleX
    leftView.scaleY = scaleY

    midView.scaleX = 1f - offset * 0.2f
    midView.scaleY = 1f - offset * 0.2f

    rightView.scaleX = scaleX
    rightView.scaleY = scaleY

    leftleftView.scaleX = 1f - offset * 0.2f
    leftleftView.scaleY = 1f - offset * 0.2f
}
