/*
 * Holds an empty companion and the AppSupportedLanguages annotation, which is discarded after
 * compilation.
 */
package com.welderex.tts.constant

class WelderexAppTtsConstant {

    companion object {

    }

    @kotlin.annotation.Retention(
        AnnotationRetention.SOURCE
    )
    annotation class AppSupportedLanguages

}
