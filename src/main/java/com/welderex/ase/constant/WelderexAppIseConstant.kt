package com.welderex.ase.constant

/**
 * iflytek 语音评测常量
 */
class WelderexAppIseConstant {

    /**
     * 评测题型；value 为 iflytek "category" 参数的取值。
     */
    enum class IseCategory(val value: String) {
        READ_SYLLABLE("read_syllable"),
        READ_WORD("read_word"),
        READ_SENTENCE("read_sentence"),
        READ_CHAPTER("read_chapter"),
    }
}
