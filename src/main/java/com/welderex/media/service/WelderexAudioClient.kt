/*
 * A class with no members, holding only a nested listener interface that declares no methods.
 */
package com.welderex.media.service

class WelderexAudioClient {
    interface OnMediaRecordGenerationListener
}
