/*
 * A sound-click callback that ignores both of its arguments and does nothing.
 */
package com.welderex.collection.ui.components

import com.welderex.widget.AppAudioImageView

internal object NoOpSoundClickListener : (String, AppAudioImageView) -> Unit {
    override fun invoke(text: String, view: AppAudioImageView) = Unit
}
