/*
 * Handles a tap on a character in the word list by passing its position to the view, which selects
 * and animates that character.
 */
package com.welderex.ciku.component

import android.view.View

import com.welderex.ciku.component.WordStrokeAnimView.AppStrokeWordInfo
import com.welderex.framework.base.AppBaseBindingAdapter

class StrokeWordItemClickListener(private val animView: WordStrokeAnimView): AppBaseBindingAdapter.OnItemClickListener<AppStrokeWordInfo> {

    override fun onItemClick2(view: View, position: Int, item: AppStrokeWordInfo) {
        animView.playWordListStroke2(position)
    }
}
