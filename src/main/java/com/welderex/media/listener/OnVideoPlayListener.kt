package com.welderex.media.listener

/**
 * Declares no callbacks; implementers need no methods.
 */
interface OnVideoPlayListener
