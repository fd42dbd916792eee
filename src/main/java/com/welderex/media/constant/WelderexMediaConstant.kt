/*
 * Holds a media log tag built from the environment's atypeId.
 */
package com.welderex.media.constant

import com.welderex.framework.api.WelderexAppEnvApi

/**
 * @Description
 * 音频视频业务的常量相关
 *
 */
object WelderexMediaConstant {

    val MEDIA_TAG = "media_${WelderexAppEnvApi.atypeId}"

}
