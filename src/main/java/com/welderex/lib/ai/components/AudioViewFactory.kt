/*
 * Creates a plain audio play view for a context, with no click listener attached.
 */
package com.welderex.lib.ai.components

import android.content.Context
import com.welderex.widget.AppAudioPlayView

internal object AudioViewFactory : (Context) -> AppAudioPlayView {
    override fun invoke(context: Context) = AppAudioPlayView(context)
}
