/*
 * Callback that clears the shared audio-playing key on every call, ignoring the name passed.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.MutableState

internal class AudioPlayingClearer(
    private val audioPlaying: MutableState<String>
) : (String) -> Unit {
    override fun invoke(name: String) {
        audioPlaying.value = ""
    }
}
