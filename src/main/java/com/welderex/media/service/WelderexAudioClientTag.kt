/*
 * Returns WelderexAudioClient's simple class name, computed again on each call of the lambda.
 */
package com.welderex.media.service

internal val TAG: () -> String = { WelderexAudioClient::class.java.simpleName }
