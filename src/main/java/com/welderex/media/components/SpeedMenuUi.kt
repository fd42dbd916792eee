package com.welderex.media.components

import android.content.Context
import android.view.View
import android.widget.PopupMenu

/**
 * Popup list of playback speeds shown at the speed button; the callback gets the position of the
 * chosen entry in items.
 */
internal class SpeedMenuUi(private val context: Context, private val items: List<String>) {

    fun show(anchor: View, callback: (Int) -> Unit) {
        val popupMenu = PopupMenu(context, anchor)
        items.forEachIndexed { index, item -> popupMenu.menu.add(0, index, index, item) }
        popupMenu.setOnMenuItemClickListener { menuItem ->
            callback(menuItem.itemId)
            true
        }
        popupMenu.show()
    }
}
