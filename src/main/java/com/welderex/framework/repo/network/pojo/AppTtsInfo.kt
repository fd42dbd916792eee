/*
 * Reply to a speech request that carries an audioTtsPath string and an optional audio config
 * object beside the base fields.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppTtsInfo : AppBaseRequestBean() {
    var audioTtsPath: String? = null
    var audioconfig: AudioConfigInfo? = null

    /**
     * Where and how the audio is fetched.
     */
    class AudioConfigInfo {
        var url: String? = null
        /**
         * A header value may be null, and so may the whole map.
         */
        var header: Map<String, String?>? = null
        var data: String? = null
    }
}
