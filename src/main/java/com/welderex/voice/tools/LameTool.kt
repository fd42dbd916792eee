// Stand-in (not the real thing): the LAME MP3 encoder is a native library that is not in the tree
// and that no registry the build uses serves, so there is no encoder to set up.
package com.welderex.voice.tools

import com.welderex.log.api.WelderexLogApi

object LameTool {
    /**
     * Would set up the native LAME encoder for the recorder (16 kHz mono PCM in, MP3 out).
     */
    @JvmStatic
    fun initEncoder() {
        WelderexLogApi.wLog("LameTool.initEncoder() no LAME encoder in this build")
    }
}
