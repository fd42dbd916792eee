package com.welderex.framework.repo.network.api

/**
 * Translation languages by the code the translate request sends.
 */
enum class AppTranslationLangEnum(val lang: String) {
    SC("zh")
}
