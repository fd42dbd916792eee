/*
 * Callbacks for audio playback events; only onAudioPrepare has a default, which does nothing.
 */
package com.welderex.asr.impl

interface AppAudioPlayListener {
    fun onAudioStart();
    fun onAudioPause();
    fun onAudioStop();
    fun onAudioError();
    fun onAudioEnd();
    fun onAudioPrepare() {}
}
