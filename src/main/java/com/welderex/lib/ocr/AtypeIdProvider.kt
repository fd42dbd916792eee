package com.welderex.lib.ocr

import com.welderex.framework.api.WelderexAppEnvApi

/**
 * Provides the app's atype id as a string.
 */
val atypeIdProvider: () -> String = { "${WelderexAppEnvApi.atypeId}" }
