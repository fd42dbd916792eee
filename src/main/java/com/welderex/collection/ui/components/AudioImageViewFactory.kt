/*
 * Builds a new AppAudioImageView from a Context on each call: it tints the view, sets its drawable
 * array and sends clicks to a callback.
 */
package com.welderex.collection.ui.components

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.welderex.widget.AppAudioImageView

internal class AudioImageViewFactory(
    private val color: Color,
    private val soundRes: IntArray,
    private val onSoundClick: (AppAudioImageView) -> Unit
) : (Context) -> AppAudioImageView {
    override fun invoke(context: Context): AppAudioImageView {
        return AppAudioImageView(context).apply {
            setColorFilter(color.toArgb())
            setDrawableArr(soundRes)
            // The callback receives the created view itself.
            setOnClickListener { onSoundClick(this) }
        }
    }
}
