/*
 * Builds a block that downloads an audio file to audioEncodePath and reads it back into memory.
 * The stop-loading and play calls are posted to the view's main handler, so they run on that
 * handler's thread whichever thread runs the block.
 */
package com.welderex.ciku.component

import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppRequestApi

internal val wordPageSliceViewPlayHdbAudio = { audioUri: String, audioEncodePath: String, sliceView: WordPageSliceView, uwid: Int, anid: Int, audioName: String ->
    {
        var audioData: ByteArray? = null
        // 从服务端下载音频文件
        WelderexAppRequestApi.downloadFileRequest(audioUri, audioEncodePath)
        // The buffer is read right after the download call returns and passed to playAudio as it
        // is.
        audioData = WelderexAppFileApi.getFileBuffer(audioEncodePath)

        sliceView.mainHandler.post {
            sliceView.stopLoadingAudio()
            sliceView.playAudio(audioData, uwid, anid, audioName)
        }
    }
}
