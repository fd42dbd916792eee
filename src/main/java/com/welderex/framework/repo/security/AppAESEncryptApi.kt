package com.welderex.framework.repo.security

import java.nio.charset.Charset

object AppAESEncryptApi {
    val tag by lazy { AppAESEncryptApi::class.java.simpleName }

    /**
     * Keys and texts are encoded as UTF-8.
     */
    val charset: Charset = Charsets.UTF_8
}
