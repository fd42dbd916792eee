package com.welderex.framework.repo.media

/**
 * How media is played: in the background service, with the floating play view.
 */
enum class AppMediaPlayMode {
    MEDIA_PLAY_MODE_BACKGROUND
}
