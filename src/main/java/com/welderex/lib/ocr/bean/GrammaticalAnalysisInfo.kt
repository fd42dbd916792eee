/*
 * Gathers the results for one text as they arrive separately: translation, grammatical analysis,
 * original text and recommended tags. Each of the three setter methods stores its value and then
 * checks whether all four fields are present. Only then does it encode the object to JSON with
 * Moshi and, if encoding succeeds, call the module's aiHomeCallback. originalText is set through
 * the plain property, so it must be assigned before the last setter call for the callback to run.
 */
package com.welderex.lib.ocr.bean

import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.log.api.WelderexLogApi

class GrammaticalAnalysisInfo {

    var translateText: String? = null
    var grammaticalAnalysis: String? = null
    var originalText: String? = null
    var recommendTagList: List<String>? = null

    /**
     * Tests only for non-null, so an empty string or an empty list still counts as present.
     */
    fun isHasAllData(): Boolean {
        if (translateText != null &&
            grammaticalAnalysis != null &&
            originalText != null &&
            recommendTagList != null
        ) {
            return true
        }
        return false
    }

    fun setTranslateText(
        domain: String,
        text: String?
    ) {
        translateText = text
        // Earlier calls only store their value. Because every setter repeats this check, each
        // setter call made after all four fields are filled encodes again and fires the callback
        // again.
        if (isHasAllData()) {
            // 缓存
            val result = runCatching {
                val moshi: com.squareup.moshi.Moshi = WelderexAppJsonApi.moshi
                val adapter: com.squareup.moshi.JsonAdapter<GrammaticalAnalysisInfo> = moshi.adapter(GrammaticalAnalysisInfo::class.java).nullSafe()
                adapter.toJson(this)
            }
            if (result.exceptionOrNull() !== null) {
                WelderexLogApi.exception("WelderexAppJsonApi", result.exceptionOrNull()!!)
            }

            // The callback runs only if encoding returned a string, and originalText!! cannot
            // throw here because isHasAllData has just confirmed it is non-null.
            if (result.getOrNull() != null) {
                WelderexLogApi.debug("GrammaticalAnalysisInfo", "setTranslateText() save Cache")
                WelderexOcrPpModule.aiHomeCallback?.let {
                    originalText!!
                    it.onItemClick()
                }
            }
        }
    }

    fun setGrammaticalAnalysis(domain: String,
                               text: String?) {
        // Passing null clears this field, so the object stays incomplete and no callback fires
        // until a non-null value is set again.
        grammaticalAnalysis = text
        if (isHasAllData()) {
            // 缓存
            val result = runCatching {
                val moshi: com.squareup.moshi.Moshi = WelderexAppJsonApi.moshi
                val adapter: com.squareup.moshi.JsonAdapter<GrammaticalAnalysisInfo> = moshi.adapter(GrammaticalAnalysisInfo::class.java).nullSafe()
                adapter.toJson(this)
            }
            if (result.exceptionOrNull() !== null) {
                WelderexLogApi.exception("WelderexAppJsonApi", result.exceptionOrNull()!!)
            }

            if (result.getOrNull() != null) {
                WelderexLogApi.debug("GrammaticalAnalysisInfo", "setGrammaticalAnalysis() save Cache")
                WelderexOcrPpModule.aiHomeCallback?.let {
                    originalText!!
                    it.onItemClick()
                }
            }
        }
    }

    fun setRecommendTagList(
        domain: String,
        tagList: List<String>?
    ) {
        // A null list clears completeness in the same way, while an empty list counts as present
        // and can complete the set.
        recommendTagList = tagList
        if (isHasAllData()) {
            // 缓存
            val result = runCatching {
                val moshi: com.squareup.moshi.Moshi = WelderexAppJsonApi.moshi
                val adapter: com.squareup.moshi.JsonAdapter<GrammaticalAnalysisInfo> = moshi.adapter(GrammaticalAnalysisInfo::class.java).nullSafe()
                adapter.toJson(this)
            }
            if (result.exceptionOrNull() !== null) {
                WelderexLogApi.exception("WelderexAppJsonApi", result.exceptionOrNull()!!)
            }

            if (result.getOrNull() != null) {
                WelderexLogApi.debug("GrammaticalAnalysisInfo", "setGrammaticalAnalysis() save Cache")
                WelderexOcrPpModule.aiHomeCallback?.let {
                    originalText!!
                    it.onItemClick()
                }
            }
        }
    }

}
