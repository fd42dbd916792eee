package com.welderex.request.pojo

/**
 * A raw response: its body bytes and content type.
 */
class WelderexResponseInfo(var data: ByteArray?, var contentType: String?)
