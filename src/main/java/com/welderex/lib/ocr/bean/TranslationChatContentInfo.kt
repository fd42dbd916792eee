package com.welderex.lib.ocr.bean

/**
 * One message of the translation chat: the original text and its translation. type is the
 * adapter's view type (0 and 2 use the system layout, others the user layout); expanded tells
 * whether the message is shown unfolded.
 */
class TranslationChatContentInfo {
    var content: String? = null
    var translation: String? = null
    var type: Int = 0
    var expanded: Boolean = false
}
