package com.welderex.lib.ocr.bean

/**
 * The kind of translation a screen asks TranslationModuleCallback.onUserAuthCheck to allow.
 */
enum class TranslationRequestType {
    PICTURE,
    OCR,
    VOICE,
    ANALYSIS,
    AIREAD,
    GRAMMATICAL_ANALYSIS
}
