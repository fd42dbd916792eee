/*
 * Opens a BottomMenuDialog of speed labels with the current playbackSpeed's index preselected (-1
 * if that speed is not in speedArray). SpeedSelectionCallback handles the chosen item.
 */
package com.welderex.media.components

import android.view.View

internal class SpeedMenuClickListener(
    private val fragment: WelderexVideoPlayerFragment,
    private val speedArray: Array<Float>,
    private val speedMenuList: MutableList<String>
): View.OnClickListener {
    override fun onClick(view: View?) {
        BottomMenuDialog(speedMenuList, speedArray.indexOf(fragment.playbackSpeed)).apply {
            onItemSelected = SpeedSelectionCallback(fragment, speedArray, speedMenuList)
        }.show(fragment.childFragmentManager, "BottomMenuDialog")
    }
}
