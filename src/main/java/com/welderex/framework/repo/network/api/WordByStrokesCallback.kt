/*
 * Puts the strokes string into cdata under "q", replacing any earlier value there.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONObject

/**
 * 根据笔划 查询汉字
 * cdata.q=笔划
 */
class WordByStrokesCallback(private val strokes: String) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("q", strokes)
    }
}
