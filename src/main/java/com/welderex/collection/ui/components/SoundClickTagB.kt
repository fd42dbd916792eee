/*
 * Adapts a two-argument sound callback to a one-argument one by always passing the tag "b".
 */
package com.welderex.collection.ui.components

import com.welderex.widget.AppAudioImageView

internal class SoundClickTagB(
    private val onSoundClick: (String, AppAudioImageView) -> Unit
) : (AppAudioImageView) -> Unit {
    override fun invoke(it: AppAudioImageView) {
        onSoundClick("b", it)
    }
}
