/*
 * Holds shared speech-recognition constants: a map from language tags to integer codes and an
 * array of engine names. It also declares four source-retention marker annotations that have no
 * members. The companion fields are @JvmField, so Java callers read them as plain static fields.
 */
package com.welderex.asr.constant

/**
 * TODO [语音转文字常量类]
 */
class WelderexAppSpeechConstant {

    /**
     * [AfAi][Annotation][TODO 语音识别语言]
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AppSupportedLanguages

    /**
     * [AfAi][Annotation][TODO 接入语音]
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AppSpeechLanguage

    /**
     * [NIAi][TODO 评测文本类型]
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AppEvaTextType

    /**
     * [NIAi][TODO 语音识别模式]
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AppAsrMode

    /**
     * The recognizer looks up languageCodes to pick an app key, and any tag missing from this map
     * falls back to code 0.
     */
    companion object {

        /**
         * 默认语言枚举数据
         */
        @JvmField
        val languageCodes = mapOf(
            "zh_cn" to 0,
            "en_us" to 1,
            "ja_jp" to 2,
            "fr_fr" to 3,
            "ru_ru" to 4,
            "ko_ko" to 5,
            "es_es" to 6
        )

        /**
         * 接入引擎名称
         */
        @JvmField
        val engineNames: Array<String> = arrayOf(
            "asr_cn",
            "asr_en",
            "ase_cn",
            "ase_en"
        )
    }

}
