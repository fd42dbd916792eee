/*
 * Attaches a click listener to a given audio view. The stored text and callback are fixed at
 * construction, and a tap asks the menu callback to play that text through the same view.
 */
package com.welderex.lib.ai.components

import android.view.View
import com.welderex.lib.ai.impl.AiTranslationMenuInterface
import com.welderex.widget.AppAudioPlayView

internal class AudioViewClickSetup(
    private val contentText: String?,
    private val menuCallback: AiTranslationMenuInterface?
) : (AppAudioPlayView) -> Unit {
    private fun onAudioClick(contentText: String?, menuCallback: AiTranslationMenuInterface?, audioView: AppAudioPlayView, it: View) {
        // A null or empty text, or a null callback, makes the tap do nothing.
        if (contentText != null && contentText.isNotEmpty()) {
            menuCallback?.playAudio(contentText, audioView)
        }
    }

    override fun invoke(audioView: AppAudioPlayView) {
        audioView.setOnClickListener { onAudioClick(contentText = contentText, menuCallback = menuCallback, audioView = audioView, it = it) }
    }
}
