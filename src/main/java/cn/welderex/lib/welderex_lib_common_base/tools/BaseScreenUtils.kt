/*
 * Computes screen-coordinate x/y offsets for showing a popup beside a target view. The popup's
 * right edge lines up with the target's right edge. It goes below the target unless the space
 * under it is shorter than the popup, in which case it goes above. The popup content is measured
 * without constraints, so its natural size drives the placement.
 */
package cn.welderex.lib.welderex_lib_common_base.tools

import android.view.View

class BaseScreenUtils {
    companion object {
        /**
         * 获取popupWindow相对view显示所需的偏移量
         */
        fun calculatePopupOffset(targetView: View, popupContent: View): IntArray {
            val offsets = IntArray(2)
            val location = IntArray(2)

            // 获取目标 View 在屏幕上的位置
            targetView.getLocationOnScreen(location)

            // 目标 View 左边距
            val marginLeft = location[0]

            // 目标 View 上边距
            val marginTop = location[1]

            // 目标 View 的高度
            val targetViewHeight = targetView.height

            // 目标 View 的宽度
            val targetViewWidth = targetView.width

            // 屏幕高度
            val screenHeight = targetView.context.resources.displayMetrics.heightPixels

            // 屏幕宽度
            val screenWidth = targetView.context.resources.displayMetrics.widthPixels

            // 计算 popupContent 的大小
            popupContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val popupContentHeight = popupContent.measuredHeight
            val popupContentWidth = popupContent.measuredWidth

            // 计算 popupContent 在 Y 轴上的偏移量
            val offsetY: Int
            // For example, a screen height of 2000 with a target top of 1800 and height of 100
            // leaves 100 px below. A 300 px popup then gets y = 1500, placing it above the target.
            offsetY = if (screenHeight - marginTop - targetViewHeight < popupContentHeight) {
                marginTop - popupContentHeight
            } else {
                marginTop + targetViewHeight
            }

            // popupContent 右侧与目标 View 右侧对齐
            offsets[0] = marginLeft - popupContentWidth + targetViewWidth
            offsets[1] = offsetY

            return offsets
        }
    }
}
