/*
 * Handles the second flip stage (270° to 360°): when it starts, it posts the target flip state to
 * the fragment's view model, and when it ends, it runs the optional finish action.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.view.animation.Animation

/**
 * 第二阶段(270° -> 360°)动画监听器
 * 动画开始时更新翻转状态，结束时按需触发后续操作
 */
class AnimationEndCallback(
    private val fragment: SchoolBookWordCardsDetailFragment,
    private val targetFlipState: Boolean,
    private val onFlipFinished: (() -> Unit)?
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        fragment.viewModel.flipState.postValue(targetFlipState)
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        onFlipFinished?.invoke()
    }
}
