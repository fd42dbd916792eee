/*
 * Builds a ParseWords request whose text depends on the language of the translation request.
 */
package com.welderex.framework.repo.network.api

import com.welderex.framework.repo.network.pojo.AppTranslationDescInfo
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class TranslateInfoNlpRequest(private val transReq: AppTranslationDescInfo, private val translatedText: Ref.ObjectRef<String>, private val prompt: String): (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        // The ObjectRef is read when invoke runs, not when the object is built, so text stored
        // into it after construction is the text that is sent.
        cdata.put("text", if (transReq.lang == "zh") translatedText.element else prompt)
        cdata.put("action", "ParseWords")
    }
}
