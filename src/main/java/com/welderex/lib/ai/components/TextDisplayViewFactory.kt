/*
 * Builds an audio play view for a context with a click listener already attached. A tap asks the
 * menu callback to play the held content through that same view.
 */
package com.welderex.lib.ai.components

import android.content.Context
import android.view.View
import com.welderex.lib.ai.impl.AiTranslationMenuInterface
import com.welderex.widget.AppAudioPlayView

internal class TextDisplayViewFactory(
    private val content: String,
    private val menuCallback: AiTranslationMenuInterface?
) : (Context) -> AppAudioPlayView {
    private fun onAudioClick(content: String, menuCallback: AiTranslationMenuInterface?, audioView: AppAudioPlayView, it: View) {
        // Empty content is not filtered here, unlike AudioViewClickSetup. Only a null callback
        // skips playback.
        menuCallback?.playAudio(content, audioView)
    }

    override fun invoke(context: Context): AppAudioPlayView {
        val audioView = AppAudioPlayView(context)
        audioView.setOnClickListener { onAudioClick(content = content, menuCallback = menuCallback, audioView = audioView, it = it) }
        return audioView
    }
}
