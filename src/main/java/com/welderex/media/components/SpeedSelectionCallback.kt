/*
 * Applies a tapped speed-menu index: the same index picks the rate and its label, which update the
 * fragment's playbackSpeed, the player and the speed text.
 */
package com.welderex.media.components

/**
 * 速度选择回调实现类
 * @param fragment 视频播放器Fragment引用
 * @param speedArray 速度数值数组
 * @param speedList 速度文本列表
 */
internal class SpeedSelectionCallback (
    private val fragment: WelderexVideoPlayerFragment,
    private val speedArray: Array<Float>,
    private val speedList: List<String>
) : Function1<Int, Unit> {

    override fun invoke(speedPosition: Int) {
        // 获取选中的速度数值和文本
        val selectedSpeed = speedArray[speedPosition]
        val speedText = speedList[speedPosition]

        // 设置新速度并更新UI
        fragment.playbackSpeed = selectedSpeed
        fragment.viewBinding.videoPlayer.setSpeed(selectedSpeed)
        fragment.viewBinding.tvVideoSpeed.text = speedText
    }
}
